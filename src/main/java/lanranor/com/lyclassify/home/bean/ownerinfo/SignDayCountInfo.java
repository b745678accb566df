/*
 * Extends BaseResponse2 with one nested DataBean that holds three sign-in values: the continuous
 * sign count, today's sign status and the continuous sign sum. All three are strings, so callers
 * parse them before doing arithmetic, e.g. Integer.parseInt("2") gives 2, and compare the status
 * as text such as "0".
 */
package lanranor.com.lyclassify.home.bean.ownerinfo;

import lanranor.com.lyclassify.net.bean.BaseResponse2;

public class SignDayCountInfo extends BaseResponse2 {

    /**
     * data : {"continueSignCount":"2","currentDaySignStatus":"0","continueSignSum":"7"}
     */

    private DataBean data;

    /**
     * Returns null until setData has been called, so check it before reading the nested values.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * continueSignCount : 2
         * currentDaySignStatus : 0
         * continueSignSum : 7
         */

        private String continueSignCount;
        private String currentDaySignStatus;
        private String continueSignSum;

        public String getContinueSignCount() {
            return continueSignCount;
        }

        public void setContinueSignCount(String continueSignCount) {
            this.continueSignCount = continueSignCount;
        }

        public String getContinueSignSum() {
            return continueSignSum;
        }

        public void setContinueSignSum(String continueSignSum) {
            this.continueSignSum = continueSignSum;
        }

        public String getCurrentDaySignStatus() {
            return currentDaySignStatus;
        }

        public void setCurrentDaySignStatus(String currentDaySignStatus) {
            this.currentDaySignStatus = currentDaySignStatus;
        }
    }
}
