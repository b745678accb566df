/*
 * Maps a self-check record: image path, citizen info, star level, status and pick fields.
 */
package lanranor.com.lyclassify.home.bean;

import com.google.gson.annotations.SerializedName;

import lanranor.com.lyclassify.net.bean.BaseResponse;

public class SelfCheckRecoderBean extends BaseResponse {
    @SerializedName("imagePath")
    public String imagePath;
    @SerializedName("citizenInfo")
    public String citizenInfo;
    /**
     * The JSON key is "str" but the field is starLevel; only the annotation ties them.
     */
    @SerializedName("str")
    public int starLevel;
    @SerializedName("statu")
    public int statu;
    @SerializedName("intPick")
    public String intPick;
    /**
     * Unannotated, so Gson reads this from a key named exactly intCause.
     */
    public String intCause;
    @SerializedName("pickTime")
    public String pickTime;


}
