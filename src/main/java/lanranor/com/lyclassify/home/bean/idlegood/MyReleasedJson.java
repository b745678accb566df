/*
 * Paging request body for goods the user released. pageNum and pageSize select the page and
 * salertenantaccountid names the seller. Only pageNum has a getter.
 */
package lanranor.com.lyclassify.home.bean.idlegood;

/**
 * 我发布的物品列表的分页请求参数
 */
public class MyReleasedJson {

    private int pageNum;
    private int pageSize;
    /**
     * 卖家的租户账户 id
     */
    private String salertenantaccountid;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSalertenantaccountid(String salertenantaccountid) {
        this.salertenantaccountid = salertenantaccountid;
    }
}
