/*
 * Exposes the inherited code and msg; data lists questions, null until set, each with text, answer
 * and score.
 */
package lanranor.com.lyclassify.home.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 每日答题的题目列表
 */
public class QuestionListBean extends BaseResponse {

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
        private String question;
        /**
         * "1" 为对，"0" 为错
         */
        private String rightAnswer;
        private int score;

        public String getQuestion() {
            return question;
        }

        /**
         * The answer is a string, so compare it with equals, as "1".equals(answer), not ==.
         */
        public String getRightAnswer() {
            return rightAnswer;
        }

        /**
         * score is an int per question, reading 0 until set.
         */
        public int getScore() {
            return score;
        }
    }
}
