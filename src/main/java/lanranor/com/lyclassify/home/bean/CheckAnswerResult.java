/*
 * Wraps the pre-quiz check: getCode exposes the inherited code and getData the limit flag.
 */
package lanranor.com.lyclassify.home.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 答题前检查奖励是否已满
 */
public class CheckAnswerResult extends BaseResponse {

    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 0 未满，1 今天答题奖励已满，2 本月答题奖励已满
         */
        private int limitFlag;

        /**
         * limitFlag is a primitive, so it reads 0, the not-full value, until set.
         */
        public int getLimitFlag() {
            return limitFlag;
        }
    }
}
