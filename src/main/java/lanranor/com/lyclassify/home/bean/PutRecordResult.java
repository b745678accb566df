/*
 * The outer class has no members; only the static nested DataBean, usable without an outer
 * instance, holds one drop-off record.
 */
package lanranor.com.lyclassify.home.bean;

/**
 * 投放记录，按 ApiResponse2&lt;List&lt;PutRecordResult.DataBean&gt;&gt; 解析
 */
public class PutRecordResult {

    public static class DataBean {
        private String hostName;
        private String communityName;
        private String hostNo;
        /**
         * throwTime, integralCredits and weight are all strings, so summing credits or weight
         * needs parsing first, e.g. "3" and "5" parse to a total of 8.
         */
        private String throwTime;
        /**
         * 本次投放得到的积分
         */
        private String integralCredits;
        private String weight;

        public String getHostName() {
            return hostName;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getHostNo() {
            return hostNo;
        }

        public String getThrowTime() {
            return throwTime;
        }

        public String getIntegralCredits() {
            return integralCredits;
        }

        public String getWeight() {
            return weight;
        }
    }
}
