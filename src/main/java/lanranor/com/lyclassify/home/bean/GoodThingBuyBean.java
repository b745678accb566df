/*
 * Pairs an item id with a chat group id, both strings, behind plain accessors that do no checking.
 */
package lanranor.com.lyclassify.home.bean;

public class GoodThingBuyBean {
    private String idlegoodsid;//物品id
    private String chatgroupid;//群聊id

    public String getIdlegoodsid() {
        return idlegoodsid;
    }

    public void setIdlegoodsid(String idlegoodsid) {
        this.idlegoodsid = idlegoodsid;
    }

    public String getChatgroupid() {
        return chatgroupid;
    }

    public void setChatgroupid(String chatgroupid) {
        this.chatgroupid = chatgroupid;
    }
}
