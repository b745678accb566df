/*
 * Plain bean with private fields and a getter and setter for each, nothing computed. Most fields
 * are typed Object, so they take values of any runtime type unchanged and callers must check that
 * type before use; the rest are Strings. Several names match fields of CreateAddressJson,
 * CreateAddressStartBean and MyBuyBean, which lets values be copied between them.
 */
package lanranor.com.lyclassify.home.bean.idlegood;

public class CreateAddressDetailBean {

/**
 * No constructor sets anything, so each getter returns null until its setter has run.
 */
private Object removeRepeat;

    private Object createuser;

    private Object createtime;

    private Object lastmodifyuser;

    private Object lastmodifytime;

    /**
     * The same name is the only field of CreateAddressDetailJson and also a String in MyBuyBean,
     * so the value carries over to either without conversion.
     */
    private String appaddressid;

    private Object tenantaccountid;

    /**
     * hsdz, xxdz, lxr, lxdh and communityid here share name and String type with the fields of
     * CreateAddressJson.
     */
    private String hsdz;

    private String xxdz;

    private Object sjhm;

    private String lxr;

    private String lxdh;

    private String phoneNum;

    private Object sfmr;

    private Object active;

    private String communityid;

    /**
     * Object here but int in CreateAddressJson and CreateAddressStartBean, so moving it across
     * needs a cast or numeric conversion, and a null here has no int form.
     */
    private Object zcyyhs;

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

    public Object getSfmr() {
        return sfmr;
    }

    public void setSfmr(Object sfmr) {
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

    public Object getZcyyhs() {
        return zcyyhs;
    }

    public void setZcyyhs(Object zcyyhs) {
        this.zcyyhs = zcyyhs;
    }
}
