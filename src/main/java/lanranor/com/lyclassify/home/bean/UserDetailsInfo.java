/*
 * Data holder that extends BaseResponse with one public user record and a public list of group
 * records; the outer class and both nested types implement Serializable, so a whole instance can
 * go through Java serialization together.
 */
package lanranor.com.lyclassify.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse;

public class UserDetailsInfo extends BaseResponse implements Serializable {

    /**
     * The JSON key userInfo differs from the field name; the other annotations repeat their field
     * names, which keeps the keys fixed if the fields are renamed.
     */
    @SerializedName("userInfo")
    public UserInfoBean mUserInfoBean;
    @SerializedName("groupList")
    public List<GroupInfoBean> groupList;

    public class UserInfoBean implements Serializable{
        @SerializedName("cashierRole")
        public int cashierRole;
        @SerializedName("headImage")
        public String headImage;
        @SerializedName("intCurrency")
        public long intCurrency;
        @SerializedName("sex")
        public String sex;
        @SerializedName("userName")
        public String userName;
        @SerializedName("userid")
        public String userid;
        @SerializedName("userRole")
        public int userRole;
    }

    public class GroupInfoBean implements Serializable{
        @SerializedName("citizenId")
        public String citizenId;
        @SerializedName("hostName")
        public String hostName;
        @SerializedName("BlockName")
        public String BlockName;
        @SerializedName("hostNo")
        public String hostNo;
        @SerializedName("intCurrency")
        public long intCurrency;
    }
}
