/*
 * Describes one entry of a points ranking: owner and account ids, host number and name, phone, QR
 * image strings, credits, lock flag, community and project fields. Every field is a String with a
 * plain getter and setter, so numeric values such as credits or row numbers arrive as text and
 * callers parse them. None of the fields is annotated, so with field-based mapping the JSON keys
 * must match the field names exactly, including case.
 */
package lanranor.com.lyclassify.home.bean;

public class PointsRankingBean {

    private String ownerId;
    /**
     * rownum and RowNum differ only in case; a case-sensitive field mapper treats them as two
     * separate keys, so "rownum" fills this one and "RowNum" fills the other, and getRownum and
     * getRowNum can return different values.
     */
    private String rownum;
    private String accountId;
    private String hostNo;
    private String hostName;
    private String ownerPhone;
    private String shopExchangeCode;
    private String islock;
    private String addTime;
    /**
     * kitchenQR, otherQR and kitchenBigQR are separate values with independent accessors; setting
     * one never changes the others.
     */
    private String kitchenQR;
    private String otherQR;
    private String kitchenBigQR;
    /**
     * Held as text; to rank or add credits a caller parses it first, e.g. "120" becomes 120, and a
     * missing key leaves it null rather than zero.
     */
    private String integralCredits;
    private String munitid;
    private String RowNum;
    private String communityId;
    private String communityName;
    private String groupCategory;
    private String projectId;

    public String getRowNum() {
        return RowNum;
    }

    /**
     * The parameter rowNum and the field RowNum differ in case, so the bare assignment reaches the
     * field without this.
     */
    public void setRowNum(String rowNum) {
        RowNum = rowNum;
    }

    public String getRownum() {
        return rownum;
    }

    public void setRownum(String rownum) {
        this.rownum = rownum;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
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

    public String getShopExchangeCode() {
        return shopExchangeCode;
    }

    public void setShopExchangeCode(String shopExchangeCode) {
        this.shopExchangeCode = shopExchangeCode;
    }

    public String getIslock() {
        return islock;
    }

    public void setIslock(String islock) {
        this.islock = islock;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getKitchenQR() {
        return kitchenQR;
    }

    public void setKitchenQR(String kitchenQR) {
        this.kitchenQR = kitchenQR;
    }

    public String getOtherQR() {
        return otherQR;
    }

    public void setOtherQR(String otherQR) {
        this.otherQR = otherQR;
    }

    public String getKitchenBigQR() {
        return kitchenBigQR;
    }

    public void setKitchenBigQR(String kitchenBigQR) {
        this.kitchenBigQR = kitchenBigQR;
    }

    public String getIntegralCredits() {
        return integralCredits;
    }

    public void setIntegralCredits(String integralCredits) {
        this.integralCredits = integralCredits;
    }

    public String getMunitid() {
        return munitid;
    }

    public void setMunitid(String munitid) {
        this.munitid = munitid;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getGroupCategory() {
        return groupCategory;
    }

    public void setGroupCategory(String groupCategory) {
        this.groupCategory = groupCategory;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
