/*
 * Collects a pickup booking through setters; nothing here reads the fields, so they reach a
 * request only by reflection, where each field name becomes a key.
 */
package lanranor.com.lyclassify.home.bean;

/**
 * 提交上门回收预约单的请求参数
 */
public class BindReclaimJson {

    /**
     * Capital S kept, so a name-based mapping yields SystemOperationType as the key.
     */
    private String SystemOperationType;
    /**
     * 回收物品说明
     */
    private String remark;
    private String contactPerson;
    private String contactPhone;
    private String contactAddress;
    /**
     * 预约日期 yyyy-MM-dd
     */
    private String expectedDay;
    /**
     * 0 上午，1 下午
     */
    private int expectedTimeZone;
    private String userId;
    /**
     * Like expectedTimeZone, this int starts at 0 when no setter call is made.
     */
    private int accountType;

    public void setSystemOperationType(String systemOperationType) {
        SystemOperationType = systemOperationType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setExpectedDay(String expectedDay) {
        this.expectedDay = expectedDay;
    }

    /**
     * As an int the slot starts at 0, which means morning, so a booking that never calls this
     * setter asks for the morning.
     */
    public void setExpectedTimeZone(int expectedTimeZone) {
        this.expectedTimeZone = expectedTimeZone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
}
