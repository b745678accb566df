/*
 * Carries a tenant group id and a score, both as strings, so a numeric score such as 86 must be
 * turned into the text "86" before it is set.
 */
package lanranor.com.lyclassify.home.bean.ownerinfo;

public class SassAfterGameRequest {

    /**
     * score : 86
     */

    private String tenantgroupid;
    private String score;

    public String getTenantgroupid() {
        return tenantgroupid;
    }

    public void setTenantgroupid(String tenantgroupid) {
        this.tenantgroupid = tenantgroupid;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
