/*
 * Wraps a single system type string behind a getter and setter that accept null without checks.
 */
package lanranor.com.lyclassify.home.bean;

public class BannerImgJson {

    /**
     * SystemType : 系统类型
     */

    private String SystemType;

    public String getSystemType() {
        return SystemType;
    }

    public void setSystemType(String SystemType) {
        this.SystemType = SystemType;
    }
}
