/*
 * Holds a system type, a page size and a search date-time, all as Strings; the page size is text,
 * so a caller turns a number into a string, e.g. 20 into "20", before setting it.
 */
package lanranor.com.lyclassify.home.bean;

public class NewsListJson {

    private String SystemType;
    private String pageSize;
    private String searchDateTime;

    public String getSearchDateTime() {
        return searchDateTime;
    }

    public void setSearchDateTime(String searchDateTime) {
        this.searchDateTime = searchDateTime;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSystemType() {
        return SystemType;
    }

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }
}
