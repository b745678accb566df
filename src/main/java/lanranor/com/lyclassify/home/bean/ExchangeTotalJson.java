/*
 * Pairs a system type with a user id, both strings stored as given.
 */
package lanranor.com.lyclassify.home.bean;

public class ExchangeTotalJson {

    private String SystemType;
    private String userId;

    public String getSystemType() {
        return SystemType;
    }

    /**
     * The parameter shadows the field, so this is required for the assignment.
     */
    public void setSystemType(String SystemType) {
        this.SystemType = SystemType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
