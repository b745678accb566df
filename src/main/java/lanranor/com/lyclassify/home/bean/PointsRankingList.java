/*
 * Wraps a ranking result: the caller's own credits and ranking as Strings plus a list of
 * PointsRankingBean entries.
 */
package lanranor.com.lyclassify.home.bean;

import java.util.List;

public class PointsRankingList {

    private String integralCredits;
    private String ranking;
    private List<PointsRankingBean> list;

    public String getIntegralCredits() {
        return integralCredits;
    }

    public void setIntegralCredits(String integralCredits) {
        this.integralCredits = integralCredits;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object; it
     * is null until set.
     */
    public List<PointsRankingBean> getList() {
        return list;
    }

    public void setList(List<PointsRankingBean> list) {
        this.list = list;
    }

}
