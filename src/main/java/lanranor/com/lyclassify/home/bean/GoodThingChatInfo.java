/*
 * Holds one chat thread about an item as plain data: a DataBean beside whatever BaseResponse2
 * contributes, itself grouping an IdleGoodsBean item summary, an int dealStatus and a list of
 * MessageContentsBean entries. No method here computes, checks or copies anything, so every getter
 * hands back exactly what was last set. Unset references stay null and unset ints stay 0, and
 * readers must treat both as possible values. A message is reached through getData(), then
 * getMessageContents(), then an index, and both outer steps can yield null.
 */
package lanranor.com.lyclassify.home.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse2;

public class GoodThingChatInfo extends BaseResponse2 {
    /**
     * Null until setData is called or a populated instance is supplied, so getData() needs a null
     * check before drilling in.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing GoodThingChatInfo instance.
     */
    public static class DataBean {
        private IdleGoodsBean idleGoods;
        /**
         * Plain int with no range check; an instance that never received a value reports 0.
         */
        private int dealStatus;
        /**
         * Stored and returned as the same reference, so edits made through the getter's result
         * change this bean's list; it is null when never assigned.
         */
        private List<MessageContentsBean> messageContents;

        public IdleGoodsBean getIdleGoods() {
            return idleGoods;
        }

        public void setIdleGoods(IdleGoodsBean idleGoods) {
            this.idleGoods = idleGoods;
        }

        public int getDealStatus() {
            return dealStatus;
        }

        public void setDealStatus(int dealStatus) {
            this.dealStatus = dealStatus;
        }

        public List<MessageContentsBean> getMessageContents() {
            return messageContents;
        }

        public void setMessageContents(List<MessageContentsBean> messageContents) {
            this.messageContents = messageContents;
        }

        /**
         * Item summary carried with the chat; its idlegoodsid, title, goodstype, description,
         * saleprice and pic fields share names with GoodThingProductDetailsInfo.DataBean, while
         * buyerId appears only on this side.
         */
        public static class IdleGoodsBean {
            private String buyerId;
            /**
             * Int flag with no allowed values enforced here; 0 is both a possible value and the
             * default when unset, so the two cannot be told apart.
             */
            private int buyerOrSeller;
            private String idlegoodsid;
            private String title;
            private int goodstype;
            private String description;
            /**
             * Price is a String, so comparing or summing prices needs parsing by the caller; null
             * and non-numeric text pass through untouched.
             */
            private String saleprice;
            private String pic;

            public String getBuyerId() {
                return buyerId;
            }

            public void setBuyerId(String buyerId) {
                this.buyerId = buyerId;
            }

            public int getBuyerOrSeller() {
                return buyerOrSeller;
            }

            public void setBuyerOrSeller(int buyerOrSeller) {
                this.buyerOrSeller = buyerOrSeller;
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

            public int getGoodstype() {
                return goodstype;
            }

            public void setGoodstype(int goodstype) {
                this.goodstype = goodstype;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getSaleprice() {
                return saleprice;
            }

            public void setSaleprice(String saleprice) {
                this.saleprice = saleprice;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        /**
         * One chat message entry; its accessors are not in field order (setLxr comes after
         * getTxdz), so look members up by name rather than position.
         */
        public static class MessageContentsBean {
            private String zhnc;
            private String tenantaccountid;
            private String chatgroupid;
            private String lxr;
            private String lxdh;
            private String xxdz;
            private String createTimeString;
            /**
             * An int, while isread below is a String, so an absent value reads as 0 here but as
             * null there.
             */
            private int isAddress;
            private String messagecontent;
            private String txdz;
            private String isread;
            /**
             * Int flag named isMine; an unset entry reads 0, indistinguishable from an explicit 0.
             */
            private int isMine;

            public String getChatgroupid() {
                return chatgroupid;
            }

            public void setChatgroupid(String chatgroupid) {
                this.chatgroupid = chatgroupid;
            }

            public String getLxr() {
                return lxr;
            }

            public int getIsMine() {
                return isMine;
            }

            public void setIsMine(int isMine) {
                this.isMine = isMine;
            }

            public String getTenantaccountid() {
                return tenantaccountid;
            }

            public void setTenantaccountid(String tenantaccountid) {
                this.tenantaccountid = tenantaccountid;
            }

            public String getZhnc() {
                return zhnc;
            }

            public void setZhnc(String zhnc) {
                this.zhnc = zhnc;
            }

            public String getCreateTimeString() {
                return createTimeString;
            }

            public void setCreateTimeString(String createTimeString) {
                this.createTimeString = createTimeString;
            }

            public int getIsAddress() {
                return isAddress;
            }

            public void setIsAddress(int isAddress) {
                this.isAddress = isAddress;
            }

            public String getMessagecontent() {
                return messagecontent;
            }

            public void setMessagecontent(String messagecontent) {
                this.messagecontent = messagecontent;
            }

            public String getTxdz() {
                return txdz;
            }

            public void setTxdz(String txdz) {
                this.txdz = txdz;
            }

            public void setLxr(String lxr) {
                this.lxr = lxr;
            }

            public String getLxdh() {
                return lxdh;
            }

            public void setLxdh(String lxdh) {
                this.lxdh = lxdh;
            }

            public String getXxdz() {
                return xxdz;
            }

            public void setXxdz(String xxdz) {
                this.xxdz = xxdz;
            }

            public String getIsread() {
                return isread;
            }

            public void setIsread(String isread) {
                this.isread = isread;
            }
        }
    }
}
