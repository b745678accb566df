/*
 * Holds one map point's data, extending BaseEquipClusterBean with its own address, coordinates,
 * bounds and a list of BinInfo entries. Its main logic picks the map icon: getBitmapDescriptor
 * overrides the base class method and, like getBitmapDescriptorBig, chooses among four drawables
 * from flxlx and sfgz. Coordinates are Strings here, while dtjd and dtwd come from the base class
 * and are set from floats. The rest are plain accessors and a toString that lists every field
 * declared here plus dtjd and dtwd.
 */
package lanranor.com.lyclassify.home.bean;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

import java.util.List;

import lanranor.com.lyclassify.R;

public class InputBean extends BaseEquipClusterBean {
    /**
     * Reached through getList and setList rather than accessors named after the field; stored and
     * returned by reference, null until set.
     */
    List<BinInfo> binInfoList;
    float diameter;
    int distance;

    String dz;
    String equipbinid;

    /**
     * Selects the icon family: exactly 1 picks the rubbish drawables, and every other value,
     * including the default 0, picks the recycle drawables.
     */
    int flxlx;

    String flxlxmc;

    String mc;
    /**
     * Coordinates and the min/max bounds are Strings, so nothing here parses or range-checks them;
     * numeric use needs parsing by the caller.
     */
    String longitude;
    String latitude;
    String minLat;
    String maxLat;
    String minLng;
    String maxLng;
    String sfsy;
    /**
     * Selects the icon variant: 0, which is also the default, picks the plain drawable, and any
     * other value picks the _un one.
     */
    int sfgz;
    int type;

    public List<BinInfo> getList() {
        return binInfoList;
    }

    public void setList(List<BinInfo> list) {
        this.binInfoList = list;
    }

    public float getDiameter() {
        return diameter;
    }

    public void setDiameter(float diameter) {
        this.diameter = diameter;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * dtjd is not declared in this class, so it comes from BaseEquipClusterBean; the getter
     * returns it as a double.
     */
    public double getDtjd() {
        return dtjd;
    }

    /**
     * Takes a float, so whatever is stored here has at most float precision even though it is read
     * back as a double.
     */
    public void setDtjd(float dtjd) {
        this.dtjd = dtjd;
    }

    public double getDtwd() {
        return dtwd;
    }

    public void setDtwd(float dtwd) {
        this.dtwd = dtwd;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public String getEquipbinid() {
        return equipbinid;
    }

    public void setEquipbinid(String equipbinid) {
        this.equipbinid = equipbinid;
    }

    public int getFlxlx() {
        return flxlx;
    }

    public void setFlxlx(int flxlx) {
        this.flxlx = flxlx;
    }

    public String getFlxlxmc() {
        return flxlxmc;
    }

    public void setFlxlxmc(String flxlxmc) {
        this.flxlxmc = flxlxmc;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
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

    public String getMinLat() {
        return minLat;
    }

    public void setMinLat(String minLat) {
        this.minLat = minLat;
    }

    public String getMaxLat() {
        return maxLat;
    }

    public void setMaxLat(String maxLat) {
        this.maxLat = maxLat;
    }

    public String getMinLng() {
        return minLng;
    }

    public void setMinLng(String minLng) {
        this.minLng = minLng;
    }

    public String getMaxLng() {
        return maxLng;
    }

    public void setMaxLng(String maxLng) {
        this.maxLng = maxLng;
    }

    public String getSfsy() {
        return sfsy;
    }

    public void setSfsy(String sfsy) {
        this.sfsy = sfsy;
    }

    public int getSfgz() {
        return sfgz;
    }

    public void setSfgz(int sfgz) {
        this.sfgz = sfgz;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Nested conditionals choose one of four drawables: flxlx 1 with sfgz 0 gives
     * pic_rubbish_sass, flxlx 1 with sfgz 2 gives pic_rubbish_sass_un, flxlx 3 with sfgz 0 gives
     * pic_recycle_sass, and flxlx 3 with sfgz 1 gives pic_recycle_sass_un.
     * BitmapDescriptorFactory.fromResource runs on every call; nothing is cached here.
     */
    @Override
    public BitmapDescriptor getBitmapDescriptor(){
        return flxlx == 1 ?BitmapDescriptorFactory.fromResource(sfgz==0? R.drawable.pic_rubbish_sass
            :R.drawable.pic_rubbish_sass_un):BitmapDescriptorFactory.fromResource(sfgz==0? R.drawable.pic_recycle_sass
                :R.drawable.pic_recycle_sass_un);
    }
    /**
     * Same flxlx and sfgz choice as getBitmapDescriptor but with the _big drawables, so flxlx 2
     * with sfgz 0 gives pic_recycle_sass_big.
     */
    public BitmapDescriptor getBitmapDescriptorBig(){
        return flxlx == 1 ?BitmapDescriptorFactory.fromResource(sfgz==0? R.drawable.pic_rubbish_sass_big
                :R.drawable.pic_rubbish_sass_un_big):BitmapDescriptorFactory.fromResource(sfgz==0? R.drawable.pic_recycle_sass_big
                :R.drawable.pic_recycle_sass_un_big);
    }
    /**
     * Expands binInfoList through each BinInfo's toString; a null list prints as null, since
     * string concatenation accepts null.
     */
    @Override
    public String toString() {
        return "InputBean{" +
                "binInfoList=" + binInfoList +
                ", diameter=" + diameter +
                ", distance=" + distance +
                ", dtjd=" + dtjd +
                ", dtwd=" + dtwd +
                ", dz='" + dz + '\'' +
                ", equipbinid='" + equipbinid + '\'' +
                ", flxlx='" + flxlx + '\'' +
                ", flxlxmc='" + flxlxmc + '\'' +
                ", mc='" + mc + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", minLat='" + minLat + '\'' +
                ", maxLat='" + maxLat + '\'' +
                ", minLng='" + minLng + '\'' +
                ", maxLng='" + maxLng + '\'' +
                ", sfsy='" + sfsy + '\'' +
                ", sfgz=" + sfgz +
                ", type=" + type +
                '}';
    }

    /**
     * Non-static inner class, so building one outside deserialization needs an enclosing
     * InputBean, as in input.new BinInfo(); it holds flmc, ljlx, sbbh and sfmy with plain
     * accessors and its own toString.
     */
    public class BinInfo {
        String flmc;
        String ljlx;
        String sbbh;
        int sfmy;

        public String getFlmc() {
            return flmc;
        }

        public void setFlmc(String flmc) {
            this.flmc = flmc;
        }

        public String getLjlx() {
            return ljlx;
        }

        public void setLjlx(String ljlx) {
            this.ljlx = ljlx;
        }

        public String getSbbh() {
            return sbbh;
        }

        public void setSbbh(String sbbh) {
            this.sbbh = sbbh;
        }

        public int getSfmy() {
            return sfmy;
        }

        public void setSfmy(int sfmy) {
            this.sfmy = sfmy;
        }

        @Override
        public String toString() {
            return "BinInfo{" +
                    "flmc='" + flmc + '\'' +
                    ", ljlx='" + ljlx + '\'' +
                    ", sbbh='" + sbbh + '\'' +
                    ", sfmy=" + sfmy +
                    '}';
        }
    }


}
