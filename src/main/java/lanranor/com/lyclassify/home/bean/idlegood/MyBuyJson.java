/*
 * Paging request body for goods the user bought. pageNum and pageSize select the page and
 * buyertenantaccountid names the buyer. Only pageNum has a getter.
 */
package lanranor.com.lyclassify.home.bean.idlegood;

/**
 * 我买到的物品列表的分页请求参数
 */
public class MyBuyJson {

    private int pageNum;
    private int pageSize;
    /**
     * 买家的租户账户 id
     */
    private String buyertenantaccountid;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setBuyertenantaccountid(String buyertenantaccountid) {
        this.buyertenantaccountid = buyertenantaccountid;
    }
}
