/*
 * Pending join requests awaiting review: the inherited code and msg plus a list of applicants,
 * each with a request id, account id, avatar image, user name, and the owner name and house number
 * they apply under.
 */
package lanranor.com.lyclassify.home.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 待审核的入群申请
 */
public class WaitExamineBean extends BaseResponse {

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
         * 申请记录 id
         */
        private String id;
        private String accountId;
        private String headImage;
        private String userName;
        private String hostName;
        private String hostNo;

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

        public String getHostName() {
            return hostName;
        }

        public String getHostNo() {
            return hostNo;
        }
    }
}
