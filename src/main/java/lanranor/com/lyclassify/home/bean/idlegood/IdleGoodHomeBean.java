/*
 * Nested data holder with an int unReadMessageTips, two strings and two lists of item records,
 * each with a getter and setter. The two item types share seven field names but differ in type:
 * saleprice and communityid are Strings in FreshGoodsBean and Object in FreeGiveBean, so code
 * handling both lists cannot treat those two fields the same way.
 */
package lanranor.com.lyclassify.home.bean.idlegood;

import java.util.List;

public class IdleGoodHomeBean {

    /**
     * Primitive, so it reads 0 when never set.
     */
    private int unReadMessageTips;
    private String myBuy;
    private String myPublish;
    /**
     * Both lists are null, not empty, until set, so callers iterating them need a null check.
     */
    private List<FreshGoodsBean> freshGoods;
    private List<FreeGiveBean> freeGive;

    public String getMyPublish() {
        return myPublish;
    }

    public void setMyPublish(String myPublish) {
        this.myPublish = myPublish;
    }

    public int getUnReadMessageTips() {
        return unReadMessageTips;
    }

    public void setUnReadMessageTips(int unReadMessageTips) {
        this.unReadMessageTips = unReadMessageTips;
    }

    public String getMyBuy() {
        return myBuy;
    }

    public void setMyBuy(String myBuy) {
        this.myBuy = myBuy;
    }

    public List<FreshGoodsBean> getFreshGoods() {
        return freshGoods;
    }

    public void setFreshGoods(List<FreshGoodsBean> freshGoods) {
        this.freshGoods = freshGoods;
    }

    public List<FreeGiveBean> getFreeGive() {
        return freeGive;
    }

    public void setFreeGive(List<FreeGiveBean> freeGive) {
        this.freeGive = freeGive;
    }

    /**
     * Every field is a String, so price and community values come back as text and need parsing
     * for any numeric use.
     */
    public static class FreshGoodsBean {

        private String title;
        private String communityName;
        private String saleprice;
        private String pictures;
        private String communityid;
        private String pic;
        private String idlegoodsid;

        public String getIdlegoodsid() {
            return idlegoodsid;
        }

        public void setIdlegoodsid(String idlegoodsid) {
            this.idlegoodsid = idlegoodsid;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public String getSaleprice() {
            return saleprice;
        }

        public String getPictures() {
            return pictures;
        }

        public void setPictures(String pictures) {
            this.pictures = pictures;
        }

        public String getCommunityid() {
            return communityid;
        }

        public void setCommunityid(String communityid) {
            this.communityid = communityid;
        }
    }

    /**
     * Same field names as FreshGoodsBean, but saleprice and communityid are typed Object, so they
     * accept any runtime type.
     */
    public static class FreeGiveBean {

        private String title;
        private String communityName;
        private Object saleprice;
        private String pictures;
        private Object communityid;
        private String pic;
        private String idlegoodsid;

        /**
         * idlegoodsid is a String in both nested types, so it can be compared directly across the
         * two lists.
         */
        public String getIdlegoodsid() {
            return idlegoodsid;
        }

        public void setIdlegoodsid(String idlegoodsid) {
            this.idlegoodsid = idlegoodsid;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        /**
         * Returns the stored Object as is; callers must check its runtime type, which may also be
         * null, before treating it as a price.
         */
        public Object getSaleprice() {
            return saleprice;
        }

        public void setSaleprice(Object saleprice) {
            this.saleprice = saleprice;
        }

        public String getPictures() {
            return pictures;
        }

        public void setPictures(String pictures) {
            this.pictures = pictures;
        }

        /**
         * Like getSaleprice, an Object that needs a type check before comparing it with the String
         * communityid of FreshGoodsBean.
         */
        public Object getCommunityid() {
            return communityid;
        }

        public void setCommunityid(Object communityid) {
            this.communityid = communityid;
        }
    }
}
