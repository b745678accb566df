/*
 * Carries SystemType and citizenId strings through plain getters and setters, each null until set.
 */
package lanranor.com.lyclassify.home.bean;

public class GroupMembersJson {

    /**
     * Capitalised field name; the getter and setter keep that spelling.
     */
    private String SystemType;
    private String citizenId;

    public String  getSystemType() {
        return SystemType;
    }

    public void setSystemType(String SystemType) {
        this.SystemType = SystemType;
    }

    public String getCitizenId() {
        return citizenId;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }
}
