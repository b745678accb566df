/*
 * Holds three String values with getters and setters.
 */
package lanranor.com.lyclassify.app.bean;

public class ScanQrCodeJson {
    private String SystemType;
    private String telNo;

    public String getSystemType() {
        return SystemType;
    }

    /**
     * The parameter differs from the field SystemType only in case, so the assignment reaches the
     * field without this.
     */
    public void setSystemType(String systemType) {
        SystemType = systemType;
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

    private String qrCode;


}
