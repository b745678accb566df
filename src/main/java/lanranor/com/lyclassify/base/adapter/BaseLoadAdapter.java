/*
 * Adds a paging footer to BaseAdapter. While an OnLoadListener is set, one extra row of type
 * Integer.MIN_VALUE is added at the end and drawn from the LoadView's layout. Binding that row in
 * the next state asks the listener for more data after a short delay. addOrFlush then sets the
 * LoadView to next, none or end from the size of each page it receives.
 */
package lanranor.com.lyclassify.base.adapter;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseLoadAdapter<T> extends BaseAdapter<T> {
    //存在加载更多数据的时候可以返回总数 + 1 最后一个默认用于加载更多的View
    private final int loadViewType = Integer.MIN_VALUE;//加载更多ViewType
    private OnLoadListener loadListener;//加载更多监听
    private LoadView loadView = new DefaultLoadView();//加载更多的View
    private Handler handler = new Handler(Looper.getMainLooper());

    private int pageCount = 10;//分页时一页数据的条数

    public BaseLoadAdapter(List<T> list) {
        super(list);
    }

    public void setLoadView(LoadView loadView) {
        if (loadView != null) {
            this.loadView = loadView;
        }
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    protected boolean isDataViewType(int viewType) {
        return viewType != loadViewType;
    }

    //是否显示LoadView
    private int getLoadCount() {
        // The footer row exists only while a listener is set, and getRestCount adds it to the
        // count.
        return this.loadListener != null ? 1 : 0;
    }

    @Override
    public int getRestCount() {
        return super.getRestCount() + getLoadCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // With a listener set, position getItemCount() - 1 is the footer; every other position
        // goes to getDataItemViewType.
        if (getLoadCount() > 0 && (position + 1) == getItemCount()) {
            return loadViewType;
        } else {
            return getDataItemViewType(position);
        }
    }

    protected int getDataItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected BaseViewHolder onRestCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == loadViewType) {
            return layoutToBaseViewHoler(parent, loadView.getLoadLayoutId());
        }
        return super.onRestCreateViewHolder(parent, viewType);
    }

    @Override
    protected void onRestBindViewHolder(BaseViewHolder holder, int position) {
        super.onRestBindViewHolder(holder, position);
        if (holder.getItemViewType() == loadViewType) {
            // Position 0 means the footer is the only row, so an empty list never triggers
            // loading. With DefaultLoadView, canLoadNext is false once the state turns to loading,
            // which blocks a second request.
            if (position != 0 && loadListener.hasMore()
                    && loadView.canLoadNext()) {
                // flush is false, so no notifyItemChanged is issued inside the bind; bindState
                // below draws the loading state directly.
                loadView.setState(this, false, LoadView.STATE_LOADING);
                // loadMore runs 300 ms later, outside this bind call.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadListener.loadMore();
                    }
                }, 300);
            }
            loadView.bindState(holder);
        }
    }

    @Override
    public void addOrFlush(boolean flush, List<T> newData) {
        super.addOrFlush(flush, newData);
        if (getLoadCount() != 0) {
            // With pageCount 10, a page of 10 or more gives next. A page of 4 gives none on a
            // flush and end on an append. Null or empty counts as a short page.
            boolean isNextLoad = newData != null && newData.size() > 0 && newData.size() >= pageCount;
            loadView.setState(this, true, isNextLoad ? LoadView.STATE_NEXT : flush ? LoadView.STATE_NONE : LoadView.STATE_END);
        }
    }

    @Override
    protected int setGridSpanSize(GridLayoutManager manager, int position, int viewType) {
        // The footer spans every grid column; data rows take one span.
        return viewType == loadViewType ? manager.getSpanCount() : 1;
    }
}
