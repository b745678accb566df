/*
 * Setting it on BaseLoadAdapter adds the footer row, which checks hasMore before calling loadMore.
 */
package lanranor.com.lyclassify.base.adapter;

public interface OnLoadListener {

    //是否需要加载更多数据
    boolean hasMore();

    //开始加载更多
    void loadMore();

}
