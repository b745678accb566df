/*
 * Maps a result envelope of an int code, a message and a DataBean of day counts and credit totals.
 * It extends no response base class, so code written for BaseResponse types cannot take it.
 */
package lanranor.com.lyclassify.home.bean;

public class SignResult {

    private int code;
    /**
     * data is null until set and stays null when the key is absent, so callers check it before
     * reading the counters.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it needs no SignResult instance; its int fields default to 0 when keys are
     * missing.
     */
    public static class DataBean {

        private int continueDays;
        private String greenUserId;
        private String id;
        /**
         * Credits are ints here but Strings in PointsRankingBean and PointsRankingList, so mixing
         * them needs Integer.parseInt or String.valueOf, e.g. "120" to 120.
         */
        private int integralCredits;
        private int monthIntegralCredits;
        private int resetContinueDays;
        private int totalDays;

        public int getContinueDays() {
            return continueDays;
        }

        public void setContinueDays(int continueDays) {
            this.continueDays = continueDays;
        }

        public String getGreenUserId() {
            return greenUserId;
        }

        public void setGreenUserId(String greenUserId) {
            this.greenUserId = greenUserId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIntegralCredits() {
            return integralCredits;
        }

        public void setIntegralCredits(int integralCredits) {
            this.integralCredits = integralCredits;
        }

        public int getMonthIntegralCredits() {
            return monthIntegralCredits;
        }

        public void setMonthIntegralCredits(int monthIntegralCredits) {
            this.monthIntegralCredits = monthIntegralCredits;
        }

        public int getResetContinueDays() {
            return resetContinueDays;
        }

        public void setResetContinueDays(int resetContinueDays) {
            this.resetContinueDays = resetContinueDays;
        }

        public int getTotalDays() {
            return totalDays;
        }

        public void setTotalDays(int totalDays) {
            this.totalDays = totalDays;
        }
    }
}
