/*
 * Write-only request body keyed by phone number plus a system type; serializing by field name
 * emits the key "SystemType" with a capital S.
 */
package lanranor.com.lyclassify.app.bean;

/**
 * 按手机号查询用户信息、群组列表等的请求参数
 */
public class UserInfoJson {

    private String SystemType;
    private String telNo;

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }
}
