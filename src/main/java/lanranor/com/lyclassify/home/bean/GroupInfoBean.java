/*
 * Exposes the inherited code and msg; data holds one household's details, read-only through
 * getters and null until set.
 */
package lanranor.com.lyclassify.home.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 一个分类群组（业主户）的信息
 */
public class GroupInfoBean extends BaseResponse {

    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Capital B kept, so a name-based mapping expects the key BlockName.
         */
        private String BlockName;
        private String hostNo;
        private String hostName;
        /**
         * intCurrency and memberCount are ints, reading 0 until set.
         */
        private int intCurrency;
        private int memberCount;

        public String getBlockName() {
            return BlockName;
        }

        public String getHostNo() {
            return hostNo;
        }

        public String getHostName() {
            return hostName;
        }

        public int getIntCurrency() {
            return intCurrency;
        }

        public int getMemberCount() {
            return memberCount;
        }
    }
}
