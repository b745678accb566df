/*
 * Paging request body for the idle-goods home list. Set pageNum and pageSize before sending; only
 * pageNum can be read back.
 */
package lanranor.com.lyclassify.home.bean.idlegood;

/**
 * 闲置首页物品列表的分页请求参数
 */
public class IdleGoodHomeJson {

    private int pageNum;
    private int pageSize;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
