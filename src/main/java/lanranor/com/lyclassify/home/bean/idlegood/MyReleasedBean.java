/*
 * Holds one record of a released idle good together with paging and query fields, as a plain
 * mutable data object with no logic of its own. Every getter returns its field directly, and every
 * setter stores its argument without validating, converting or copying it. Primitive fields start
 * at 0 or false and Object fields at null until set, so an unset status or score reads as 0 rather
 * than as missing. Nothing is synchronized, so an instance shared across threads needs outside
 * coordination.
 */
package lanranor.com.lyclassify.home.bean.idlegood;

public class MyReleasedBean {

    /**
     * active, degree, goodstype, isfree, status and tradeway are int here, while ReleaseGoodJson
     * carries the same names as String, so moving a value between the two classes needs an
     * explicit conversion in each direction.
     */
    private int active;
    private String appaddressid;
    /**
     * Fields typed Object, such as beginTime, accept any value without a compile-time check; a
     * reader must test or cast the value, and a cast to the wrong type fails only at run time with
     * ClassCastException.
     */
    private Object beginTime;
    private Object buyertenantaccountid;
    /**
     * buyingprice and saleprice are text rather than numbers, so comparing or adding prices needs
     * parsing first, and a non-numeric value fails that parse.
     */
    private String buyingprice;
    private Object buytime;
    private Object checker;
    private Object checktime;
    private Object communityName;
    private String communityid;
    private Object communityids;
    /**
     * countSql and pageData use is-prefixed getters, the JavaBean form through which
     * introspection-based tools find boolean properties named countSql and pageData.
     */
    private boolean countSql;
    /**
     * createtime is a long while releasetime is a String, so the two times are held in different
     * forms and can't be compared without converting one of them.
     */
    private long createtime;
    private int degree;
    private String description;
    private Object endTime;
    private int goodstype;
    private Object hsdz;
    private String idlegoodsid;
    private int isfree;
    private String orderid;
    /**
     * pageBegin, pageEnd, pageNum, pageSize and startIndex are Object, so a paging number may
     * arrive as any boxed type and needs a cast or conversion before arithmetic.
     */
    private Object pageBegin;
    private boolean pageData;
    private Object pageEnd;
    private Object pageNum;
    private Object pageSize;
    private String pic;
    private String pictures;
    private String productid;
    private String pubName;
    private String regionid;
    private String releasetime;
    private String saleprice;
    private String salertenantaccountid;
    private int score;
    private Object startIndex;
    private int status;
    private String tenantgroupid;
    private String tenantid;
    private String title;
    private int tradeway;
    private Object txdz;

    /**
     * The stored reference itself is handed back, so changing a mutable object obtained this way
     * also changes what the bean holds.
     */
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

    /**
     * saleprice and buyingprice have getters but no setters, so outside this class they can be
     * filled only by reflection on the private fields; an instance built through setters alone
     * returns null from both.
     */
    public String getSaleprice() {
        return saleprice;
    }

    public String getBuyingprice() {
        return buyingprice;
    }

    /**
     * isfree is an int rather than a boolean, so any number, not only 0 and 1, is stored and
     * returned unchanged.
     */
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

    /**
     * No range is enforced on status; the meaning of each number rests with the code that sets and
     * reads it.
     */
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
     * createtime is a primitive long, so an instance where it was never set returns 0 here, which
     * can't be told apart from a stored 0.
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

    public Object getHsdz() {
        return hsdz;
    }

    public void setHsdz(Object hsdz) {
        this.hsdz = hsdz;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Nothing here relates startIndex to pageBegin, pageEnd, pageNum or pageSize; keeping them
     * consistent is up to the caller.
     */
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
