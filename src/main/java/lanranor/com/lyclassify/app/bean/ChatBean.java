/*
 * Read-only record of one message: sender ids and name, avatar, text and a millisecond timestamp,
 * exposed through getters only.
 */
package lanranor.com.lyclassify.app.bean;

/**
 * 闲置物品详情里的一条留言
 */
public class ChatBean {

    private String fromId;
    private String fromname;
    private String accountId;
    private String headImage;
    private String content;
    /**
     * 留言时间，毫秒时间戳
     */
    private long time;

    public String getFromId() {
        return fromId;
    }

    public String getFromname() {
        return fromname;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getContent() {
        return content;
    }

    /**
     * Milliseconds, so it can go straight into a Date without scaling.
     */
    public long getTime() {
        return time;
    }
}
