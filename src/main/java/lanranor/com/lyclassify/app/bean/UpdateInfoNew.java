/*
 * Extends BaseResponse2 with a nested DataBean payload; DataBean declares getters only, so nothing
 * in it assigns its fields and they read null or 0 unless filled reflectively.
 */
package lanranor.com.lyclassify.app.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse2;

public class UpdateInfoNew extends BaseResponse2 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String bbh;
        private String bbdz;
        private String bbsm;
        /**
         * qzgx and sfgx are ints, so each reads 0 when never assigned; 0 and an unset value look
         * the same to callers.
         */
        private int qzgx;
        private int sfgx;
        private String equipmentversionid;

        public String getBbh() {
            return bbh;
        }

        public String getBbsm() {
            return bbsm;
        }

        public int getQzgx() {
            return qzgx;
        }

        public String getBbdz() {
            return bbdz;
        }

        public int getSfgx() {
            return sfgx;
        }

        public String getEquipmentversionid() {
            return equipmentversionid;
        }
    }
}
