/*
 * Read-only response for one reclaim reservation: the inherited code and msg, and a data object
 * with contact details, millisecond timestamps, the chosen half-day slot, a status code and a list
 * of recycled items. Nothing here sets values; they arrive when the response is parsed into the
 * fields, so any field the reply leaves out stays null, 0 or 0L.
 */
package lanranor.com.lyclassify.home.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 一张上门回收预约单的详情
 */
public class ReclaimInfoBean extends BaseResponse {

    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * A missing createTime, modifyTime or expectedDay reads as 0L, which formats as the epoch
     * instead of failing, so a caller cannot tell an absent time from zero.
     */
    public static class DataBean {
        private String ordersn;
        private String contactPerson;
        private String contactPhone;
        private String contactAddress;
        private String remark;
        /**
         * 下单时间，毫秒时间戳
         */
        private long createTime;
        /**
         * 最后修改（如取消）时间，毫秒时间戳
         */
        private long modifyTime;
        /**
         * 预约日期，毫秒时间戳
         */
        private long expectedDay;
        /**
         * 0 上午，1 下午
         */
        private int expectedTimeZone;
        /**
         * 0、1 进行中，2 已完成，3 已取消
         */
        private int orderstatus;
        /**
         * 完成后的回收明细
         */
        private List<ListBean> reserveOrderExt;

        public String getOrdersn() {
            return ordersn;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public String getRemark() {
            return remark;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public long getExpectedDay() {
            return expectedDay;
        }

        public int getExpectedTimeZone() {
            return expectedTimeZone;
        }

        public int getOrderstatus() {
            return orderstatus;
        }

        /**
         * Returns null when the reply carries no reserveOrderExt, so check it before iterating.
         */
        public List<ListBean> getReserveOrderExt() {
            return reserveOrderExt;
        }

        /**
         * One recycled item line. goodsCount is a double so fractional amounts such as 2.5 of the
         * unit in goodsUnit are kept, while goodsCredits is a whole number.
         */
        public static class ListBean {
            private String goodsName;
            private String goodsUnit;
            private double goodsCount;
            private int goodsCredits;

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsUnit() {
                return goodsUnit;
            }

            public double getGoodsCount() {
                return goodsCount;
            }

            public int getGoodsCredits() {
                return goodsCredits;
            }
        }
    }
}
