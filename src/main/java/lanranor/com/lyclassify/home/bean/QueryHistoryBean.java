/*
 * Holds one search term, set only by the constructor, with no setter.
 */
package lanranor.com.lyclassify.home.bean;

/**
 * 一条搜索历史，以 Gson 列表存在本地
 */
public class QueryHistoryBean {

    private String name;

    public QueryHistoryBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
