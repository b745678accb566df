/*
 * Holds a classification lookup: newslist lists matched items, each with a name and a numeric
 * category.
 */
package lanranor.com.lyclassify.home.bean;

import java.util.List;

import lanranor.com.lyclassify.net.bean.BaseResponse;

/**
 * 垃圾分类查询结果
 */
public class ClassifyResultBean extends BaseResponse {

    /**
     * No initializer, so newslist is null until set; check for null before iterating.
     */
    private List<NewslistBean> newslist;

    public List<NewslistBean> getNewslist() {
        return newslist;
    }

    public static class NewslistBean {
        private String name;
        /**
         * 0 可回收物，1 有害垃圾，2 厨余垃圾，3 其他垃圾
         */
        private int type;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
