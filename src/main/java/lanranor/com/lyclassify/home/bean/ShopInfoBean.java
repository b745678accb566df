/*
 * Merchant information bound to a cashier: the inherited code and msg plus a data object with the
 * merchant's user id, branch name, shop name and mobile phone, each returned as received.
 */
package lanranor.com.lyclassify.home.bean;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 收银员绑定的商户信息
 */
public class ShopInfoBean extends BaseResponse {

    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the reply carries no data object, so check it before reading the merchant fields.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 商户（收银员）用户 id
         */
        private String userId;
        private String branchName;
        private String bshopName;
        private String mobilephone;

        public String getUserId() {
            return userId;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getBshopName() {
            return bshopName;
        }

        public String getMobilephone() {
            return mobilephone;
        }
    }
}
