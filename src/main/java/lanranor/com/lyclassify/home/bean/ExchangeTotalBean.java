/*
 * Exposes the inherited code and msg and adds data, which holds three sums as strings.
 */
package lanranor.com.lyclassify.home.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 商户兑换积分的汇总：本月、上月、累计
 */
public class ExchangeTotalBean extends BaseResponse {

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
     * The sums are strings, so a caller must parse them before any arithmetic, such as comparing
     * this month with last month.
     */
    public static class DataBean {
        private String allSum;
        private String lastMonthSum;
        private String thisMonthSum;

        public String getAllSum() {
            return allSum;
        }

        public String getLastMonthSum() {
            return lastMonthSum;
        }

        public String getThisMonthSum() {
            return thisMonthSum;
        }
    }
}
