/*
 * Holds one address record as a serializable data object; each accessor stores or returns its
 * field unchanged with no validation. Fields typed Object can hold any value, but Java
 * serialization of an instance fails with NotSerializableException if any of them holds an object
 * that isn't Serializable. No serialVersionUID is declared, so the runtime computes one from the
 * class shape, and any field change breaks reading older serialized copies.
 */
package lanranor.com.lyclassify.home.bean.idlegood;

import java.io.Serializable;

public class SelectAddressBean implements Serializable {

    private Object removeRepeat;
    /**
     * active is Object here but int in MyReleasedBean, so the two classes can't share the value
     * without a cast or conversion.
     */
    private Object active;
    private Object createuser;
    private Object createtime;
    private Object lastmodifyuser;
    private Object lastmodifytime;
    private String appaddressid;
    private Object tenantaccountid;
    private String hsdz;
    private String xxdz;
    /**
     * sjhm is Object while phoneNum is String, so only phoneNum can be read as text without a
     * cast.
     */
    private Object sjhm;
    private String lxr;
    private String lxdh;
    private String phoneNum;
    private String sfmr;
    private String communityid;
    /**
     * zcyyhs is a primitive int and reads 0 when never set, unlike the Object fields, which read
     * null.
     */
    private int zcyyhs;

    /**
     * removeRepeat and the create and modify fields are Object, so whatever is placed in them is
     * kept as-is and must be cast by the reader.
     */
    public Object getRemoveRepeat() {
        return removeRepeat;
    }

    public void setRemoveRepeat(Object removeRepeat) {
        this.removeRepeat = removeRepeat;
    }

    public Object getCreateuser() {
        return createuser;
    }

    public void setCreateuser(Object createuser) {
        this.createuser = createuser;
    }

    public Object getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Object createtime) {
        this.createtime = createtime;
    }

    public Object getLastmodifyuser() {
        return lastmodifyuser;
    }

    public void setLastmodifyuser(Object lastmodifyuser) {
        this.lastmodifyuser = lastmodifyuser;
    }

    public Object getLastmodifytime() {
        return lastmodifytime;
    }

    public void setLastmodifytime(Object lastmodifytime) {
        this.lastmodifytime = lastmodifytime;
    }

    public String getAppaddressid() {
        return appaddressid;
    }

    public void setAppaddressid(String appaddressid) {
        this.appaddressid = appaddressid;
    }

    public Object getTenantaccountid() {
        return tenantaccountid;
    }

    public void setTenantaccountid(Object tenantaccountid) {
        this.tenantaccountid = tenantaccountid;
    }

    public String getHsdz() {
        return hsdz;
    }

    public void setHsdz(String hsdz) {
        this.hsdz = hsdz;
    }

    public String getXxdz() {
        return xxdz;
    }

    public void setXxdz(String xxdz) {
        this.xxdz = xxdz;
    }

    public Object getSjhm() {
        return sjhm;
    }

    public void setSjhm(Object sjhm) {
        this.sjhm = sjhm;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getSfmr() {
        return sfmr;
    }

    public void setSfmr(String sfmr) {
        this.sfmr = sfmr;
    }

    public Object getActive() {
        return active;
    }

    public void setActive(Object active) {
        this.active = active;
    }


    public String getCommunityid() {
        return communityid;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }

    public int getZcyyhs() {
        return zcyyhs;
    }

    public void setZcyyhs(int zcyyhs) {
        this.zcyyhs = zcyyhs;
    }

}
