/*
 * The outer class has no members of its own; only the nested DataBean carries data, read-only
 * through getters.
 */
package lanranor.com.lyclassify.home.bean;

/**
 * 收银员扫居民二维码查到的居民信息，按 ApiResponse2&lt;CitizenInfoByQrCodeBean.DataBean&gt; 解析
 */
public class CitizenInfoByQrCodeBean {

    /**
     * Static nested, so it can be created and used without any instance of the outer class.
     */
    public static class DataBean {
        private String citizenId;
        private String hostName;
        private String hostNo;
        private String mobilephone;
        private String userType;
        /**
         * 可用积分
         */
        private int intCurrency;

        public String getCitizenId() {
            return citizenId;
        }

        public String getHostName() {
            return hostName;
        }

        public String getHostNo() {
            return hostNo;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public String getUserType() {
            return userType;
        }

        /**
         * intCurrency is an int, so it reads 0 points until set, never null.
         */
        public int getIntCurrency() {
            return intCurrency;
        }
    }
}
