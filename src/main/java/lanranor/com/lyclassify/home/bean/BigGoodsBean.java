/*
 * Holds a list of large goods categories. Each category has an id, a name, a garType and child
 * types, and each child type carries a name, a garType and start and end values kept as strings.
 * Every level implements Serializable, so the whole tree can go through Java serialization, for
 * example as an Intent extra.
 */
package lanranor.com.lyclassify.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * description：大品类的bean
 */
public class BigGoodsBean implements Serializable {

    @SerializedName("bigTypes")
    public List<BigType> bigTypes;

    /**
     * As a non-static inner class it keeps a reference to its enclosing BigGoodsBean. Java
     * serialization writes that reference too, which works only because the outer class is
     * Serializable as well.
     */
    public class BigType implements Serializable {

        @SerializedName("goodsTypeId")
        public String goodsTypeId;
        @SerializedName("name")
        public String name;
        @SerializedName("garType")
        public String garType;
        @SerializedName("childTypes")
        public List<ChildType> childTypes;


        public class ChildType implements Serializable {

            @SerializedName("name")
            public String name;
            @SerializedName("endintegarl")
            public String endintegarl;
            @SerializedName("garType")
            public String garType;
            @SerializedName("startintegral")
            public String startintegral;
            /**
             * Unlike the other fields it has no SerializedName annotation, and it starts as false
             * when a ChildType is created.
             */
            public boolean isSelect;
        }
    }
}
