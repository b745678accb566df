/*
 * Carries one sjhm value, written through its setter and readable only by reflection.
 */
package lanranor.com.lyclassify.home.bean.idlegood;

public class SelectAddressJson {

    private String sjhm;

    public void setSjhm(String sjhm) {
        this.sjhm = sjhm;
    }
}
