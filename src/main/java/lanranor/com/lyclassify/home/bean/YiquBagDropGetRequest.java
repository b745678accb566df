/*
 * Mutable holder for three strings, each with its own getter and setter.
 */
package lanranor.com.lyclassify.home.bean;

public class YiquBagDropGetRequest {
    private String SystemType;
    //设备编号
    private String equipNo;

    public String getSystemType() {
        return SystemType;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare name
     * here assigns the field.
     */
    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public String getEquipNo() {
        return equipNo;
    }

    public void setEquipNo(String equipNo) {
        this.equipNo = equipNo;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    private String ownerId;

}
