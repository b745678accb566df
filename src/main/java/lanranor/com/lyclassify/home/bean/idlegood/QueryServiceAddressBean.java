/*
 * Holds one service address result with its distance and coordinates, as a serializable data
 * object whose accessors store and return values unchanged. It implements Serializable without
 * declaring a serialVersionUID, so the runtime derives one from the class shape, and adding,
 * removing or retyping a field makes earlier serialized forms unreadable.
 */
package lanranor.com.lyclassify.home.bean.idlegood;

import java.io.Serializable;

public class QueryServiceAddressBean implements Serializable{

    private String cjmc;
    private String cjdz;
    /**
     * distance is a long while longitude and latitude are text; any numeric use of the coordinates
     * needs parsing first.
     */
    private long distance;
    private String dw;
    private String longitude;
    private String latitude;
    private String communityid;
    private int kqyyhs;

    public String getCjmc() {
        return cjmc;
    }

    public void setCjmc(String cjmc) {
        this.cjmc = cjmc;
    }

    public String getCjdz() {
        return cjdz;
    }

    public void setCjdz(String cjdz) {
        this.cjdz = cjdz;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCommunityid() {
        return communityid;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }

    public int getKqyyhs() {
        return kqyyhs;
    }

    public void setKqyyhs(int kqyyhs) {
        this.kqyyhs = kqyyhs;
    }
}
