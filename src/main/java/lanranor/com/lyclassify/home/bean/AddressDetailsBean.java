/*
 * Describes a four-level region tree read from JSON: a list of provinces, each holding cities,
 * each holding areas, each holding streets. Every level carries a munitid and a name under the
 * same two keys.
 */
package lanranor.com.lyclassify.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description：某社区地址信息
 */
public class AddressDetailsBean {

    @SerializedName("province")
    public List<ProvinceBean> province;


    /**
     * This and the deeper classes are non-static inner classes, so building one with new outside
     * deserialization needs an enclosing instance, as in outer.new ProvinceBean().
     */
    public class ProvinceBean {

        @SerializedName("munitid")
        public String munitid;
        @SerializedName("name")
        public String name;
        @SerializedName("city")
        public List<CityBean> city;

        public class CityBean {

            @SerializedName("munitid")
            public String munitid;
            @SerializedName("name")
            public String name;
            @SerializedName("area")
            public List<AreaBean> area;

            public class AreaBean {

                @SerializedName("munitid")
                public String munitid;
                @SerializedName("name")
                public String name;
                @SerializedName("street")
                public List<StreeBean> street;

                public class StreeBean {

                    @SerializedName("munitid")
                    public String munitid;
                    @SerializedName("name")
                    public String name;
                }
            }
        }
    }
}
