/*
 * Logged-in user data split into two nested holders: OwnerBean for the household record and
 * GreenuserBean for the account. Both are read through getters, apart from their public QR fields.
 */
package lanranor.com.lyclassify.app.bean;

/**
 * 登录返回的用户信息：业主与绿色账户
 */
public class UserInfoBean {
    private OwnerBean owner;
    private GreenuserBean greenuser;

    public OwnerBean getOwner() {
        return owner;
    }

    public GreenuserBean getGreenuser() {
        return greenuser;
    }

    /**
     * Household record with ids for owner, account, project, community and unit, plus the house
     * number and names, all read-only through getters.
     */
    public static class OwnerBean {
        private String ownerId;
        private String accountId;
        private String projectId;
        private String communityId;
        private String munitId;
        private String hostNo;
        private String hostName;
        private String communityName;
        private String munitName;
        /**
         * kitchenQR and otherQR are public fields with no getters, so callers read and write them
         * directly.
         */
        public String kitchenQR;
        public String otherQR;

        public String getOwnerId() {
            return ownerId;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getMunitId() {
            return munitId;
        }

        public String getHostNo() {
            return hostNo;
        }

        public String getHostName() {
            return hostName;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getMunitName() {
            return munitName;
        }
    }

    /**
     * Account record with id, phone, stored password, city and account id. It has its own public
     * kitchenQR and otherQR, which are separate from the ones in OwnerBean.
     */
    public static class GreenuserBean {
        private String greenUserId;
        private String userPhone;
        private String userPassword;
        private String city;
        /**
         * OwnerBean has an accountId field too, so check which holder a value is read from.
         */
        private String accountId;
        public String kitchenQR;
        public String otherQR;

        public String getGreenUserId() {
            return greenUserId;
        }

        public String getUserPhone() {
            return userPhone;
        }

        /**
         * Returns the password string exactly as it was received.
         */
        public String getUserPassword() {
            return userPassword;
        }

        public String getCity() {
            return city;
        }

        public String getAccountId() {
            return accountId;
        }
    }
}
