/*
 * Extends BaseResponse2 and adds data, a list of idle-goods entries read through getters only;
 * data is null until set.
 */
package lanranor.com.lyclassify.home.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse2;

/**
 * 好物搜索结果
 */
public class GoodThingSearchInfo extends BaseResponse2 {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String idlegoodsid;
        private String title;
        /**
         * 首图地址
         */
        private String pic;
        /**
         * saleprice is a string, so price arithmetic or sorting by price needs parsing first.
         */
        private String saleprice;
        private String communityName;

        public String getIdlegoodsid() {
            return idlegoodsid;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getSaleprice() {
            return saleprice;
        }

        public String getCommunityName() {
            return communityName;
        }
    }
}
