/*
 * Collects six String values through setters only; with no getters, the values can be read back
 * solely by reflection, and any left unset stay null.
 */
package lanranor.com.lyclassify.app.bean;

public class UpdateInfoNewJson {
    private String bbh;
    private String isNew;
    private String sblx;
    /**
     * The two Gps fields are kept as text, so no numeric range or format is checked here.
     */
    private String tenantAccountGpsJd;
    private String tenantAccountGpsWd;
    private String phoneNumber;


    public void setBbh(String bbh) {
        this.bbh = bbh;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setSblx(String sblx) {
        this.sblx = sblx;
    }

    public void setTenantAccountGpsJd(String tenantAccountGpsJd) {
        this.tenantAccountGpsJd = tenantAccountGpsJd;
    }

    public void setTenantAccountGpsWd(String tenantAccountGpsWd) {
        this.tenantAccountGpsWd = tenantAccountGpsWd;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

}
