/*
 * Game result response on BaseResponse2. score and returnScore arrive as strings, so callers must
 * parse them before doing arithmetic.
 */
package lanranor.com.lyclassify.home.bean.ownerinfo;

import lanranor.com.lyclassify.net.bean.BaseResponse2;

/**
 * 分类游戏提交成绩后的返回：本局得分和返还的积分
 */
public class SassGameScoreBean extends BaseResponse2 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String score;
        private String returnScore;

        public String getScore() {
            return score;
        }

        public String getReturnScore() {
            return returnScore;
        }
    }
}
