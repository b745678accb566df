/*
 * Pairs a system type with a QR code string through accessors that do no checking.
 */
package lanranor.com.lyclassify.home.bean;

public class CitizenInfoByQrCodeJson {

    private String SystemType;
    private String qrCode;

    public String getSystemType() {
        return SystemType;
    }

    /**
     * The parameter shadows the field of the same name, so the this prefix is what makes the
     * assignment reach the field.
     */
    public void setSystemType(String SystemType) {
        this.SystemType = SystemType;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
