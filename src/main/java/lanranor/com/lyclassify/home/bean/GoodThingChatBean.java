/*
 * Holds a buyer id, a chat group id and an item id, plus pageNum and pageSize for a paged query.
 * The ids are strings and the paging values are ints.
 */
package lanranor.com.lyclassify.home.bean;

public class GoodThingChatBean {
    private String buyerId;//求购者id
    private String chatgroupid;//群聊id
    private String idlegoodsid;//物品id
    /**
     * Both paging fields are primitive ints, so they read as 0, not null, if the setters are never
     * called.
     */
    private int pageNum;//查询页数
    private int pageSize;//查询条数

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getChatgroupid() {
        return chatgroupid;
    }

    public void setChatgroupid(String chatgroupid) {
        this.chatgroupid = chatgroupid;
    }

    public String getIdlegoodsid() {
        return idlegoodsid;
    }

    public void setIdlegoodsid(String idlegoodsid) {
        this.idlegoodsid = idlegoodsid;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * No range check is made, so zero or negative page numbers are stored as given.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
