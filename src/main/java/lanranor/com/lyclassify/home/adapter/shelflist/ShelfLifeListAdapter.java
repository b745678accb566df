/*
 * Shows a paged list of shelf-life records with a single-row selection and automatic loading of
 * the next page. Results come in through updatePage, where page 1 replaces the list and later
 * pages append to it. Each page sets hasMore according to whether a full page of pageSize items
 * arrived. Binding the last row posts onLoadMore after 500 ms, unless loading is set, the listener
 * reports a refresh, or hasMore is false. The adapter never changes loading itself, so the caller
 * must use setLoading around each request.
 */
package lanranor.com.lyclassify.home.adapter.shelflist;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.ShelfLifeListBean;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.click.ClickUtils;
import lanranor.com.lyclassify.utlis.imageload.ImageLoadUtils;

public class ShelfLifeListAdapter extends RecyclerView.Adapter {
    private LoadMoreListener loadListener;
    private ShelfItemClickListener itemListener;
    /**
     * While this is true, binding the last row requests no further page.
     */
    private boolean loading;
    /**
     * Starts true and becomes false once a page returns fewer than pageSize items, or none at all.
     */
    private boolean hasMore;
    private List<ShelfLifeListBean.DataBean> dataList = new ArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Indexed by the numeric type code minus one, so code 1 maps to the first name and code 14 to
     * the last.
     */
    private String[] typeNames = new String[]{"电器", "电子产品", "洗化用品", "家具", "纸品", "生活用品",
            "消杀用品", "休闲零食", "冷冻冷藏", "饮料", "酒", "烟", "粮油", "其他"};
    /**
     * -1 means no row is selected, so every row's deal layout is hidden.
     */
    private int selectedPosition = -1;
    private int pageSize = 10;

    public ShelfLifeListAdapter(LoadMoreListener onLoadListener, ShelfItemClickListener onItemListener) {
        this.hasMore = true;
        this.loadListener = onLoadListener;
        this.itemListener = onItemListener;
    }

    /**
     * Returns null for an out-of-range position, and bindItem then leaves the row's data fields
     * unchanged.
     */
    public ShelfLifeListBean.DataBean getItem(int position) {
        return position >=0 && position < dataList.size() ? dataList.get(position) : null;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_shelf_life_list, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        // Listeners are attached once per holder and read the layout position when clicked, so a
        // recycled holder acts on the row it currently shows.
        setItemClickListeners(baseViewHolder);
        return baseViewHolder;
    }

    private void setItemClickListeners(final BaseViewHolder baseViewHolder) {
        if(baseViewHolder != null && baseViewHolder.itemView != null &&
                itemListener != null){
            baseViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(ClickUtils.clickable(v)){
                        int position = baseViewHolder.getLayoutPosition();
                        if(position != selectedPosition){
                            selectedPosition = position;
                            // A full rebind is needed so the previously selected row hides its
                            // deal layout as the new one shows it.
                            notifyDataSetChanged();
                        }
                    }
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire and immediately clear the selection.
                    return true;
                }
            });
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtils.clickable(v)){
                        int position = baseViewHolder.getLayoutPosition();
                        // A tap on an unselected row does nothing; only a tap on the selected row
                        // clears the selection.
                        if(position == selectedPosition){
                            selectedPosition = -1;
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        bindItem((BaseViewHolder) holder, i);
    }

    public void bindItem(@NonNull BaseViewHolder holder, final int position) {
        // This runs before the data is filled, so paging is triggered even when getItem returns
        // null.
        loadMoreIfNeeded(position);
        holder.setVisible(R.id.deal_layout, position == selectedPosition);
        if(itemListener != null){
            // This handler is set on every bind with the bind-time position and is only reachable
            // while the deal layout is visible on the selected row.
            holder.getView(R.id.deal_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtils.clickable(v)){
                        itemListener.onItemClick(position);
                    }
                }
            });
        }
        ShelfLifeListBean.DataBean dataBean = getItem(position);
        if (dataBean != null) {

            holder.setText(R.id.name, dataBean.getCpmc());
            holder.setText(R.id.time, "生产日期："+ dataBean.getCpscrqString());
            holder.setText(R.id.shelf_time, "保质期：" + dataBean.getBzqString());

            ImageView imageView = (ImageView) holder.getView(R.id.image);
            ImageLoadUtils.into(imageView, dataBean.getCptp());
            // For example, a code of "3" gives index 2, the third name. Any code outside 1 to 14
            // shows an empty type.
            int type = StringUtils.stringToInt(dataBean.getCplx()) - 1;
            if (type >= 0 && type < typeNames.length) {
                holder.setText(R.id.type, typeNames[type]);
            } else {
                holder.setText(R.id.type, "");
            }
            // Only the value 1 counts as expired. The selected state lets the row's styling mark
            // expired rows, and it is reset in the other branch because rows are recycled.
            if (dataBean.getIsOutOfTime() == 1) {
                holder.setText(R.id.residue_time, "已过期！");
                holder.getView(R.id.residue_time).setSelected(true);
            } else {
                holder.setText(R.id.residue_time, "剩余时间：" + dataBean.getSysjOrygq());
                holder.getView(R.id.residue_time).setSelected(false);
            }
        }
    }

    // Asks for the next page shortly after the last item is bound.
    private void loadMoreIfNeeded(final int position) {
        // With 10 items, binding position 9 qualifies. The flags are checked only here, not when
        // the posted task runs.
        if (loadListener != null && position >= getItemCount() - 1) {
            if (!loading && !loadListener.isRefreshing() && hasMore) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadListener.onLoadMore();
                    }
                }, 500);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * A page of 7 items sets hasMore to false with pageSize at 10, so no further load is
     * requested. A null or empty page empties the list.
     */
    public void setData(List<ShelfLifeListBean.DataBean> dataBeans) {
        selectedPosition = -1;
        if (dataList.size() > 0) dataList.clear();
        if (dataBeans != null && dataBeans.size() > 0) {
            dataList.addAll(dataBeans);
            hasMore = dataBeans.size() >= pageSize;
        } else {
            hasMore = false;
        }
        notifyDataSetChanged();
    }

    /**
     * An out-of-range index is ignored. Otherwise the selection is cleared because the positions
     * after the removed item shift down by one.
     */
    public void removeItem(int index){
        if(index >= 0 && index < dataList.size()){
            selectedPosition = -1;
            dataList.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * An empty or null page leaves the list and display untouched but stops further paging.
     */
    public void appendData(List<ShelfLifeListBean.DataBean> dataBeans) {
        if (dataBeans != null && dataBeans.size() > 0) {
            dataList.addAll(dataBeans);
            notifyDataSetChanged();
            hasMore = dataBeans.size() >= pageSize;
        } else {
            hasMore = false;
        }
    }

    /**
     * Page numbering starts at 1; any other page number appends.
     */
    public void updatePage(int page, List<ShelfLifeListBean.DataBean> dataBeans) {
        if (page == 1) {
            setData(dataBeans);
        } else {
            appendData(dataBeans);
        }
    }
}
