/*
 * Write-only request body for registration and password reset. It holds the system type, city,
 * phone number, code and password, all set through setters.
 */
package lanranor.com.lyclassify.app.bean;

/**
 * 注册、重置密码的请求参数
 */
public class RegisterJsonBean {

    /**
     * The capitalized field name means that serializing by field name emits the key "SystemType"
     * exactly as written.
     */
    private String SystemType;
    private String city;
    private String telNo;
    private String code;
    /**
     * MD5 之后的密码
     */
    private String password;

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Stored unchanged, so the caller must pass the already hashed value.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
