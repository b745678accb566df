/*
 * Map cluster item for a room record: it adds the String fields named here, an int distance, and
 * two marker icons taken from drawable resources. getBitmapDescriptor overrides the parent's
 * method, so code working through the base type gets the small icon.
 */
package lanranor.com.lyclassify.home.bean;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

import lanranor.com.lyclassify.R;

public class RoomBean extends BaseEquipClusterBean {

    private String educationcenterid;
    private String xjzxmc;
    private String jdmc;
    private String lxfs;
    private String xjzxdz;
    private String kfsj;
    private int distance;

    public String getEducationcenterid() {
        return educationcenterid;
    }

    public void setEducationcenterid(String educationcenterid) {
        this.educationcenterid = educationcenterid;
    }

    public String getXjzxmc() {
        return xjzxmc;
    }

    public void setXjzxmc(String xjzxmc) {
        this.xjzxmc = xjzxmc;
    }

    public String getJdmc() {
        return jdmc;
    }

    public void setJdmc(String jdmc) {
        this.jdmc = jdmc;
    }

    public String getLxfs() {
        return lxfs;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public String getXjzxdz() {
        return xjzxdz;
    }

    public void setXjzxdz(String xjzxdz) {
        this.xjzxdz = xjzxdz;
    }

    public String getKfsj() {
        return kfsj;
    }

    public void setKfsj(String kfsj) {
        this.kfsj = kfsj;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }


    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        // The factory is asked again on every call; nothing is cached in a field of this class.
        return BitmapDescriptorFactory.fromResource(R.drawable.pic_room_sass);
    }

    /**
     * Not declared on the parent type, so a caller holding a BaseEquipClusterBean must cast to
     * RoomBean to reach the large icon.
     */
    public BitmapDescriptor getBitmapDescriptorBig() {
        return BitmapDescriptorFactory.fromResource(R.drawable.pic_room_sass_big);
    }
}
