/*
 * Holds a single appaddressid string, filled through its only setter.
 */
package lanranor.com.lyclassify.home.bean.idlegood;

public class CreateAddressDetailJson {

    private String appaddressid;

    public void setAppaddressid(String appaddressid) {
        this.appaddressid = appaddressid;
    }
}
