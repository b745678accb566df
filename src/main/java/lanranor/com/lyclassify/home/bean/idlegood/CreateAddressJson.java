/*
 * Holder with setters but no getters for six private fields whose names match
 * CreateAddressDetailBean, so its values are read only by direct field access.
 */
package lanranor.com.lyclassify.home.bean.idlegood;

public class CreateAddressJson {

    private String lxr;

private String hsdz;

    private String xxdz;

    private String lxdh;

    private String communityid;

    /**
     * Primitive, so it is 0 until set, whereas the String fields stay null.
     */
    private int zcyyhs;

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public void setHsdz(String hsdz) {
        this.hsdz = hsdz;
    }

    public void setXxdz(String xxdz) {
        this.xxdz = xxdz;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }

    public void setZcyyhs(int zcyyhs) {
        this.zcyyhs = zcyyhs;
    }
}
