/*
 * Callbacks the list adapter uses to request and gate paging.
 */
package lanranor.com.lyclassify.home.adapter.shelflist;

public interface LoadMoreListener {
    boolean isRefreshing();
    void onLoadMore();
}
