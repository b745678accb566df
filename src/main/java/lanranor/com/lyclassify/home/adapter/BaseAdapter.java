/*
 * Shows a list of strings in a RecyclerView with an optional header view first and an optional
 * footer view last. getItemCount adds one slot for each of those views that is set, and
 * getItemViewType uses the position and the two views to decide which kind of slot a position is.
 * onCreateViewHolder wraps the header or footer view as it is, or inflates a row layout.
 * onBindViewHolder fills only plain rows, shifting the data index by one when a header exists. The
 * header and footer views are shared state read by these methods, so change them through the
 * setters, which also notify the list.
 */
package lanranor.com.lyclassify.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import lanranor.com.lyclassify.R;

//TODO 请把此类对照你的适配器的类进行修改
public class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    //此处对照你的需求进行修改
    private List<String> data;

    /**
     * These values are returned by getItemViewType and come back to onCreateViewHolder as
     * viewType.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_ITEM = 2;  //说明是不带有header和footer的
    private View headerView;
    private View footerView;

    public BaseAdapter(List<String> data){
        this.data = data;
    }

    //获取headerView
    public View getHeaderView() {
        return headerView;
    }

    //设置headerView
    public void setHeaderView(View headerView) {
        // Position 0 is reported as inserted because getItemViewType maps position 0 to the
        // header slot once a header view is set.
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    //获取footerView
    public View getFooterView() {
        return footerView;
    }

    //设置footerView
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // The footer is assigned before counting, so getItemCount already includes it: with 3
        // strings and a header the count becomes 5 and the footer is reported at position 4.
        notifyItemInserted(getItemCount() - 1);
    }

    //自定义ViewHolder
    class ItemViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            // Header and footer holders keep textView null, which causes no trouble because
            // onBindViewHolder only touches textView for TYPE_ITEM.
            if (itemView == headerView || itemView == footerView){  //此处判断如果到了头部或者底部就提前返回，不需要做,说明我们的item不是普通的itemView
                return;
            }
            //此处对照你的需求修改
            textView = (TextView) itemView.findViewById(R.id.bind_check);
        }
    }

    /**
     * Without header or footer, every position is a plain item. With a header, position 0
     * reports TYPE_HEADER; with a footer, the last position reports TYPE_FOOTER.
     */
    @Override
    public int getItemViewType(int position) {  //此方法是关键，在里面传入了位置，然后处理，然后返回itemView的类型
        if (headerView == null && footerView == null){  //就是这里，当两个布局都为空的时候，那么直接返回普通的item类型
            return TYPE_ITEM;  //说明是不带有header和footer的
        }
        if (position == 0 && headerView != null){
            return TYPE_HEADER;
        }
        // Example with 3 strings, a header and a footer: the count is 5, so position 0 is
        // TYPE_HEADER, 4 is TYPE_FOOTER and 1 to 3 are items mapped to data 0 to 2.
        if (position == getItemCount() - 1 && footerView != null){
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    //TODO 此方法目前显示Header和Footer都可以，只要将对应的View和其类型传进来就可以了
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemViewHolder viewHolder = null;
        // Because of the null checks, a header or footer type with no view set falls through to
        // inflating an ordinary row.
        if (headerView != null && viewType == TYPE_HEADER){  //此时增加头部
            viewHolder = new ItemViewHolder(headerView);
        }else if (footerView != null && viewType == TYPE_FOOTER){  //此时增加脚部
            viewHolder = new ItemViewHolder(footerView);
        }else {  //在这里进行给Item的view绑定具体的布局样式
            //TODO 请修改R.layout.
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_bind,parent,false);
            viewHolder = new ItemViewHolder(layout);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM){  //此时显示的是item

            if (holder instanceof ItemViewHolder){
                ((ItemViewHolder)holder).textView.setText(data.get(headerView == null ? position : position - 1)); //因为这里设置了HeaderView，会向下顺延一位
            }

        }else {
            if (getItemViewType(position) == TYPE_HEADER){  //此时显示头部

            }
        }
    }

    //这个方法很简单，就是看有木有headerView和footerView，然后进行判断
    @Override
    public int getItemCount() {
        // The count is data.size() plus one for each non-null view: 3 strings give 3, 4 with
        // either view and 5 with both.
        return ((headerView == null && footerView == null)?data.size():
                (headerView == null && footerView != null)?data.size() + 1:
                        (headerView != null && footerView == null)?data.size() + 1:
                                data.size() + 2);
    }
}
