/*
 * Holds one item's full details on top of BaseResponse2, all inside a single DataBean that stores
 * values exactly as set and derives nothing. Numbers arrive in mixed forms: prices and releasetime
 * are Strings, createtime is a long, and goodstype, isfree, degree, tradeway and status are ints,
 * so any comparison or arithmetic is left to callers. Unset Strings stay null and unset numbers
 * stay 0.
 */
package lanranor.com.lyclassify.home.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse2;

public class GoodThingProductDetailsInfo extends BaseResponse2 {

    /**
     * Null until setData runs, so getData() may return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The only account id field in this bean, a String left null when unset.
         */
        private String salertenantaccountid;

        private String idlegoodsid;
        private String pubName;
        private String title;
        private int goodstype;
        private String description;
        private String txdz;
        /**
         * A single String despite the plural name; no splitting is done here, so callers decide
         * how to read several entries from it.
         */
        private String pictures;
        private String appaddressid;
        /**
         * Both saleprice and buyingprice are Strings with no format check, so parse them before
         * comparing; isfree is a separate int and is not derived from either price.
         */
        private String saleprice;
        private int isfree;
        private String buyingprice;
        /**
         * degree, tradeway and status are bare ints; no range or allowed set is enforced, and each
         * reads 0 when never given.
         */
        private int degree;
        private int tradeway;
        private int status;
        /**
         * Stored as text, while createtime below is a long; the two are independent and neither is
         * computed from the other.
         */
        private String releasetime;
        /**
         * communityid and communityName are set separately; nothing here keeps them consistent
         * with each other.
         */
        private String communityid;
        private String communityName;

        /**
         * Defaults to 0L when unset; nothing here converts it to or from releasetime.
         */
        private long createtime;

        public String getSalertenantaccountid() {
            return salertenantaccountid;
        }

        public void setSalertenantaccountid(String salertenantaccountid) {
            this.salertenantaccountid = salertenantaccountid;
        }

        public String getPubName() {
            return pubName;
        }

        public void setPubName(String pubName) {
            this.pubName = pubName;
        }

        public String getTxdz() {
            return txdz;
        }

        public void setTxdz(String txdz) {
            this.txdz = txdz;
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

        public String getPictures() {
            return pictures;
        }

        public void setPictures(String pictures) {
            this.pictures = pictures;
        }

        public String getAppaddressid() {
            return appaddressid;
        }

        public void setAppaddressid(String appaddressid) {
            this.appaddressid = appaddressid;
        }

        public String getSaleprice() {
            return saleprice;
        }

        public void setSaleprice(String saleprice) {
            this.saleprice = saleprice;
        }

        public int getIsfree() {
            return isfree;
        }

        public void setIsfree(int isfree) {
            this.isfree = isfree;
        }

        public String getBuyingprice() {
            return buyingprice;
        }

        public void setBuyingprice(String buyingprice) {
            this.buyingprice = buyingprice;
        }

        public int getDegree() {
            return degree;
        }

        public void setDegree(int degree) {
            this.degree = degree;
        }

        public int getTradeway() {
            return tradeway;
        }

        public void setTradeway(int tradeway) {
            this.tradeway = tradeway;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getReleasetime() {
            return releasetime;
        }

        public void setReleasetime(String releasetime) {
            this.releasetime = releasetime;
        }

        public String getCommunityid() {
            return communityid;
        }

        public void setCommunityid(String communityid) {
            this.communityid = communityid;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }
    }
}
