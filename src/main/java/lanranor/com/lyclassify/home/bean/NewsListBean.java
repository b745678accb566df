package lanranor.com.lyclassify.home.bean;

import com.google.gson.annotations.SerializedName;

import lanranor.com.lyclassify.net.bean.BaseResponse;

public class NewsListBean extends BaseResponse {

    @SerializedName("id")
    public int id;
    @SerializedName("UpdateTime")
    public String UpdateTime;
    @SerializedName("NewTitle")
    public String NewTitle;
    @SerializedName("categoryId")
    public int categoryId;
    @SerializedName("hitCount")
    public int hitCount;
    @SerializedName("SmallImage")
    public String SmallImage;
    /**
     * The key is lowercase "newContent" here but "NewContent" in TopNewBean. Gson matches keys
     * case-sensitively, so the two are not interchangeable.
     */
    @SerializedName("newContent")
    public String newContent;

}
