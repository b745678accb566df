/*
 * Built through setters only; the four fields leave this class only by reflection, where each
 * field name becomes a key.
 */
package lanranor.com.lyclassify.home.bean;

/**
 * 查询商户兑换记录的请求参数
 */
public class ExchangeListJson {

    /**
     * Capital S kept, giving the key SystemType.
     */
    private String SystemType;
    private String userId;
    private String beginDate;
    private String endDate;

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
