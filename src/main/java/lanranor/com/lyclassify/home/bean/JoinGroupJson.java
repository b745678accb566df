/*
 * Holds a phone number, a QR code string and a system type, each behind a plain getter and setter;
 * none is annotated, so Gson-style field mapping uses these names as written, SystemType included.
 */
package lanranor.com.lyclassify.home.bean;

public class JoinGroupJson {
    private String SystemType;
    private String telNo;
    private String qrCode;

    public String getSystemType() {
        return SystemType;
    }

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
}
