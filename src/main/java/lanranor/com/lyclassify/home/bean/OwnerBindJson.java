/*
 * Holds a system type, phone number, community id, search key and page number, all Strings with
 * getter and setter pairs; the page number is text, so a caller converts an int page, e.g. 2 to
 * "2", before setting it.
 */
package lanranor.com.lyclassify.home.bean;

public class OwnerBindJson {
    private String SystemType;
    private String telNo;
    private String communityid;
    private String searchkey;
    private String pageno;

    public String getSystemType() {
        return SystemType;
    }

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getCommunityid() {
        return communityid;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }

    public String getSearchkey() {
        return searchkey;
    }

    public void setSearchkey(String searchkey) {
        this.searchkey = searchkey;
    }

    public String getPageno() {
        return pageno;
    }

    public void setPageno(String pageno) {
        this.pageno = pageno;
    }
}
