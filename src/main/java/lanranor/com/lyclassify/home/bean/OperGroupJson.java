/*
 * Built through setters only; each setter replaces the whole value, so a batch must be joined into
 * one string first.
 */
package lanranor.com.lyclassify.home.bean;

/**
 * 审核入群申请（agreeJoin / refuseJoin）的请求参数；批量时 id、accountId 以逗号连接
 */
public class OperGroupJson {

    private String SystemType;
    private String id;
    private String accountId;

    public void setSystemType(String systemType) {
        SystemType = systemType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
