/*
 * Holds a bag pickup history: code and msg come from the base class, and data is a list of
 * entries, each a read-only record of one pickup.
 */
package lanranor.com.lyclassify.home.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 取袋记录
 */
public class GetBagRecordResult extends BaseResponse {

    /**
     * No initializer, so data is null until set; check before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String hostName;
        private String communityName;
        private String hostNo;
        /**
         * 发袋设备编号
         */
        private String equipNo;
        /**
         * pullTime and pullNum are strings, so sorting by time or adding up counts means parsing
         * them first.
         */
        private String pullTime;
        /**
         * 取袋数量
         */
        private String pullNum;

        public String getHostName() {
            return hostName;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getHostNo() {
            return hostNo;
        }

        public String getEquipNo() {
            return equipNo;
        }

        public String getPullTime() {
            return pullTime;
        }

        public String getPullNum() {
            return pullNum;
        }
    }
}
