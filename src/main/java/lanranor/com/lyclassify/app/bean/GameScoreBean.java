/*
 * Read-only result holder; both values are kept as strings rather than numbers.
 */
package lanranor.com.lyclassify.app.bean;

/**
 * 分类游戏提交成绩后的返回数据：本局得分和返还的积分
 */
public class GameScoreBean {

    private String score;
    private String returnScore;

    public String getScore() {
        return score;
    }

    public String getReturnScore() {
        return returnScore;
    }
}
