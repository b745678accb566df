/*
 * Paging request body for the owner list, with optional filters by nickname (zhnc) and community
 * id. It is write-only: every field is set through a setter and none is read back.
 */
package lanranor.com.lyclassify.home.bean.ownerinfo;

/**
 * 业主列表的分页请求参数，可按户主昵称和小区筛选
 */
public class OwnerBindingListRequest {

    private int pageNum;
    private int pageSize;
    private String zhnc;
    private String communityid;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setZhnc(String zhnc) {
        this.zhnc = zhnc;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }
}
