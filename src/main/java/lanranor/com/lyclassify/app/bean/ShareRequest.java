/*
 * Holds four String values with paired getters and setters; nothing is checked, so null or empty
 * strings are stored as given.
 */
package lanranor.com.lyclassify.app.bean;

public class ShareRequest {

    /**
     * Capitalised unlike its siblings; any mapping that uses field names sees it as SystemType,
     * while the accessors are getSystemType and setSystemType.
     */
    private String SystemType;
    private String greenUserId;
    private String ownerId;
    private String shareType;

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

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
