/*
 * Shows the goods in an order's details in a RecyclerView, with name, amount plus unit, and
 * credits earned. ButterKnife fills the holder's fields through the matching view binder.
 */
package lanranor.com.lyclassify.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.OrderDetailsBean;

public class RecycleDetailsAdapter extends RecyclerView.Adapter {

    private List<OrderDetailsBean.OrderBean.OrderExt> orderExts;

    /**
     * Stores the list without notifying, so it must be set before the adapter is attached, or the
     * caller must notify afterward.
     */
    public void setOrderExts(List<OrderDetailsBean.OrderBean.OrderExt> recycledDetailsGoodsList) {
        this.orderExts = recycledDetailsGoodsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((MyViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows, so bindHolder is not reached with a null
        // list.
        return orderExts == null ? 0 : orderExts.size();
    }

    @NonNull
    public MyViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_recycle_detais, parent, false);
        return new MyViewHolder(itemView);
    }

    public void bindHolder(@NonNull MyViewHolder holder, int position) {
        OrderDetailsBean.OrderBean.OrderExt orderExt = orderExts.get(position);
        holder.mTvName.setText(orderExt.goodsName);
        // Count and unit are joined with no space.
        String weightSTr = orderExt.goodsCount + orderExt.goodsUnit;
        holder.mTvWeight.setText(weightSTr);
        // Credits get a leading plus and the 积分 suffix, so 5 shows as "+5积分".
        String scoreStr = "+" + orderExt.goodsCredits + "积分";
        holder.mTvScore.setText(scoreStr);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_weight)
        TextView mTvWeight;
        @Bind(R.id.tv_score)
        TextView mTvScore;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Must run before any field is read; it fills mTvName, mTvWeight and mTvScore from
            // itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
