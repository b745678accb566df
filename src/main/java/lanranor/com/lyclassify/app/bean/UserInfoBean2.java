/*
 * Extends BaseResponse with two nested records that Gson maps from the JSON keys owner and
 * greenuser into the m-prefixed fields. The nested classes expose public fields with no accessors,
 * so callers read and write them directly.
 */
package lanranor.com.lyclassify.app.bean;

import com.google.gson.annotations.SerializedName;

import lanranor.com.lyclassify.net.bean.BaseResponse;

public class UserInfoBean2 extends BaseResponse {

    @SerializedName("owner")
    private OwnerBean mOwnerBean;
    @SerializedName("greenuser")
    private GreenuserBean mGreenuserBean;

    public OwnerBean getOwnerBean() {
        return mOwnerBean;
    }

    public void setOwnerBean(OwnerBean ownerBean) {
        mOwnerBean = ownerBean;
    }

    public GreenuserBean getGreenuserBean() {
        return mGreenuserBean;
    }

    public void setGreenuserBean(GreenuserBean greenuserBean) {
        mGreenuserBean = greenuserBean;
    }

    public static class OwnerBean {

        public String ownerId;
        public String accountId;
        public String projectId;
        public String communityId;
        public String munitId;
        public String hostNo;
        public String hostName;
        public String ownerPhone;
        public int isDel;
        public int islock;
        public long addTime;
        public String communityName;
        public String munitName;
        public String kitchenQR;
        public String otherQR;
    }

    public static class GreenuserBean {

        public String greenUserId;
        public String userName;
        public String userPhone;
        public String userPassword;
        public String headImage;
        public String sex;
        public String city;
        /**
         * birthday and registerTime are longs, so a missing key leaves them at 0 rather than null.
         */
        public long birthday;
        public long registerTime;
        public String accountId;
        public String kitchenQR;
        public String otherQR;
    }
}
