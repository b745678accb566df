/*
 * Holds three String values, SystemType, greenUserId and equipNo, each null until its setter runs.
 */
package lanranor.com.lyclassify.app.bean;

public class SelectGroupRequest {

    private String SystemType;
    private String greenUserId;
    private String equipNo;

    public String getSystemType() {
        return SystemType;
    }

    /**
     * Assigns without this because the parameter name systemType differs in case from the
     * capitalised field.
     */
    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public String getGreenUserId() {
        return greenUserId;
    }

    public void setGreenUserId(String greenUserId) {
        this.greenUserId = greenUserId;
    }

    public String getEquipNo() {
        return equipNo;
    }

    public void setEquipNo(String equipNo) {
        this.equipNo = equipNo;
    }
}
