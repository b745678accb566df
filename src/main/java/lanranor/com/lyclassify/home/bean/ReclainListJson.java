/*
 * Holds a user id and an operation type as Strings; with field-based mapping the operation type
 * key keeps its capital S, as SystemOperationType.
 */
package lanranor.com.lyclassify.home.bean;

public class ReclainListJson {

    private String userId;
    private String SystemOperationType;

    public String getSystemOperationType() {
        return SystemOperationType;
    }

    public void setSystemOperationType(String systemOperationType) {
        SystemOperationType = systemOperationType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
