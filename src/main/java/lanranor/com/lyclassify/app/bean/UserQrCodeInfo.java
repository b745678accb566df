/*
 * Extends BaseResponse with six public fields that Gson fills from matching JSON keys; a missing
 * key leaves a field at its default, 0 for integralCredits and null for the Strings.
 */
package lanranor.com.lyclassify.app.bean;

import com.google.gson.annotations.SerializedName;

import lanranor.com.lyclassify.net.bean.BaseResponse;

public class UserQrCodeInfo extends BaseResponse {

    @SerializedName("integralCredits")
    public int integralCredits;
    @SerializedName("kitchenQR")
    public String kitchenQR;
    @SerializedName("otherQR")
    public String otherQR;
    @SerializedName("communityName")
    public String communityName;

    @SerializedName("hostNo")
    public String hostNo;
    @SerializedName("shopExchangeCode")
    public String shopExchangeCode; //券
}
