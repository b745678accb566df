/*
 * Carries an appaddressid and an sfmr value through setters only, shaped the same as
 * RemoveAddressJson.
 */
package lanranor.com.lyclassify.home.bean.idlegood;

public class SetAddressJson {

    private String appaddressid;
    private String sfmr;

    public void setAppaddressid(String appaddressid) {
        this.appaddressid = appaddressid;
    }

    public void setSfmr(String sfmr) {
        this.sfmr = sfmr;
    }
}
