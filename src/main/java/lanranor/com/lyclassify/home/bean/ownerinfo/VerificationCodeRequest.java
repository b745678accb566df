/*
 * Write-only request body for sending an SMS code: set the phone number and the purpose, then
 * send.
 */
package lanranor.com.lyclassify.home.bean.ownerinfo;

/**
 * 发送短信验证码的请求参数
 */
public class VerificationCodeRequest {

    /**
     * 手机号
     */
    private String sjhm;
    /**
     * 验证码用途
     */
    private String operationType;

    public void setSjhm(String sjhm) {
        this.sjhm = sjhm;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }
}
