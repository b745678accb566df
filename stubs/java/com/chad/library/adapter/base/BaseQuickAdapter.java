// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library), which no registry serves: only what this app calls, written from its callers.
package com.chad.library.adapter.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter: one row per data item, inflated from one layout and filled by {@link #convert}.
 * After the data rows come the footer views (if any) and then a load-more row, which asks the
 * {@link RequestLoadMoreListener} for the next page when it is bound (scrolled into view).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_DATA = 0;
    private static final int TYPE_FOOTER = 1001;
    private static final int TYPE_LOAD_MORE = 1002;

    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    private LinearLayout footerLayout;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnable;
    private int loadMoreStatus = LoadMoreView.STATUS_DEFAULT;
    private boolean loadMoreEndGone;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public List<T> getData() {
        return data;
    }

    /** Replaces all rows; paging starts again, so the load-more state goes back to default. */
    public void setNewData(List<T> newData) {
        this.data = newData == null ? new ArrayList<T>() : newData;
        loadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    /** Adds a view below the data rows (above the load-more row). Returns its index among the footers. */
    public int addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
        return footerLayout.getChildCount() - 1;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        this.loadMoreEnable = true;
        this.loadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        if (loadMoreEnable != enable) {
            loadMoreEnable = enable;
            notifyDataSetChanged();
        }
    }

    /** The page that was requested has arrived and more may follow. */
    public void loadMoreComplete() {
        loadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /** There are no more pages. With gone the load-more row disappears, otherwise it says so. */
    public void loadMoreEnd(boolean gone) {
        loadMoreStatus = LoadMoreView.STATUS_END;
        loadMoreEndGone = gone;
        notifyDataSetChanged();
    }

    /** The page failed to come: the load-more row says so and asks again when tapped. */
    public void loadMoreFail() {
        loadMoreStatus = LoadMoreView.STATUS_FAIL;
        notifyDataSetChanged();
    }

    private int getFooterCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getLoadMoreCount() {
        if (loadMoreListener == null || !loadMoreEnable || data.isEmpty()) {
            return 0;
        }
        if (loadMoreStatus == LoadMoreView.STATUS_END && loadMoreEndGone) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return data.size() + getFooterCount() + getLoadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < data.size()) {
            return TYPE_DATA;
        }
        if (position - data.size() < getFooterCount()) {
            return TYPE_FOOTER;
        }
        return TYPE_LOAD_MORE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        useFullWidthRows(parent);
        if (viewType == TYPE_FOOTER) {
            if (footerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerLayout.getParent()).removeView(footerLayout);
            }
            K holder = (K) new BaseViewHolder(footerLayout);
            holder.setIsRecyclable(false);
            return holder;
        }
        if (viewType == TYPE_LOAD_MORE) {
            TextView loadMoreView = new TextView(parent.getContext());
            loadMoreView.setGravity(Gravity.CENTER);
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            loadMoreView.setPadding(0, padding, 0, padding);
            loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return (K) new BaseViewHolder(loadMoreView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_DATA) {
            convert(holder, data.get(position));
        } else if (viewType == TYPE_LOAD_MORE) {
            TextView loadMoreView = (TextView) holder.itemView;
            if (loadMoreStatus == LoadMoreView.STATUS_END) {
                loadMoreView.setText("没有更多数据了");
            } else if (loadMoreStatus == LoadMoreView.STATUS_FAIL) {
                loadMoreView.setText("加载失败，点击重试");
            } else {
                loadMoreView.setText("正在加载...");
            }
            if (loadMoreStatus == LoadMoreView.STATUS_DEFAULT) {
                requestLoadMore();
            }
            loadMoreView.setOnClickListener(loadMoreStatus != LoadMoreView.STATUS_FAIL ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestLoadMore();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /** The load-more row came into view: ask for the next page once, until completed or ended. */
    private void requestLoadMore() {
        loadMoreStatus = LoadMoreView.STATUS_LOADING;
        final RequestLoadMoreListener listener = loadMoreListener;
        Runnable call = new Runnable() {
            @Override
            public void run() {
                if (loadMoreStatus != LoadMoreView.STATUS_LOADING) {
                    return;
                }
                if (loadMoreEnable) {
                    listener.onLoadMoreRequested();
                } else {
                    // Switched off before the call went out: ask again when switched back on.
                    loadMoreStatus = LoadMoreView.STATUS_DEFAULT;
                }
            }
        };
        if (recyclerView != null) {
            recyclerView.post(call);
        } else {
            call.run();
        }
    }

    /**
     * In a grid the footer and load-more rows take the whole width. Done when rows are created,
     * since the layout manager may be set after the adapter.
     */
    private void useFullWidthRows(ViewGroup parent) {
        if (!(parent instanceof RecyclerView)) {
            return;
        }
        RecyclerView.LayoutManager manager = ((RecyclerView) parent).getLayoutManager();
        if (manager instanceof GridLayoutManager && !(((GridLayoutManager) manager).getSpanSizeLookup() instanceof FullWidthLookup)) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new FullWidthLookup(this, (GridLayoutManager) manager));
        }
    }

    private static class FullWidthLookup extends GridLayoutManager.SpanSizeLookup {
        private final BaseQuickAdapter<?, ?> adapter;
        private final GridLayoutManager grid;

        FullWidthLookup(BaseQuickAdapter<?, ?> adapter, GridLayoutManager grid) {
            this.adapter = adapter;
            this.grid = grid;
        }

        @Override
        public int getSpanSize(int position) {
            return adapter.getItemViewType(position) == TYPE_DATA ? 1 : grid.getSpanCount();
        }
    }
}
