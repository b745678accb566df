/*
 * Abstract base for map cluster items: subclasses inherit two coordinates and getPosition, and
 * must supply the remaining ClusterItem methods themselves.
 */
package lanranor.com.lyclassify.home.bean;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.model.LatLng;

/**
 * description：  聚合类型的bean 基类
 */
public abstract class BaseEquipClusterBean implements ClusterItem {
    public double dtwd;
    public double dtjd;

    @Override
    public LatLng getPosition() {
        // LatLng takes latitude first, so dtwd is passed as latitude and dtjd as longitude, and
        // each call builds a new object.
        LatLng latLng = new LatLng(dtwd, dtjd);
        return latLng;
    }

    @Override
    public String toString() {
        return "BaseEquipClusterBean{" +
                "baiduLng=" + dtwd +
                ", baiduLat=" + dtjd +
                '}';
    }
}
