/*
 * Bundles a system type, a phone number and a QR code as strings with plain accessors and no
 * validation, so null or empty values pass straight through.
 */
package lanranor.com.lyclassify.home.bean;

public class GetNameByQrCodeJson {
    private String SystemType;//系统类型
    private String telNo;//手机号
    private String qrCode;//二维码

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
