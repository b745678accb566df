/*
 * Holds a merchant's exchange report: data pairs string totals with a list of single exchanges,
 * each saying who exchanged, when and how many points.
 */
package lanranor.com.lyclassify.home.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 商户在一段时间内的积分兑换记录
 */
public class ExchangeListBean extends BaseResponse {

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

    /**
     * The totals are separate values from the response; nothing here derives them from the list,
     * and as strings they need parsing before arithmetic.
     */
    public static class DataBean {
        /**
         * 兑换积分合计
         */
        private String exchangeSum;
        /**
         * 兑换人数
         */
        private String memberCnt;
        /**
         * No initializer, so list stays null until set; check before iterating.
         */
        private List<ListBean> list;

        public String getExchangeSum() {
            return exchangeSum;
        }

        public String getMemberCnt() {
            return memberCnt;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String headImage;
            private String hostName;
            private String exchangetime;
            /**
             * Unlike the string totals, each record's points are an int, reading 0 until set.
             */
            private int exchangeInt;

            public String getHeadImage() {
                return headImage;
            }

            public String getHostName() {
                return hostName;
            }

            public String getExchangetime() {
                return exchangetime;
            }

            public int getExchangeInt() {
                return exchangeInt;
            }
        }
    }
}
