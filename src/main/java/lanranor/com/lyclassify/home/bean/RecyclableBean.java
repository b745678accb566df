/*
 * Holds one goods entry with a name, an int count and an int kind code, all set by the only
 * constructor; the public fields can still be changed afterwards.
 */
package lanranor.com.lyclassify.home.bean;

import com.google.gson.annotations.SerializedName;

public class RecyclableBean{

    public RecyclableBean(String goodsName, int goodsCount, int garKind) {
        this.goodsName = goodsName;
        this.goodsCount = goodsCount;
        this.garKind = garKind;
    }

    @SerializedName("goodsName")
    public String goodsName ;
    @SerializedName("goodsCount")
    public int goodsCount;
    @SerializedName("garKind")
    public int garKind;
}
