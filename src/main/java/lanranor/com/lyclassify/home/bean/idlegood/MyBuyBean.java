/*
 * Flat bean for a single record with many fields, each private with public accessors and no other
 * logic. Field types are mixed: Strings, primitives that default to 0 or false, and Object fields
 * that hold any runtime type and start as null. Several names also appear in other beans here with
 * different types, such as hsdz, communityName and active, so values copied between them may need
 * conversion.
 */
package lanranor.com.lyclassify.home.bean.idlegood;

public class MyBuyBean {

    /**
     * pageNum and pageSize are Object, so a caller doing arithmetic with them must first check
     * their runtime type and handle null.
     */
    private Object pageNum;

    private Object pageSize;

    /**
     * Primitive booleans, false until set, with isCountSql and isPageData as their getters.
     */
    private boolean countSql;

    private boolean pageData;

    private String idlegoodsid;

    private String title;

    /**
     * goodstype, isfree, degree and tradeway are plain ints with no range check in their setters,
     * so any int value is stored and each reads 0 until set.
     */
    private int goodstype;

    private String description;

    private String pictures;

    private String appaddressid;

    /**
     * saleprice and buyingprice are held as text, so comparing or adding them needs parsing first.
     */
    private String saleprice;

    private String buyingprice;

    private int isfree;

    private int degree;

    private int tradeway;

    /**
     * salertenantaccountid is a String while buyertenantaccountid below is Object, so the two
     * cannot be compared without a type check.
     */
    private String salertenantaccountid;

    private Object buyertenantaccountid;

    private String tenantgroupid;

    /**
     * An int, 0 until set; no constants for its values are defined here.
     */
    private int status;

    /**
     * Time-named fields use three types: releasetime is a String, createtime a long, and
     * checktime, buytime, beginTime and endTime are Object, so each needs its own handling when
     * compared.
     */
    private String releasetime;

    private Object checktime;

    private Object buytime;

    private Object beginTime;
    private Object endTime;

    /**
     * Object here but String in the item types of IdleGoodHomeBean.
     */
    private Object communityName;
    /**
     * An int here but Object in CreateAddressDetailBean.
     */
    private int active;

    private String tenantid;

    private String productid;

    private String orderid;

    private String regionid;

    /**
     * communityid holds one String, while communityids is an Object, so it may hold any shape,
     * including a collection.
     */
    private String communityid;

    /**
     * pageBegin, startIndex and pageEnd are Object like pageNum and pageSize, so none is usable as
     * an index without a type check and conversion.
     */
    private Object pageBegin;

    private String pubName;

    private Object communityids;

    /**
     * A long, so it holds values past the int range; reads 0 until set.
     */
    private long createtime;

    private int score;

    private Object checker;

    /**
     * txdz, hsdz and pic are Object here, while hsdz is a String in the address beans and pic a
     * String in IdleGoodHomeBean, so a stored String comes back typed Object and needs a cast.
     */
    private Object txdz;

    private Object hsdz;

    private Object pic;

    private Object startIndex;

    private Object pageEnd;

    public Object getPageNum() {
        return pageNum;
    }

    public void setPageNum(Object pageNum) {
        this.pageNum = pageNum;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isCountSql() {
        return countSql;
    }

    public void setCountSql(boolean countSql) {
        this.countSql = countSql;
    }

    public boolean isPageData() {
        return pageData;
    }

    public void setPageData(boolean pageData) {
        this.pageData = pageData;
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

    public String getBuyingprice() {
        return buyingprice;
    }

    public int getIsfree() {
        return isfree;
    }

    public void setIsfree(int isfree) {
        this.isfree = isfree;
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

    public String getSalertenantaccountid() {
        return salertenantaccountid;
    }

    public void setSalertenantaccountid(String salertenantaccountid) {
        this.salertenantaccountid = salertenantaccountid;
    }

    public Object getBuyertenantaccountid() {
        return buyertenantaccountid;
    }

    public void setBuyertenantaccountid(Object buyertenantaccountid) {
        this.buyertenantaccountid = buyertenantaccountid;
    }

    public String getTenantgroupid() {
        return tenantgroupid;
    }

    public void setTenantgroupid(String tenantgroupid) {
        this.tenantgroupid = tenantgroupid;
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

    public Object getChecktime() {
        return checktime;
    }

    public void setChecktime(Object checktime) {
        this.checktime = checktime;
    }

    public Object getBuytime() {
        return buytime;
    }

    public void setBuytime(Object buytime) {
        this.buytime = buytime;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getTenantid() {
        return tenantid;
    }

    public void setTenantid(String tenantid) {
        this.tenantid = tenantid;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getRegionid() {
        return regionid;
    }

    public void setRegionid(String regionid) {
        this.regionid = regionid;
    }

    public String getCommunityid() {
        return communityid;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }

    public Object getPageBegin() {
        return pageBegin;
    }

    public void setPageBegin(Object pageBegin) {
        this.pageBegin = pageBegin;
    }

    public String getPubName() {
        return pubName;
    }

    public void setPubName(String pubName) {
        this.pubName = pubName;
    }

    public Object getCommunityids() {
        return communityids;
    }

    public void setCommunityids(Object communityids) {
        this.communityids = communityids;
    }

    /**
     * Returns the primitive directly, so 0 means either never set or set to 0.
     */
    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public Object getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Object beginTime) {
        this.beginTime = beginTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public Object getCommunityName() {
        return communityName;
    }

    public void setCommunityName(Object communityName) {
        this.communityName = communityName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Object getChecker() {
        return checker;
    }

    public void setChecker(Object checker) {
        this.checker = checker;
    }

    public Object getTxdz() {
        return txdz;
    }

    public void setTxdz(Object txdz) {
        this.txdz = txdz;
    }

    /**
     * Returns whatever was stored, possibly null or a non-String, so a cast to String can fail.
     */
    public Object getHsdz() {
        return hsdz;
    }

    public void setHsdz(Object hsdz) {
        this.hsdz = hsdz;
    }

    public Object getPic() {
        return pic;
    }

    public void setPic(Object pic) {
        this.pic = pic;
    }

    public Object getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(Object startIndex) {
        this.startIndex = startIndex;
    }

    public Object getPageEnd() {
        return pageEnd;
    }

    public void setPageEnd(Object pageEnd) {
        this.pageEnd = pageEnd;
    }
}
