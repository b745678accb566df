/*
 * Response to submitting a pickup reservation: it exposes the inherited code and msg, plus a data
 * object whose only value is the new order number, ordersn.
 */
package lanranor.com.lyclassify.home.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 提交回收预约单后返回的订单编号
 */
public class ReclaimDetailInfoBean extends BaseResponse {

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

    public static class DataBean {
        private String ordersn;

        public String getOrdersn() {
            return ordersn;
        }
    }
}
