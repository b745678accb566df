/*
 * Holds a system type and a user id as strings; unlike the check and finish requests it carries no
 * owner id.
 */
package lanranor.com.lyclassify.home.bean;

public class GetBagRecordRequest {
    private String SystemType;//系统类型
    private String greenUserId;//绿源用户id

    public String getSystemType() {
        return SystemType;
    }

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public String getGreenUserId() {
        return greenUserId;
    }

    public void setGreenUserId(String greenUserId) {
        this.greenUserId = greenUserId;
    }
}
