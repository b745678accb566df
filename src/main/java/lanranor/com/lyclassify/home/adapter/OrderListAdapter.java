/*
 * Displays recycling orders as list rows. Each bind formats a date and maps the numeric order
 * status to a label, color and description. It also shows the contact fields and counts the
 * order's extension entries that have no goodsUnit. Orders are added with addOrders, cleared with
 * clearOrders or swapped with setOrders. Row clicks hand the bound OrderBean to an optional
 * OnOrderClickListener.
 */
package lanranor.com.lyclassify.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.OrderDetailsBean;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MyViewHolder> {

    /**
     * clearOrders and addOrders change this list in place. setOrders replaces the reference with
     * the caller's list and does not notify, so the caller has to trigger a refresh.
     */
    private List<OrderDetailsBean.OrderBean> orders = new ArrayList();

    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private OnOrderClickListener listener;

    public interface OnOrderClickListener {
        void onOrderClick(OrderDetailsBean.OrderBean bean);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_order_list, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    public void clearOrders() {
        orders.clear();
        notifyDataSetChanged();
    }

    public void addOrders(List<OrderDetailsBean.OrderBean> data) {
        orders.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, final int i) {
        OrderDetailsBean.OrderBean bean = orders.get(i);
        // A formatting error is printed and skipped, leaving whatever text the recycled time view
        // already had.
        try {
            String showDay;
            // When confirmDay is 0 the row falls back to expectedDay; both are read as epoch
            // milliseconds.
            if (bean.confirmDay == 0) {
                showDay = dateFormat.format(new Date(bean.expectedDay));
            } else {
                showDay = dateFormat.format(new Date(bean.confirmDay));
            }
            viewHolder.mTvTime.setText(showDay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Statuses 3 and 4 share the cancelled look. Any other value leaves the recycled row's
        // status views unchanged.
        switch (bean.orderstatus) {
            case 0:
                viewHolder.mTvStatus.setText("已下单");
                viewHolder.mTvStatus.setTextColor(Color.parseColor("#F5A623"));
                viewHolder.mTvStatusDesc.setText("待分配回收人员");
                break;
            case 1:
                viewHolder.mTvStatus.setText("进行中");
                viewHolder.mTvStatus.setTextColor(Color.parseColor("#F5A623"));
                viewHolder.mTvStatusDesc.setText("已分配回收人员");
                break;
            case 2:
                viewHolder.mTvStatus.setText("已完成");
                viewHolder.mTvStatus.setTextColor(Color.parseColor("#4A4A4A"));
                viewHolder.mTvStatusDesc.setText("回收数据已上传");
                break;
            case 3:
            case 4:
                viewHolder.mTvStatus.setText("已取消");
                viewHolder.mTvStatus.setTextColor(Color.parseColor("#999999"));
                viewHolder.mTvStatusDesc.setText("");
                break;
        }
        viewHolder.mTvName.setText(bean.contactPerson);
        viewHolder.mTvPhone.setText(bean.contactPhone);
        viewHolder.mTvLocation.setText(bean.contactAddress.replace(" ", ""));
        int num = 0;
        List<OrderDetailsBean.OrderBean.OrderExt> orderExtList = bean.orderExtList;
        // Counts only entries whose goodsUnit is null or empty: with three entries, one of which
        // has a unit, num is 2.
        for (OrderDetailsBean.OrderBean.OrderExt orderExt : orderExtList) {
            if (TextUtils.isEmpty(orderExt.goodsUnit)) {
                num++;
            }
        }
        String numStr = "已选择" + num + "项回收物品";
        viewHolder.mTvNumDesc.setText(numStr);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Looks the order up at click time by the index bound here, not by the
                    // holder's current adapter position.
                    listener.onOrderClick(orders.get(i));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    public void setListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    public void setOrders(List<OrderDetailsBean.OrderBean> orders) {
        this.orders = orders;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_phone)
        TextView mTvPhone;
        @Bind(R.id.tv_location)
        TextView mTvLocation;
        @Bind(R.id.tv_num_desc)
        TextView mTvNumDesc;
        @Bind(R.id.tv_status_desc)
        TextView mTvStatusDesc;

        public MyViewHolder(View inflate) {
            super(inflate);
            // ButterKnife fills the seven @Bind fields from the inflated row.
            ButterKnife.bind(this, inflate);
        }
    }
}
