/*
 * Holds a region tree parsed from a response: DataBean has a list of countries, and each level
 * down to communities holds a list of the next. Every level from province down carries a name and
 * a regionid, while the country level has only munitid and its provinces. The getters return the
 * stored lists as they are, so a level missing from the response reads null.
 */
package lanranor.com.lyclassify.home.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse2;

/**
 * 行政区划树：国家 → 省 → 市 → 区 → 街道 → 社区，每一级都有名称和区划 id
 */
public class AddressSaasDetailsBean extends BaseResponse2 {

    /**
     * Null unless the response fills it in.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * One entry per country; the nested classes below follow the response's nesting.
         */
        private List<CountryBean> country;

        public List<CountryBean> getCountry() {
            return country;
        }

        public static class CountryBean {
            /**
             * 行政单位 id，"001" 为中国
             */
            private String munitid;
            /**
             * Provinces of this country; to reach communities, walk province, city, area, street
             * and sq in turn.
             */
            private List<ProvinceBean> province;

            public String getMunitid() {
                return munitid;
            }

            public List<ProvinceBean> getProvince() {
                return province;
            }

            public static class ProvinceBean {
                private String name;
                /**
                 * regionid is kept as a String, so ids with leading zeros keep their exact form.
                 */
                private String regionid;
                private List<CityBean> city;

                public String getName() {
                    return name;
                }

                public String getRegionid() {
                    return regionid;
                }

                public List<CityBean> getCity() {
                    return city;
                }

                public static class CityBean {
                    private String name;
                    private String regionid;
                    /**
                     * Districts of this city, the level below CityBean.
                     */
                    private List<AreaBean> area;

                    public String getName() {
                        return name;
                    }

                    public String getRegionid() {
                        return regionid;
                    }

                    public List<AreaBean> getArea() {
                        return area;
                    }

                    public static class AreaBean {
                        private String name;
                        private String regionid;
                        /**
                         * Streets of this district.
                         */
                        private List<StreetBean> street;

                        public String getName() {
                            return name;
                        }

                        public String getRegionid() {
                            return regionid;
                        }

                        public List<StreetBean> getStreet() {
                            return street;
                        }

                        public static class StreetBean {
                            private String name;
                            private String regionid;
                            /**
                             * Communities of this street; SqBean is the last level and has no list
                             * of children.
                             */
                            private List<SqBean> sq;

                            public String getName() {
                                return name;
                            }

                            public String getRegionid() {
                                return regionid;
                            }

                            public List<SqBean> getSq() {
                                return sq;
                            }

                            /**
                             * 社区
                             */
                            public static class SqBean {
                                private String name;
                                /**
                                 * The community's region id, the id of the deepest level in the
                                 * tree.
                                 */
                                private String regionid;

                                public String getName() {
                                    return name;
                                }

                                public String getRegionid() {
                                    return regionid;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
