/*
 * Holds the groups the user belongs to: data adds a pending-request count and a group list whose
 * entries can travel between screens. Only GroupListBean is Serializable; as a static nested class
 * it keeps no reference to DataBean or the outer bean, so neither of those needs to be.
 */
package lanranor.com.lyclassify.home.bean;

import java.io.Serializable;
import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 我加入的分类群组（业主户）列表
 */
public class MyGroupListBean extends BaseResponse {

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
         * 待审核的入群申请数
         */
        private int unjoinCount;
        /**
         * groupList has no initializer and is null until set; check before iterating.
         */
        private List<GroupListBean> groupList;

        /**
         * unjoinCount is an int, so it reads 0, no pending requests, until set.
         */
        public int getUnjoinCount() {
            return unjoinCount;
        }

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        /**
         * 放进 Intent / Bundle 在页面间传递，所以要可序列化
         */
        public static class GroupListBean implements Serializable {
            private String citizenId;
            private String hostName;
            private String hostNo;
            private String BlockName;
            /**
             * "管理员" 或 "成员"
             */
            private String memberRole;
            /**
             * All fields are String or int, which serialize; a field of a non-serializable type
             * would make passing this entry fail.
             */
            private int intCurrency;
            private int memberCount;
            /**
             * 其他垃圾二维码内容
             */
            private String otherQR;
            /**
             * 厨余垃圾二维码内容
             */
            private String kitchenQR;

            public String getCitizenId() {
                return citizenId;
            }

            /**
             * Only citizenId and hostName have setters, so they are the only fields code can
             * change after the object is built.
             */
            public void setCitizenId(String citizenId) {
                this.citizenId = citizenId;
            }

            public String getHostName() {
                return hostName;
            }

            public void setHostName(String hostName) {
                this.hostName = hostName;
            }

            public String getHostNo() {
                return hostNo;
            }

            public String getBlockName() {
                return BlockName;
            }

            public String getMemberRole() {
                return memberRole;
            }

            public int getIntCurrency() {
                return intCurrency;
            }

            public int getMemberCount() {
                return memberCount;
            }

            public String getOtherQR() {
                return otherQR;
            }

            public String getKitchenQR() {
                return kitchenQR;
            }
        }
    }
}
