/*
 * Maps a reply with code, msg and a list of Image entries onto public fields, each tied to its
 * JSON key through Gson's @SerializedName.
 */
package lanranor.com.lyclassify.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageBean {
    @SerializedName(value="code")
    public int code;
    @SerializedName(value="msg")
    public String msg;
    /**
     * Null when the key is absent from the reply or the field was never assigned.
     */
    @SerializedName(value="data")
    public List<Image> data;

    /**
     * A non-static inner class, so creating one in code outside deserialization needs an enclosing
     * ImageBean instance, as in outer.new Image().
     */
    public class Image {
        @SerializedName(value="id")
        public int id;
        @SerializedName(value="NewTitle")
        public String NewTitle;
        @SerializedName(value="NewInfo")
        public String NewInfo;
        @SerializedName(value="SmallImage")
        public String SmallImage;
        @SerializedName(value="hitCount")
        public int hitCount;
        @SerializedName(value="bigImage")
        public String bigImage;
        @SerializedName(value="UpdateTime")
        public String UpdateTime;
        @SerializedName(value="categoryId")
        public int categoryId;
        @SerializedName(value="newContent")
        public String newContent;
    }
}
