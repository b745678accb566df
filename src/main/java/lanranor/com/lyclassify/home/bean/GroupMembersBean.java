/*
 * Exposes the inherited code and msg; data lists members, null until set, each read-only through
 * getters.
 */
package lanranor.com.lyclassify.home.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 群组成员列表
 */
public class GroupMembersBean extends BaseResponse {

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

    public static class DataBean {
        /**
         * 成员记录 id，移除成员时回传
         */
        private String id;
        /**
         * A second identifier, distinct from the record id above; each has its own getter.
         */
        private String accountId;
        private String headImage;
        private String userName;
        /**
         * "管理员" 或 "成员"
         */
        private String userRole;
        private String mobilephone;

        public String getId() {
            return id;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * The role is free text, so checks must compare with equals against the exact words, not
         * with ==.
         */
        public String getUserRole() {
            return userRole;
        }

        public String getMobilephone() {
            return mobilephone;
        }
    }
}
