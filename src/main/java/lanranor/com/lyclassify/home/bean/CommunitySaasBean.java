/*
 * Carries one region id, set through the constructor or later through the setter; there is no
 * no-argument constructor.
 */
package lanranor.com.lyclassify.home.bean;

public class CommunitySaasBean {

    private String regionid;

    public CommunitySaasBean(String regionid) {
        this.regionid = regionid;

    }

    public String getRegionid() {
        return regionid;
    }

    public void setRegionid(String regionid) {
        this.regionid = regionid;
    }
}
