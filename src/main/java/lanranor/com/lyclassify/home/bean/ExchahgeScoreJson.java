/*
 * Holds five strings (system type, citizen id, userid, intCurrency and exchangeInt) and an int
 * userType, each behind a getter and setter that do no checking.
 */
package lanranor.com.lyclassify.home.bean;

public class ExchahgeScoreJson {

    private String SystemType;

    private String citizenId;

    private String userid;
    /**
     * intCurrency and exchangeInt are strings, so arithmetic needs parsing by the caller, and a
     * non-numeric value is not rejected here.
     */
    private String intCurrency;
    private String exchangeInt;
    /**
     * As a primitive int, userType reads as 0 rather than null if never set.
     */
    private int userType;

    public String getSystemType() {
        return SystemType;
    }

    public void setSystemType(String SystemType) {
        this.SystemType = SystemType;
    }

    public String getCitizenId() {
        return citizenId;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIntCurrency() {
        return intCurrency;
    }

    public void setIntCurrency(String intCurrency) {
        this.intCurrency = intCurrency;
    }

    public String getExchangeInt() {
        return exchangeInt;
    }

    public void setExchangeInt(String exchangeInt) {
        this.exchangeInt = exchangeInt;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
