/*
 * Holds a community id and name read from two JSON keys, and is Serializable, unlike the
 * same-named class nested in CommunitListBean.
 */
package lanranor.com.lyclassify.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommunitBean  implements Serializable {

    @SerializedName("communityId")
    public String communityId;
    @SerializedName("communityName")
    public String communityName;

}
