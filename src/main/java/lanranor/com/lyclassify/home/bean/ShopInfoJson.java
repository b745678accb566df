/*
 * Holds a system type and phone number as Strings; setSystemType assigns the capitalised field
 * without this, since its parameter differs in case.
 */
package lanranor.com.lyclassify.home.bean;

public class ShopInfoJson {
    private String SystemType;
    private String telNo;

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
}
