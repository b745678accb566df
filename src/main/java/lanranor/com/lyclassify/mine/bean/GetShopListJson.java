/*
 * Plain holder for a phone number, a system type and a search parameter, each with a getter and
 * setter and no other logic.
 */
package lanranor.com.lyclassify.mine.bean;

public class GetShopListJson {
    private String telNo;
    private String SystemType;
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
