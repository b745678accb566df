/*
 * Carries an appaddressid and an sfmr value through two setters, with the same two fields as
 * SetAddressJson.
 */
package lanranor.com.lyclassify.home.bean.idlegood;

public class RemoveAddressJson {

    private String appaddressid;
    private String sfmr;

    public void setAppaddressid(String appaddressid) {
        this.appaddressid = appaddressid;
    }

    public void setSfmr(String sfmr) {
        this.sfmr = sfmr;
    }
}
