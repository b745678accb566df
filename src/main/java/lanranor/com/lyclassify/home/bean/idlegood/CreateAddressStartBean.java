/*
 * Bean holding hsdz, communityid, an int zcyyhs and a boolean isNew, each with a getter and
 * setter.
 */
package lanranor.com.lyclassify.home.bean.idlegood;

public class CreateAddressStartBean {

    //户室地址
    private String hsdz;

    private String communityid;

    private int zcyyhs;

    /**
     * Accessors are isNew() and setNew(), the bean form for a boolean; it is false until set.
     */
    private boolean isNew;

    public String getHsdz() {
        return hsdz;
    }

    public void setHsdz(String hsdz) {
        this.hsdz = hsdz;
    }

    public String getCommunityid() {
        return communityid;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }

    public int getZcyyhs() {
        return zcyyhs;
    }

    public void setZcyyhs(int zcyyhs) {
        this.zcyyhs = zcyyhs;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }
}
