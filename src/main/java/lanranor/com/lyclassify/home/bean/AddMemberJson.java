/*
 * Holds three strings (a system type, a citizen id and a QR code) behind plain getters and setters
 * that store whatever they receive, null included.
 */
package lanranor.com.lyclassify.home.bean;

public class AddMemberJson {
    private String SystemType;
    private String citizenId;
    private String qrCode;

    public String getSystemType() {
        return SystemType;
    }

    /**
     * The parameter is lower-case systemType, so the bare assignment reaches the capitalised field
     * without needing this.
     */
    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public String getCitizenId() {
        return citizenId;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
