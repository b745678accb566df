/*
 * Models a response envelope with a text message, a code and a nested DataBean payload. Neither
 * class implements Serializable, so unlike FlashBean2.DataBean an instance cannot be written with
 * Java object serialization. Every field starts null and changes only through its setter, so a
 * bean that was never filled returns null from every getter.
 */
package lanranor.com.lyclassify.app.bean;

public class FlashBean {

    private String message;
    /**
     * The code is held as a String, so checks against it must use equals on the text; == on two
     * separately built strings compares references and can be false even when the text matches.
     */
    private String code;
    /**
     * Null until setData is called; getData passes back the same reference, so changes made
     * through it show up in this bean.
     */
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
     * Payload of the envelope. Every field except zstp and zslj is typed Object, so its getter
     * returns whatever value was stored and the caller must test or cast it; a cast to the wrong
     * type fails with ClassCastException at the caller, not here.
     */
    public static class DataBean {

        private Object removeRepeat;
        private Object createuser;
        private Object createtime;
        private Object lastmodifyuser;
        private Object lastmodifytime;
        private Object advertisementconfigurationid;
        private Object lx;  //类型
        private Object mc;
        private Object tenantid;
        private Object axz;
        /**
         * One of only two String fields, so it can be used as text without a cast; it is null
         * until setZstp runs.
         */
        private String zstp; //路径
        private String zslj; //网址链接
        private Object yskssj;
        private Object ysjssj;
        private Object sjjssj;
        private Object sjzssj;
        private Object zt;
        private Object active;
        /**
         * yskssj and yskssjstring are separate fields with separate setters; setting one never
         * updates the other.
         */
        private Object yskssjstring;
        private Object ysjssjstring;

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

        public Object getAdvertisementconfigurationid() {
            return advertisementconfigurationid;
        }

        public void setAdvertisementconfigurationid(Object advertisementconfigurationid) {
            this.advertisementconfigurationid = advertisementconfigurationid;
        }

        /**
         * Returns the stored Object unchanged; comparing it with a value needs equals on the held
         * object, since its runtime type is whatever was assigned.
         */
        public Object getLx() {
            return lx;
        }

        public void setLx(Object lx) {
            this.lx = lx;
        }

        public Object getMc() {
            return mc;
        }

        public void setMc(Object mc) {
            this.mc = mc;
        }

        public Object getTenantid() {
            return tenantid;
        }

        public void setTenantid(Object tenantid) {
            this.tenantid = tenantid;
        }

        public Object getAxz() {
            return axz;
        }

        public void setAxz(Object axz) {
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

        public Object getYskssj() {
            return yskssj;
        }

        public void setYskssj(Object yskssj) {
            this.yskssj = yskssj;
        }

        public Object getYsjssj() {
            return ysjssj;
        }

        public void setYsjssj(Object ysjssj) {
            this.ysjssj = ysjssj;
        }

        public Object getSjjssj() {
            return sjjssj;
        }

        public void setSjjssj(Object sjjssj) {
            this.sjjssj = sjjssj;
        }

        public Object getSjzssj() {
            return sjzssj;
        }

        public void setSjzssj(Object sjzssj) {
            this.sjzssj = sjzssj;
        }

        public Object getZt() {
            return zt;
        }

        public void setZt(Object zt) {
            this.zt = zt;
        }

        public Object getActive() {
            return active;
        }

        public void setActive(Object active) {
            this.active = active;
        }

        public Object getYskssjstring() {
            return yskssjstring;
        }

        public void setYskssjstring(Object yskssjstring) {
            this.yskssjstring = yskssjstring;
        }

        public Object getYsjssjstring() {
            return ysjssjstring;
        }

        public void setYsjssjstring(Object ysjssjstring) {
            this.ysjssjstring = ysjssjstring;
        }
    }
}
