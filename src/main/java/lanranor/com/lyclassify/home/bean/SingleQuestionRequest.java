/*
 * Holds a system type, green user id, owner id and answer count as Strings with getter and setter
 * pairs.
 */
package lanranor.com.lyclassify.home.bean;

public class SingleQuestionRequest {

    private String SystemType;
    private String greenUserId;
    private String ownerId;
    private String answerCount;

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

    public String getAnswerCount() {
        return answerCount;
    }

    /**
     * The answer count is text, so a caller converts a number, e.g. 3 to "3", before setting it;
     * nothing here checks that it is numeric.
     */
    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }
}
