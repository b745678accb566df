/*
 * Item detail payload: title, the publisher's account id, a web page address and grouped messages,
 * all read through getters.
 */
package lanranor.com.lyclassify.app.bean;

import java.util.List;

/**
 * 闲置物品详情：发布人、详情网页和留言
 */
public class PublishDetailsBean {

    private String title;
    /**
     * 发布人的绿色账户 id
     */
    private String greenAccountId;
    private String webUrl;
    /**
     * 留言分组：每个元素是只有一个键的对象，键对应一组 ChatBean
     */
    private List<Object> chatInfos;

    public String getTitle() {
        return title;
    }

    public String getGreenAccountId() {
        return greenAccountId;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * The elements are untyped Objects, so each group has to be converted, with its single value
     * turned into ChatBean items, before use.
     */
    public List<Object> getChatInfos() {
        return chatInfos;
    }
}
