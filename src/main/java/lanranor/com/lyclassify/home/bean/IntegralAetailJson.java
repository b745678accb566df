/*
 * Built through setters; a caller fills either yearMonth or the day range, and whichever it skips
 * stays null.
 */
package lanranor.com.lyclassify.home.bean;

/**
 * 查询积分变动明细的请求参数：按月份，或按起止日期
 */
public class IntegralAetailJson {

    /**
     * Capital S kept, giving the key SystemType under name-based mapping.
     */
    private String SystemType;
    private String citizenId;
    /**
     * yyyy-MM
     */
    private String yearMonth;
    private String dayBegin;
    private String dayEnd;

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public void setDayBegin(String dayBegin) {
        this.dayBegin = dayBegin;
    }

    public void setDayEnd(String dayEnd) {
        this.dayEnd = dayEnd;
    }
}
