/*
 * Maps an order list into nested objects. Each OrderBean carries contact details, long-valued day
 * and creation fields, int status codes and a list of OrderExt lines giving goods name, count,
 * credits, unit and type. Keys are bound through @SerializedName, so renaming a Java field leaves
 * the JSON mapping unchanged. All three levels implement Serializable.
 */
package lanranor.com.lyclassify.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderDetailsBean implements Serializable {

    @SerializedName("orderList")
    public List<OrderBean> orderList;

    /**
     * OrderBean and OrderExt are non-static inner classes, so each instance holds a hidden
     * reference to its enclosing object; Java serialization writes that reference too, which is
     * why the outer classes must be Serializable as well.
     */
    public class OrderBean implements Serializable{
        @SerializedName("ordersn")
        public String ordersn;
        @SerializedName("contactPerson")
        public String contactPerson;
        @SerializedName("contactPhone")
        public String contactPhone;
        @SerializedName("contactAddress")
        public String contactAddress;
        @SerializedName("expectedDay")
        public long expectedDay;
        @SerializedName("expectedTimeZone")
        public int expectedTimeZone;
        @SerializedName("confirmDay")
        public long confirmDay;
        @SerializedName("confirmTimeZone")
        public int confirmTimeZone;
        @SerializedName("waiter")
        public String waiter;
        @SerializedName("waiterName")
        public String waiterName;
        @SerializedName("waiterPhone")
        public String waiterPhone;
        @SerializedName("remark")
        public String remark;
        @SerializedName("citizenId")
        public String citizenId;
        @SerializedName("createTime")
        public long createTime;
        @SerializedName("orderstatus")
        public int orderstatus;
        @SerializedName("accountType")
        public String accountType;


        @SerializedName("orderExtList")
        public List<OrderExt> orderExtList;

        public class OrderExt implements Serializable{
            @SerializedName("goodsName")
            public String goodsName;
            /**
             * goodsCount and goodsCredits are Strings here, unlike the int goodsCount in
             * RecyclableBean, so arithmetic on them needs parsing first.
             */
            @SerializedName("goodsCount")
            public String goodsCount;
            @SerializedName("goodsCredits")
            public String goodsCredits;
            @SerializedName("goodsUnit")
            public String goodsUnit;
            @SerializedName("extType")
            public int extType;
        }

    }



}
