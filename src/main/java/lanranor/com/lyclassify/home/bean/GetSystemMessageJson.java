/*
 * Holds a system type, a phone number, a maxDateTime bound and a page size, all as strings.
 */
package lanranor.com.lyclassify.home.bean;

public class GetSystemMessageJson {

    private String SystemType;
    private String telNo;
    private String maxDateTime;
    /**
     * Unlike the int pageSize in GoodThingChatBean, this one is a string, so callers format the
     * number themselves, for example 20 as "20".
     */
    private String pageSize;

    public String getSystemType() {
        return SystemType;
    }

    public void setSystemType(String SystemType) {
        this.SystemType = SystemType;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getMaxDateTime() {
        return maxDateTime;
    }

    public void setMaxDateTime(String maxDateTime) {
        this.maxDateTime = maxDateTime;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
