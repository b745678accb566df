/*
 * Response data that extends BaseResponse with two public lists, one of address records and one of
 * account records, each field mapped to a JSON key through Gson's SerializedName. Each nested type
 * is Serializable like the outer class, so the whole response can go through Java serialization
 * together.
 */
package lanranor.com.lyclassify.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse;

public class UserRecycleInfo extends BaseResponse implements Serializable {
    @SerializedName("address")
    public List<AddressInfo> address;

    @SerializedName("accountInfo")
    public List<AccountInfo> accountInfo;

    public class AddressInfo implements Serializable {
        @SerializedName("addrId")
        public String addrId;
        @SerializedName("city")
        public String city;
        @SerializedName("communityId")
        public String communityId;
        @SerializedName("province")
        public String province;
        @SerializedName("communityName")
        public String communityName;
        /**
         * Held as a String, so any check on it is a text comparison rather than a boolean test.
         */
        @SerializedName("isDefault")
        public String isDefault;
        @SerializedName("streetId")
        public String streetId;
        @SerializedName("streetName")
        public String streetName;
        @SerializedName("specificAddress")
        public String specificAddress;
        @SerializedName("contactPhone")
        public String contactPhone;
        @SerializedName("contactPerson")
        public String contactPerson;
        @SerializedName("contactAddress")
        public String contactAddress;
        @SerializedName("area")
        public String area;
        @SerializedName("citizenId")
        public String citizenId;
    }

    public class AccountInfo implements Serializable {
        @SerializedName("accountId")
        public String accountId;
        /**
         * The only non-String field in AccountInfo; as a primitive it reads 0 when the key is
         * absent.
         */
        @SerializedName("accountType")
        public int accountType;

        @SerializedName("hostName")
        public String hostName;
        @SerializedName("citizenId")
        public String citizenId;
        @SerializedName("hostNo")
        public String hostNo;
    }


}
