/*
 * Holds a system type, phone number and search parameter as Strings with getter and setter pairs;
 * being unannotated, field-based mapping uses these names, SystemType included.
 */
package lanranor.com.lyclassify.home.bean;

public class SearchBindJson {
    private String SystemType;
    private String telNo;
    private String searchPara;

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

    public String getSearchPara() {
        return searchPara;
    }

    public void setSearchPara(String searchPara) {
        this.searchPara = searchPara;
    }
}
