/*
 * Holds a system type, green user id and owner id as Strings with plain accessors; nothing checks
 * them, so an id that is never set stays null.
 */
package lanranor.com.lyclassify.home.bean;

public class SignRequest {

    private String SystemType;
    private String greenUserId;
    private String ownerId;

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
