/*
 * Carries a system type and a phone number as strings, stored and returned unchanged by the
 * accessors.
 */
package lanranor.com.lyclassify.home.bean;

public class EcoPointJson {

    /**
     * SystemType : 系统类型
     * tel : 手机号
     */

    private String SystemType;
    private String tel;

    public String getSystemType() {
        return SystemType;
    }

    public void setSystemType(String SystemType) {
        this.SystemType = SystemType;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Kept as a string, so a leading plus sign or leading zeros stay exactly as given.
     */
    public void setTel(String tel) {
        this.tel = tel;
    }
}
