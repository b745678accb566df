/*
 * Search parameters assembled through setters; the string filters stay null until set, and the
 * paging ints start at 0.
 */
package lanranor.com.lyclassify.home.bean;

/**
 * 好物搜索的请求参数：标题关键字、小区、区划和物品分类，分页
 */
public class GoodThingSearchBean {

    private int pageNum;
    private int pageSize;
    private String title;
    private String communityid;
    private String regionid;
    /**
     * 物品分类，只在按分类查询时设置；未设置时不出现在请求里
     */
    private Integer goodstype;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }

    public void setRegionid(String regionid) {
        this.regionid = regionid;
    }

    /**
     * The int argument is boxed into the Integer field, so once called, goodstype can't be set
     * back to null through this class.
     */
    public void setGoodstype(int goodstype) {
        this.goodstype = goodstype;
    }
}
