/*
 * Paging request body for shelf-life records. Callers set pageNum, pageSize and pageData before
 * sending, and only pageNum has a getter.
 */
package lanranor.com.lyclassify.home.bean;

/**
 * 保质期记录列表的分页请求参数
 */
public class ShelfLifeListBody {

    private int pageNum;
    private int pageSize;
    /**
     * true 表示分页查询
     */
    private boolean pageData;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageData(boolean pageData) {
        this.pageData = pageData;
    }
}
