/*
 * Holds a parsed shop-list response: code and msg come from BaseResponse, and data is a list of
 * entries. Each entry gives the user id, name, mobile phone, shop, branch and bind status, all as
 * strings. The class has only getters, so the values come from whatever fills the fields when the
 * response is read.
 */
package lanranor.com.lyclassify.mine.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 可绑定的商户（收银员）列表
 */
public class GetShopListBean extends BaseResponse {

    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One bindable cashier with their shop; bindStatus is kept as text, not as a number.
     */
    public static class DataBean {
        private String userId;
        private String userName;
        private String mobilephone;
        private String shopName;
        private String branchName;
        /**
         * 绑定状态
         */
        private String bindStatus;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public String getShopName() {
            return shopName;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getBindStatus() {
            return bindStatus;
        }
    }
}
