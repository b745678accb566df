/*
 * Carries three plain strings for a bind request: a tenant group id, yzm and pics. No accessor
 * parses or checks its value, so several pictures must already be joined into the one pics string
 * before it is set.
 */
package lanranor.com.lyclassify.home.bean.ownerinfo;

public class OwnerGoBindRequest {

    /**
     * yzm : 0916
     * pics : 1560240535522.png#1560240539040.png#1560247222944.png#
     */

    private String tenantgroupid;
    private String yzm;
    private String pics;

    public String getTenantgroupid() {
        return tenantgroupid;
    }

    public void setTenantgroupid(String tenantgroupid) {
        this.tenantgroupid = tenantgroupid;
    }

    public String getYzm() {
        return yzm;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }
}
