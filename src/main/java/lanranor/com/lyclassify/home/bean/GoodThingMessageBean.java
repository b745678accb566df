/*
 * Paging parameters set through setters; both ints start at 0 until set.
 */
package lanranor.com.lyclassify.home.bean;

/**
 * 好物消息列表的分页请求参数
 */
public class GoodThingMessageBean {

    private int pageNum;
    private int pageSize;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
