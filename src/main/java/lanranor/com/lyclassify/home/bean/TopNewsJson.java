/*
 * Holds only a system type String, behind a getter and setter.
 */
package lanranor.com.lyclassify.home.bean;

public class TopNewsJson {

    private String SystemType;

    public String getSystemType() {
        return SystemType;
    }

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }
}
