/*
 * Wraps one sjhm string behind a plain getter and setter.
 */
package lanranor.com.lyclassify.home.bean.ownerinfo;

public class SassClassifyGameGroupRequest {

    private String sjhm;

    public String getSjhm() {
        return sjhm;
    }

    public void setSjhm(String sjhm) {
        this.sjhm = sjhm;
    }
}
