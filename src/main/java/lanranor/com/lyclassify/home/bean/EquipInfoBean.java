/*
 * Models the device data shown on the map. A response extending BaseResponse carries four lists:
 * garbage boxes, dispensers, bottle recovery points and merchants. Every element extends the
 * abstract BaseEquipInfoBean, which implements ClusterItem and turns the baiduLat and baiduLng
 * pair into a LatLng for clustering. Each subclass supplies getBitmapDescriptor and picks a
 * drawable from its own state, such as the full flag or remaining counts. Clustering code can
 * therefore treat all four kinds alike while the marker icon differs by kind.
 */
package lanranor.com.lyclassify.home.bean;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * description：地图上要显示的设备信息
 */
public class EquipInfoBean extends BaseResponse {

    /**
     * Gson leaves a list null when its key is absent from the JSON, so each list should be checked
     * before iterating.
     */
    @SerializedName("garbageBox")
    public List<GarbageBox> garbageBox;
    @SerializedName("dispenser")
    public List<Dispenser> dispenser;
    @SerializedName("bottleRecovery")
    public List<BottleRecovery> bottleRecovery;
    @SerializedName("merchants")
    public List<Merchants> merchants;


    /**
     * 设备基类，抽取在地图上要显示的字段
     */
    public abstract class BaseEquipInfoBean implements ClusterItem {
        /**
         * Primitive doubles default to 0.0 when a key is missing, which places the item at 0,0
         * instead of failing.
         */
        @SerializedName("baiduLng")
        public double baiduLng;
        @SerializedName("baiduLat")
        public double baiduLat;

        @Override
        public LatLng getPosition() {
            // LatLng expects latitude first, so baiduLat must come before baiduLng; a new LatLng
            // is built on every call.
            LatLng latLng = new LatLng(baiduLat, baiduLng);
            return latLng;
        }
    }

    /**
     * 垃圾箱
     */
    public class GarbageBox extends BaseEquipInfoBean {
        @SerializedName("communityName")
        public String communityName;


        @SerializedName("equipId")
        public String equipId;
        @SerializedName("equipNo")
        public String equipNo;
        @SerializedName("equipPosition")
        public String equipPosition;

        @SerializedName("isWeight")
        public int isWeight;
        /**
         * isDefult:是否满载  1-满载
         */
        @SerializedName("isDefult")
        public int isFull;
        @SerializedName("equipClassify")
        public String equipClassify;
        @SerializedName("trashType")
        public String trashType;

        /**
         * Icon choice: a trashType of 01 gives the classify box images, 02 gives the recyclable
         * images, and any other value, including null, falls back to the 01 images. Only isFull
         * equal to 1 counts as full, so 0 or 2 show the normal image. For example, 02 with isFull
         * 1 yields pic_recyclable_full. The constant comes first in each equals call, so a null
         * trashType does not throw.
         */
        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            // 按垃圾袋类型和是否满载选择图标
            if ("01".equals(trashType)) {
                //判断是否满载
                return BitmapDescriptorFactory
                        .fromResource(isFull == 1 ? R.drawable.pic_classify_box_full : R.drawable.pic_classify_box_normal);
            } else if (("02").equals(trashType)) {
                return BitmapDescriptorFactory
                        .fromResource(isFull == 1 ? R.drawable.pic_recyclable_full : R.drawable.pic_recyclable_box_normal);

            } else {
                // This fallback repeats the 01 branch, so an unknown trashType looks like a
                // classify box.
                return BitmapDescriptorFactory
                        .fromResource(isFull == 1 ? R.drawable.pic_classify_box_full : R.drawable.pic_classify_box_normal);

            }

        }
    }


    /**
     * 投放器
     */
    public class Dispenser extends BaseEquipInfoBean {


        @SerializedName("communityName")
        public String communityName;


        @SerializedName("equipId")
        public String equipId;
        @SerializedName("equipNo")
        public String equipNo;

        @SerializedName("equipPosition")
        public String equipPosition;
        @SerializedName("kitchenRem")
        public int kitchenRem;
        @SerializedName("otherRem")
        public int otherRem;
        @SerializedName("equipClassify")
        public String equipClassify;
        @SerializedName("isDefult")
        public int isFull;
        @SerializedName("terminalUpType")
        public String terminalUpType;
        @SerializedName("terminalType")
        public int terminalType;


        /**
         * The icon depends only on the sum of kitchenRem and otherRem, not on isFull. For example,
         * 0 and 3 give 3, so the normal icon shows. 0 and 0 give the full icon, and 2 with -5 sums
         * to -3, which also gives the full icon.
         */
        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            return BitmapDescriptorFactory.fromResource((kitchenRem + otherRem) > 0 ? R.drawable.pic_provider_normal : R.drawable.pic_provider_full);
        }
    }

    /**
     * 瓶子回收站
     */
    public class BottleRecovery extends BaseEquipInfoBean {
        @SerializedName("equipId")
        public String equipId;
        @SerializedName("equipNo")
        public String equipNo;
        @SerializedName("equipPosition")
        public String equipPosition;
        @SerializedName("isDefult")
        public int isFull;
        @SerializedName("equipClassify")
        public String equipClassify;
        @SerializedName("communityName")
        public String communityName;


        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            // Full only when isFull is exactly 1; any other value shows the normal bottle icon.
            return BitmapDescriptorFactory.fromResource(isFull == 1 ? R.drawable.pic_bottle_recycle_full : R.drawable.pic_bottle_recycle_normal);

        }
    }


    /**
     * merchants 商家信息
     */

    public class Merchants extends BaseEquipInfoBean {


        @SerializedName("merchantName")
        public String merchantName;
        @SerializedName("storeName")
        public String storeName;


        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            // Every merchant gets the same store icon, whatever its names hold.
            return BitmapDescriptorFactory.fromResource(R.drawable.pic_merchant_store);

        }
    }


}
