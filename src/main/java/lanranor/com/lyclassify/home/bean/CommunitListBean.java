/*
 * Parses a community list response into a list of id and name pairs.
 */
package lanranor.com.lyclassify.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description：获取社区名称列表
 */
public class CommunitListBean {


    @SerializedName("communityList")
    public List<CommunitBean> communityList;

    /**
     * The list's elements are this nested class, not the top-level CommunitBean, and it is
     * non-static and not Serializable.
     */
    public class CommunitBean {

        @SerializedName("communityId")
        public String communityId;
        @SerializedName("communityName")
        public String communityName;
    }
}
