/*
 * Holds account, owner, host, photo, community and munit fields, each with a plain getter and
 * setter. Nothing ties the ids to the names, so setting communityId leaves communityName
 * unchanged. String fields start null; isDel, islock and addTime are primitives and start at 0.
 */
package lanranor.com.lyclassify.app.bean;

public class UserBean {

    private String accountId;
    private String hostNo;
    private String hostName;
    private String ownerPhone;
    /**
     * isDel and islock are ints stored as given; no range is checked, so any int, negative ones
     * included, is accepted.
     */
    private int isDel;
    private int islock;
    private String ownerId;
    /**
     * A long that reads 0 when never set; this class fixes no unit for it.
     */
    private long addTime;
    private String handlePhoto;
    private String initialPhoto;
    private String projectId;
    private String communityId;
    private String munitId;

    /**
     * The names are fields apart from communityId and munitId; keep each pair in step by setting
     * both.
     */
    private String communityName;
    private String munitName;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getHostNo() {
        return hostNo;
    }

    public void setHostNo(String hostNo) {
        this.hostNo = hostNo;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getIslock() {
        return islock;
    }

    public void setIslock(int islock) {
        this.islock = islock;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getHandlePhoto() {
        return handlePhoto;
    }

    public void setHandlePhoto(String handlePhoto) {
        this.handlePhoto = handlePhoto;
    }

    public String getInitialPhoto() {
        return initialPhoto;
    }

    public void setInitialPhoto(String initialPhoto) {
        this.initialPhoto = initialPhoto;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getMunitId() {
        return munitId;
    }

    public void setMunitId(String munitId) {
        this.munitId = munitId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getMunitName() {
        return munitName;
    }

    public void setMunitName(String munitName) {
        this.munitName = munitName;
    }
}
