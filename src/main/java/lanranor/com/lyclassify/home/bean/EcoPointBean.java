/*
 * The outer class is an empty holder; DataBean, being static nested, keeps no link to it, so it
 * alone must be Serializable, and its setters let callers fill or edit an entry.
 */
package lanranor.com.lyclassify.home.bean;

import java.io.Serializable;

/**
 * 生态积分页的账户（业主或绿色用户）
 */
public class EcoPointBean {

    /**
     * 整个列表放进 Bundle 传给积分明细页，所以要可序列化
     */
    public static class DataBean implements Serializable {
        /**
         * Capital B kept, so a name-based mapping expects the key BlockName.
         */
        private String BlockName;
        private String citizenId;
        private String hostName;
        private String hostNo;
        /**
         * Every field is a String or int, both serializable; a field of a non-serializable type
         * would make serializing this entry throw.
         */
        private int intCurrency;

        public String getBlockName() {
            return BlockName;
        }

        public void setBlockName(String blockName) {
            BlockName = blockName;
        }

        public String getCitizenId() {
            return citizenId;
        }

        public void setCitizenId(String citizenId) {
            this.citizenId = citizenId;
        }

        public String getHostName() {
            return hostName;
        }

        public void setHostName(String hostName) {
            this.hostName = hostName;
        }

        public String getHostNo() {
            return hostNo;
        }

        public void setHostNo(String hostNo) {
            this.hostNo = hostNo;
        }

        public int getIntCurrency() {
            return intCurrency;
        }

        public void setIntCurrency(int intCurrency) {
            this.intCurrency = intCurrency;
        }
    }
}
