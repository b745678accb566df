package lanranor.com.lyclassify.home.bean;

import com.google.gson.annotations.SerializedName;

import lanranor.com.lyclassify.net.bean.BaseResponse;

public class TopNewBean extends BaseResponse {

    @SerializedName("id")
    public int id;
    @SerializedName("NewInfo")
    public String NewInfo;
    @SerializedName("UpdateTime")
    public String UpdateTime;
    @SerializedName("NewTitle")
    public String NewTitle;
    /**
     * "NewContent" is capitalised here but lowercase in NewsListBean. Gson keys are
     * case-sensitive, so a mismatch leaves the field null.
     */
    @SerializedName("NewContent")
    public String NewContent;
    @SerializedName("SmallImage")
    public String SmallImage;
    @SerializedName("BigImage")
    public String BigImage;
    @SerializedName("hitCount")
    public int hitCount;
}
