/*
 * Sign-in status response: the inherited code plus a data object with today's sign-in flag and the
 * consecutive and total sign-in day counts. Unlike the sibling responses, it has no getMsg.
 */
package lanranor.com.lyclassify.home.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 签到状态：今天是否已签到、连续签到天数
 */
public class SignGetResult extends BaseResponse {

    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 1 今天已签到
         */
        private int todaySignFlag;
        private int continueDays;
        private int totalDays;

        public int getTodaySignFlag() {
            return todaySignFlag;
        }

        public int getContinueDays() {
            return continueDays;
        }

        public int getTotalDays() {
            return totalDays;
        }
    }
}
