/*
 * Holds a list of chat summaries on top of BaseResponse2, one DataBean per entry, each combining
 * item fields (idlegoodsid, title, pic), message fields and an unread count. Nothing is derived:
 * getters return stored values and the list is shared by reference. The chatgroupid and
 * idlegoodsid strings share names with fields in GoodThingChatInfo and in the send and complete
 * beans of this package.
 */
package lanranor.com.lyclassify.home.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse2;

public class GoodThingMessageInfo extends BaseResponse2 {
    /**
     * Null when unset and handed out without copying, so callers iterating it must check for null
     * first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested entry type; createTimeString keeps the time as text, so ordering entries by
     * time needs parsing by the caller.
     */
    public static class DataBean {
        private String buyerId;
        private String pic;
        private String createTimeString;
        private String chatgroupid;
        private String idlegoodsid;
        private String title;
        private String messagecontent;
        private String sendTenantAccountName;
        /**
         * Int count with no lower bound enforced; it reads 0 both when there are none and when the
         * value was never set.
         */
        private int unReadCount;

        public String getBuyerId() {
            return buyerId;
        }

        public void setBuyerId(String buyerId) {
            this.buyerId = buyerId;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getCreateTimeString() {
            return createTimeString;
        }

        public void setCreateTimeString(String createTimeString) {
            this.createTimeString = createTimeString;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessagecontent() {
            return messagecontent;
        }

        public void setMessagecontent(String messagecontent) {
            this.messagecontent = messagecontent;
        }

        public String getSendTenantAccountName() {
            return sendTenantAccountName;
        }

        public void setSendTenantAccountName(String sendTenantAccountName) {
            this.sendTenantAccountName = sendTenantAccountName;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }
    }
}
