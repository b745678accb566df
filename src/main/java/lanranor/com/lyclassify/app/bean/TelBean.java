/*
 * Write-only request body for sending an SMS code: system type, phone number and mode, set through
 * setters.
 */
package lanranor.com.lyclassify.app.bean;

/**
 * 发送短信验证码的请求参数
 */
public class TelBean {

    /**
     * The capital S means serializing by field name emits the key "SystemType".
     */
    private String SystemType;
    private String telNo;
    /**
     * 验证码用途
     */
    private String mode;

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
