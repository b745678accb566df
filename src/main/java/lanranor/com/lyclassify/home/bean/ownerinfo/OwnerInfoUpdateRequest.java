/*
 * Write-only request body for changing an owner's details; tenantgroupid picks the household.
 */
package lanranor.com.lyclassify.home.bean.ownerinfo;

/**
 * 修改业主信息的请求参数：updateType 1 改手机号，2 改昵称
 */
public class OwnerInfoUpdateRequest {

    private String tenantgroupid;
    /**
     * Decides which other fields apply. With 1, the old and new phone numbers and their codes
     * apply; with 2, the nickname zhnc applies. Strings left unset stay null.
     */
    private int updateType;
    private String zhnc;
    /**
     * 新手机号及其验证码
     */
    private String xsjhm;
    private String xsjhmyzm;
    /**
     * 原手机号及其验证码
     */
    private String ysjhm;
    private String ysjhmyzm;

    public void setTenantgroupid(String tenantgroupid) {
        this.tenantgroupid = tenantgroupid;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public void setZhnc(String zhnc) {
        this.zhnc = zhnc;
    }

    public void setXsjhm(String xsjhm) {
        this.xsjhm = xsjhm;
    }

    public void setXsjhmyzm(String xsjhmyzm) {
        this.xsjhmyzm = xsjhmyzm;
    }

    public void setYsjhm(String ysjhm) {
        this.ysjhm = ysjhm;
    }

    public void setYsjhmyzm(String ysjhmyzm) {
        this.ysjhmyzm = ysjhmyzm;
    }
}
