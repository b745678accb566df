/*
 * Describes one map point that is either a bag dispenser or a merchant, chosen by type; getters
 * expose its details and the override picks a marker icon from type and the two remaining counts.
 */
package lanranor.com.lyclassify.home.bean;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

import lanranor.com.lyclassify.R;

/**
 * 周边服务：商家，type 为 0 时是发袋机（带厨余、其他垃圾袋余量），坐标在父类的 dtwd / dtjd
 */
public class MarketBean extends BaseEquipClusterBean {

    /**
     * 名称
     */
    private String mc;
    /**
     * 设备类型名称
     */
    private String sblx;
    /**
     * 地址
     */
    private String dz;
    /**
     * 距离，单位米
     */
    private int distance;
    /**
     * 0 发袋机，其它为商家
     */
    private int type;
    /**
     * 是否支持积分兑换垃圾袋，0 不支持
     */
    private int jfdh;
    /**
     * Remaining kitchen and other bag counts; only their sum matters for the icon, and only when
     * type is 0.
     */
    private int kitchenRem;
    private int otherRem;

    public String getMc() {
        return mc;
    }

    public String getSblx() {
        return sblx;
    }

    public String getDz() {
        return dz;
    }

    public int getDistance() {
        return distance;
    }

    public int getType() {
        return type;
    }

    public int getJfdh() {
        return jfdh;
    }

    public int getKitchenRem() {
        return kitchenRem;
    }

    public int getOtherRem() {
        return otherRem;
    }

    /**
     * 发袋机按有无余袋取图标，与 EquipInfoBean.Dispenser 相同；商家用商店图标
     */
    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        // Dispenser case: kitchenRem 3 and otherRem 0 sum to 3, giving the normal icon; both 0 sum
        // to 0, giving the full icon.
        if (type == 0) {
            return BitmapDescriptorFactory.fromResource((kitchenRem + otherRem) > 0 ? R.drawable.pic_provider_normal : R.drawable.pic_provider_full);
        }
        return BitmapDescriptorFactory.fromResource(R.drawable.pic_merchant_store);
    }
}
