/*
 * Holds an equipment type and a SystemType string with getters and setters; both stay null until
 * set.
 */
package lanranor.com.lyclassify.app.bean;

public class UpdateInfoJson {
    private String equipType;
    private String SystemType;

    public String getEquipType() {
        return equipType;
    }

    public void setEquipType(String equipType) {
        this.equipType = equipType;
    }

    public String getSystemType() {
        return SystemType;
    }

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

}
