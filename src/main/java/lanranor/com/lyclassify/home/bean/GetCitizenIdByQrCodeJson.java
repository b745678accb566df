/*
 * Carries a system type, a phone number and a QR code string, the same three fields as
 * GetNameByQrCodeJson, through accessors that store values unchanged.
 */
package lanranor.com.lyclassify.home.bean;

public class GetCitizenIdByQrCodeJson {

    private String SystemType;
    private String telNo;
    private String qrCode;

    public String getSystemType() {
        return SystemType;
    }

    /**
     * The parameter shadows the field, so the this prefix is needed.
     */
    public void setSystemType(String SystemType) {
        this.SystemType = SystemType;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
