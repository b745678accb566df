/*
 * Group lookup response: the inherited code and msg plus a list of DataBean entries, each naming
 * an owner, a community, a house number and the user's role.
 */
package lanranor.com.lyclassify.app.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 扫码取袋时查到的可选业主（群组）列表
 */
public class SelectGroupResult extends BaseResponse {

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
     * One selectable owner entry; role says whether the user is the group's administrator or a
     * member.
     */
    public static class DataBean {
        private String ownerId;
        private String communityName;
        private String hostNo;
        /**
         * 群组中的角色："管理员" 或 "成员"
         */
        private String role;

        public String getOwnerId() {
            return ownerId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getHostNo() {
            return hostNo;
        }

        public String getRole() {
            return role;
        }
    }
}
