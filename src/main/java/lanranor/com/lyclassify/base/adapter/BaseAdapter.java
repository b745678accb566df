/*
 * Generic RecyclerView adapter that keeps its own copy of the data and puts data rows and extra
 * rows, such as headers and footers, in one list. Subclasses pick layouts with addLayout, tell
 * data rows from the others through isDataViewType, and shift the data with getDataHeadCount.
 * onBindViewHolder turns an adapter position into a data position before calling onData or
 * onRestBindViewHolder. flush, addData, addOrFlush and remove change the copy and redraw every row
 * with notifyDataSetChanged, and on a GridLayoutManager setGridSpanSize sets each row's width in
 * columns.
 */
package lanranor.com.lyclassify.base.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.utlis.click.ClickUtils;

/**
 * 列表适配器基类
 * <p>
 * 条目分为数据条目和其余条目（头部、加载更多、添加按钮等）：
 * 数据条目由 onData 绑定，其余条目由 onRestCreateViewHolder / onRestBindViewHolder 处理。
 * 总数 = 数据条数 getDataCount() + 其余条数 getRestCount()，数据之前的其余条目数为 getDataHeadCount()。
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    //数据条目默认的ViewType
    private static final int DATA_VIEW_TYPE = 0;

    /**
     * The adapter's own list; the constructor and flush copy the caller's list, so later changes
     * to that list are not seen here.
     */
    private List<T> listData;
    /**
     * Used for data rows whose view type has no entry in layouts; it stays 0 until
     * addLayout(layoutId) is called.
     */
    private int dataLayoutId;//数据条目布局
    private SparseIntArray layouts = new SparseIntArray();//ViewType对应的布局
    protected OnItemClickListener onItemListener;//条目点击监听

    /**
     * A null list gives an empty adapter.
     */
    public BaseAdapter(List<T> list) {
        this.listData = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    //数据条目的布局
    protected void addLayout(@LayoutRes int layoutId) {
        this.dataLayoutId = layoutId;
    }

    //指定ViewType的布局
    protected void addLayout(int viewType, @LayoutRes int layoutId) {
        layouts.put(viewType, layoutId);
    }

    public void setOnItemListener(OnItemClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public List<T> getListData() {
        // Returns the live internal list; changes made through it show only after a notify call.
        return listData;
    }

    //数据位置上的数据，越界返回null
    public T getT(int dataPosition) {
        // Returns null instead of throwing for positions outside the data.
        if (dataPosition >= 0 && dataPosition < listData.size()) {
            return listData.get(dataPosition);
        }
        return null;
    }

    public int getDataCount() {
        return listData.size();
    }

    //数据以外的条目数
    public int getRestCount() {
        return 0;
    }

    //排在数据前面的条目数
    public int getDataHeadCount() {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Both counts must agree with getItemViewType and isDataViewType; with the defaults every
        // row is a data row.
        return getDataCount() + getRestCount();
    }

    @Override
    public int getItemViewType(int position) {
        return DATA_VIEW_TYPE;
    }

    //是否为数据条目的ViewType
    protected boolean isDataViewType(int viewType) {
        return true;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isDataViewType(viewType)) {
            // A data view type registered with addLayout(viewType, layoutId) uses its own layout;
            // any other data type falls back to dataLayoutId.
            return layoutToBaseViewHoler(parent, layouts.get(viewType, dataLayoutId));
        }
        return onRestCreateViewHolder(parent, viewType);
    }

    //其余条目：使用addLayout(viewType, layoutId)登记的布局
    protected BaseViewHolder onRestCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 is the default for an unregistered type and is never a valid layout id, so it marks a
        // missing registration.
        int layoutId = layouts.get(viewType, 0);
        if (layoutId == 0) {
            throw new IllegalStateException("No layout added for view type " + viewType);
        }
        return layoutToBaseViewHoler(parent, layoutId);
    }

    protected BaseViewHolder layoutToBaseViewHoler(ViewGroup parent, @LayoutRes int layoutId) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        if (isDataViewType(holder.getItemViewType())) {
            // Data rows that come after the leading extra rows are shifted back: with
            // getDataHeadCount() 1, adapter position 3 binds data position 2.
            final int dataPosition = position - getDataHeadCount();
            // The listener is attached only if it was set before binding; dataPosition is fixed at
            // bind time, so a click reports the position the row was bound with.
            if (onItemListener != null) {
                //整个条目的点击，isItemView为true
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks pass through ClickUtils.clickable(v) before they reach the
                        // listener.
                        if (ClickUtils.clickable(v)) {
                            onItemListener.onItemClick(BaseAdapter.this, holder, dataPosition, v, true);
                        }
                    }
                });
            }
            onData(holder, dataPosition, position, getT(dataPosition));
        } else {
            onRestBindViewHolder(holder, position);
        }
    }

    //绑定数据条目
    protected abstract void onData(BaseViewHolder holder, int dataPosition, int adapterPosition, T data);

    //绑定其余条目，由子类处理
    protected void onRestBindViewHolder(BaseViewHolder holder, int position) {
    }

    //刷新为新数据
    public void flush(List<T> list) {
        listData = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        notifyDataSetChanged();
    }

    //追加数据
    public void addData(List<T> list) {
        // Null or empty lists are ignored, so no redraw happens.
        if (list != null && list.size() > 0) {
            listData.addAll(list);
            notifyDataSetChanged();
        }
    }

    //刷新或追加（分页加载）
    public void addOrFlush(boolean flush, List<T> newData) {
        if (flush) {
            flush(newData);
        } else {
            addData(newData);
        }
    }

    //删除数据位置上的数据
    public void remove(int dataPosition) {
        // Out-of-range positions are ignored; the position counts data rows, not adapter rows.
        if (dataPosition >= 0 && dataPosition < listData.size()) {
            listData.remove(dataPosition);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager that is already set on the RecyclerView when the adapter
        // attaches gets the span lookup.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return setGridSpanSize(gridLayoutManager, position, getItemViewType(position));
                }
            });
        }
    }

    //网格布局时条目占的列数
    protected int setGridSpanSize(GridLayoutManager manager, int position, int viewType) {
        // By default each row takes one column; override it to return the span count for a
        // full-width row.
        return 1;
    }
}
