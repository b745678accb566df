/*
 * Holds one tenant account id string, set and read through a plain getter and setter.
 */
package lanranor.com.lyclassify.home.bean.ownerinfo;

public class EveryDaySignSassRequest {

    private String tenantaccountid;

    public String getTenantaccountid() {
        return tenantaccountid;
    }

    public void setTenantaccountid(String tenantaccountid) {
        this.tenantaccountid = tenantaccountid;
    }
}
