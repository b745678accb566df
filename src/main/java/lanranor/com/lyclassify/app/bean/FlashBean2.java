/*
 * Models a response envelope whose nested DataBean is mostly strongly typed: text values are
 * String, modeltype and active are int, and seven fields stay Object. The outer class is not
 * Serializable but DataBean is, so the payload alone can be written through Java serialization
 * while the envelope cannot. Values are placed only through the setters and read back unchanged by
 * the getters.
 */
package lanranor.com.lyclassify.app.bean;

import java.io.Serializable;

public class FlashBean2 {

    private String message;
    /**
     * Kept as text, so compare it with equals; a null code means the value was never set.
     */
    private String code;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Java serialization of a DataBean succeeds only when the values held in its Object fields are
     * themselves Serializable or null; any other value makes writeObject throw
     * NotSerializableException. No serialVersionUID is declared, so the runtime computes one from
     * the class shape, and adding or removing a field makes bytes written earlier fail to read
     * back with InvalidClassException.
     */
    public static class DataBean implements Serializable {

        private Object removeRepeat;
        private String createuser;
        private String createtime;
        private String lastmodifyuser;
        private String lastmodifytime;
        private String flashscreenpageid;
        private String spylx;  //视频音频
        private String mc;   //名称
        private String gglx; //广告类型
        private String planid;   //计划ID
        private String serialstring;  //流水号
        /**
         * Typed Object while the neighbouring identifiers are String, so callers must check or
         * cast what they get.
         */
        private Object videoid;
        /**
         * An int, so it reads 0 when never set, and that cannot be told apart from an explicit 0.
         */
        private int modeltype;
        private String plantitle; //计划标题
        private String tenantid;
        private String axz; //音视频文件路径
        private String zstp; //图片路径
        private String zslj; //广告路径
        /**
         * kssj and jssj are plain Strings; this class does no parsing or ordering check between
         * them, so any text, null included, is stored as given.
         */
        private String kssj;
        private String jssj;
        /**
         * Like modeltype, a primitive: unset it reads 0, and unlike the Object active in FlashBean
         * it can never be null.
         */
        private int active;
        private Object tenantIdList;
        private Object idsList;
        private Object userKey;
        private Object khdjx;
        /**
         * status is Object and separate from the int active; setting one leaves the other
         * unchanged.
         */
        private Object status;

        public Object getRemoveRepeat() {
            return removeRepeat;
        }

        public void setRemoveRepeat(Object removeRepeat) {
            this.removeRepeat = removeRepeat;
        }

        public String getCreateuser() {
            return createuser;
        }

        public void setCreateuser(String createuser) {
            this.createuser = createuser;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getLastmodifyuser() {
            return lastmodifyuser;
        }

        public void setLastmodifyuser(String lastmodifyuser) {
            this.lastmodifyuser = lastmodifyuser;
        }

        public String getLastmodifytime() {
            return lastmodifytime;
        }

        public void setLastmodifytime(String lastmodifytime) {
            this.lastmodifytime = lastmodifytime;
        }

        public String getFlashscreenpageid() {
            return flashscreenpageid;
        }

        public void setFlashscreenpageid(String flashscreenpageid) {
            this.flashscreenpageid = flashscreenpageid;
        }

        public String getSpylx() {
            return spylx;
        }

        public void setSpylx(String spylx) {
            this.spylx = spylx;
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public String getGglx() {
            return gglx;
        }

        public void setGglx(String gglx) {
            this.gglx = gglx;
        }

        public String getPlanid() {
            return planid;
        }

        public void setPlanid(String planid) {
            this.planid = planid;
        }

        public String getSerialstring() {
            return serialstring;
        }

        public void setSerialstring(String serialstring) {
            this.serialstring = serialstring;
        }

        public Object getVideoid() {
            return videoid;
        }

        public void setVideoid(Object videoid) {
            this.videoid = videoid;
        }

        public int getModeltype() {
            return modeltype;
        }

        public void setModeltype(int modeltype) {
            this.modeltype = modeltype;
        }

        public String getPlantitle() {
            return plantitle;
        }

        public void setPlantitle(String plantitle) {
            this.plantitle = plantitle;
        }

        public String getTenantid() {
            return tenantid;
        }

        public void setTenantid(String tenantid) {
            this.tenantid = tenantid;
        }

        public String getAxz() {
            return axz;
        }

        public void setAxz(String axz) {
            this.axz = axz;
        }

        public String getZstp() {
            return zstp;
        }

        public void setZstp(String zstp) {
            this.zstp = zstp;
        }

        public String getZslj() {
            return zslj;
        }

        public void setZslj(String zslj) {
            this.zslj = zslj;
        }

        public String getKssj() {
            return kssj;
        }

        public void setKssj(String kssj) {
            this.kssj = kssj;
        }

        public String getJssj() {
            return jssj;
        }

        public void setJssj(String jssj) {
            this.jssj = jssj;
        }

        public int getActive() {
            return active;
        }

        public void setActive(int active) {
            this.active = active;
        }

        public Object getTenantIdList() {
            return tenantIdList;
        }

        public void setTenantIdList(Object tenantIdList) {
            this.tenantIdList = tenantIdList;
        }

        public Object getIdsList() {
            return idsList;
        }

        public void setIdsList(Object idsList) {
            this.idsList = idsList;
        }

        public Object getUserKey() {
            return userKey;
        }

        public void setUserKey(Object userKey) {
            this.userKey = userKey;
        }

        public Object getKhdjx() {
            return khdjx;
        }

        public void setKhdjx(Object khdjx) {
            this.khdjx = khdjx;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }
    }
}
