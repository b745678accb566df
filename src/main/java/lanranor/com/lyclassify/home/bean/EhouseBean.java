/*
 * Describes one eco house on the map: getters expose its text fields and distance, and an override
 * of the base class method supplies its marker icon.
 */
package lanranor.com.lyclassify.home.bean;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

import lanranor.com.lyclassify.R;

/**
 * 周边服务：环保屋，坐标在父类的 dtwd / dtjd
 */
public class EhouseBean extends BaseEquipClusterBean {

    /**
     * 街道名称
     */
    private String jdmc;
    /**
     * 环保屋地址
     */
    private String hbwdz;
    /**
     * 联系方式
     */
    private String lxfs;
    /**
     * 开放时间
     */
    private String kfsj;
    /**
     * 距离，单位米
     */
    private int distance;

    public String getJdmc() {
        return jdmc;
    }

    public String getHbwdz() {
        return hbwdz;
    }

    public String getLxfs() {
        return lxfs;
    }

    public String getKfsj() {
        return kfsj;
    }

    public int getDistance() {
        return distance;
    }

    /**
     * Returns the same recycle icon for every eco house, whatever its fields hold; each call asks
     * BitmapDescriptorFactory afresh, nothing is cached.
     */
    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.pic_recycle_sass);
    }
}
