/*
 * Holds a bind request built through setters alone; with no getters, the fields are read back only
 * by reflection, as a serializer does.
 */
package lanranor.com.lyclassify.home.bean;

/**
 * 绑定业主（setAccountLink）或商户（setShopLink）的请求参数
 */
public class BindJson {

    /**
     * Capital S kept, so a mapping by field name emits the key SystemType.
     */
    private String SystemType;
    private String citizenId;
    private String userId;
    private String telNo;
    private String code;

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
