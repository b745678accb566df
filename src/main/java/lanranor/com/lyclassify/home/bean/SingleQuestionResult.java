/*
 * Response to answering one question: the inherited code and msg plus the credits earned, as a
 * whole number in data. A missing integralCredits reads as 0.
 */
package lanranor.com.lyclassify.home.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 提交一道题的答案后得到的积分
 */
public class SingleQuestionResult extends BaseResponse {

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
        private int integralCredits;

        public int getIntegralCredits() {
            return integralCredits;
        }
    }
}
