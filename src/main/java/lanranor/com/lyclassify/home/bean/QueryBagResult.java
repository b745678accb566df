/*
 * Exposes the inherited code and msg; data, null until set, holds the drop status.
 */
package lanranor.com.lyclassify.home.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 查询掉袋状态的返回
 */
public class QueryBagResult extends BaseResponse {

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
        /**
         * 0 掉袋失败，1 掉袋成功
         */
        private int status;

        /**
         * status is an int, so before it is set it reads 0, the failure value.
         */
        public int getStatus() {
            return status;
        }
    }
}
