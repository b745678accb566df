/*
 * Bundles a system type, a user id and an owner id, the same three string fields
 * CheckAnswerRequest holds, with setters that keep values as given.
 */
package lanranor.com.lyclassify.home.bean;

public class FinishQuestionRequest {
    private String SystemType;//系统类型
    private String greenUserId;//绿源用户id
    private String ownerId;//业主Id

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

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
