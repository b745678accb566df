/*
 * Holds a tenant account id and a registration id; with setters only, the values are readable
 * solely by reflection.
 */
package lanranor.com.lyclassify.app.bean;

public class JpushBindRequest {

    private String tenantaccountid;
    private String registrationId;

    public void setTenantaccountid(String tenantaccountid) {
        this.tenantaccountid = tenantaccountid;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
