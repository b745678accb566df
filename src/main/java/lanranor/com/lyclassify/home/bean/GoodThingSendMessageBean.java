/*
 * Carries three Strings, buyerId, idlegoodsid and messageContent, through plain getters and
 * setters, each null until set.
 */
package lanranor.com.lyclassify.home.bean;

public class GoodThingSendMessageBean {
    private String buyerId;
    private String idlegoodsid;
    /**
     * Spelled messageContent with a capital C, whereas the chat and message beans use
     * messagecontent, so the field names differ in case between them.
     */
    private String messageContent;

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getIdlegoodsid() {
        return idlegoodsid;
    }

    public void setIdlegoodsid(String idlegoodsid) {
        this.idlegoodsid = idlegoodsid;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }
}
