/*
 * RecyclerView adapter that lists the goods of an order detail, one row from
 * item_view_goos_details per entry. The caller supplies the list through setGoodsList. Each bind
 * writes only the goods name into the row; the quantity view is bound by ButterKnife but left
 * unset.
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

public class GoodsDetailsAdapter extends RecyclerView.Adapter {
    /**
     * Null until setGoodsList is called; the setter stores the caller's list without copying it
     * and does not notify the view.
     */
    private List<OrderDetailsBean.OrderBean.OrderExt> goodsList;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((MyViewHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @NonNull
    public MyViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_goos_details, parent, false);
        return new MyViewHolder(view);
    }

    public void bindHolder(@NonNull MyViewHolder holder, int position) {
        OrderDetailsBean.OrderBean.OrderExt orderExt = goodsList.get(position);
        // Reads the goodsName field directly from the entry.
        holder.mTvName.setText(orderExt.goodsName);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list can be attached before any data arrives.
        return goodsList == null ? 0 : goodsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_num)
        TextView mTvNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(MyViewHolder.this, itemView);
        }
    }

    public void setGoodsList(List<OrderDetailsBean.OrderBean.OrderExt> detailsGoodsList) {
        this.goodsList = detailsGoodsList;
    }
}
