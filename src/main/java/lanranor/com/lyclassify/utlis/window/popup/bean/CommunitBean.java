/*
 * Serializable community record; Gson maps the two ids by key, and orderid by its field name.
 */
package lanranor.com.lyclassify.utlis.window.popup.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommunitBean implements Serializable {
    @SerializedName("communityId")
    public String communityId;
    @SerializedName("communityName")
    public String communityName;
    public String orderid;
}
