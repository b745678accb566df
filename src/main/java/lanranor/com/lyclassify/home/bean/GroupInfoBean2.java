/*
 * Maps group details onto public fields of a BaseResponse subclass, naming each JSON key with
 * Gson's @SerializedName.
 */
package lanranor.com.lyclassify.home.bean;

import com.google.gson.annotations.SerializedName;

import lanranor.com.lyclassify.net.bean.BaseResponse;

public class GroupInfoBean2 extends BaseResponse{

    @SerializedName(value="citizenId")
    public String citizenId;
    @SerializedName(value="memberCount")
    public int memberCount;
    @SerializedName(value="hostName")
    public String hostName;
    @SerializedName(value="intCurrency")
    public int intCurrency;
    /**
     * The key shopExchangeCode fills kitchenQR and integralCredits fills otherQR, so these Java
     * names differ from their JSON keys.
     */
    @SerializedName(value="shopExchangeCode")
    public String kitchenQR;
    @SerializedName(value="integralCredits")
    public String otherQR;
    @SerializedName(value="hostNo")
    public String hostNo;
    @SerializedName(value="BlockName")
    public String BlockName;
}
