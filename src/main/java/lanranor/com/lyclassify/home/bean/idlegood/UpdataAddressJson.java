/*
 * Carries appaddressid with five more address fields, all String, through setters only, so they
 * are read back only by reflection on the private fields. Its fields match same-named String
 * fields of SelectAddressBean, which has sfmr and sjhm besides.
 */
package lanranor.com.lyclassify.home.bean.idlegood;

public class UpdataAddressJson {

    private String appaddressid;
    private String hsdz;
    private String xxdz;
    private String lxr;
    private String lxdh;
    private String communityid;

    public void setAppaddressid(String appaddressid) {
        this.appaddressid = appaddressid;
    }

    public void setHsdz(String hsdz) {
        this.hsdz = hsdz;
    }

    public void setXxdz(String xxdz) {
        this.xxdz = xxdz;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }
}
