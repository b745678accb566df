/*
 * Lists recycling orders in a RecyclerView, one row per ReclaimInfoBean.DataBean. Each row shows
 * the order number, a colored status label, the expected day with a morning or afternoon mark, the
 * contact, the address and the creation time. A click on a holder's click area opens
 * ReclaimInfoActivity with an order number as the "bean" extra. setOrders replaces the list and
 * redraws, and formatDate turns epoch milliseconds into a yyyy-MM-dd day.
 */
package lanranor.com.lyclassify.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.activity.ReclaimInfoActivity;
import lanranor.com.lyclassify.home.bean.ReclaimInfoBean;

public class ReclaimInfoAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Replaced by reference in setOrders, so after that call clearOrders empties the caller's list
     * as well.
     */
    private List<ReclaimInfoBean.DataBean> orders = new ArrayList<>();
    private Context context;

    public ReclaimInfoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ReclaimInfoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void setOrders(List<ReclaimInfoBean.DataBean> orders) {
        this.orders = orders;
        this.notifyDataSetChanged();
    }

    public void clearOrders() {
        orders.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    class ReclaimInfoViewHolder extends RecyclerView.ViewHolder {
        private final TextView snView;
        private final TextView statusView;
        private final TextView timeView;
        private final TextView contactView;
        private final TextView addressView;
        private final RelativeLayout clickLayout;
        private final TextView orderTimeView;

        public ReclaimInfoViewHolder(View itemView) {
            super(itemView);
            snView = (TextView) itemView.findViewById(R.id.sn_tv);
            statusView = (TextView) itemView.findViewById(R.id.st_tv);
            timeView = (TextView) itemView.findViewById(R.id.tm_tv);
            contactView = (TextView) itemView.findViewById(R.id.concate_tv);
            addressView = (TextView) itemView.findViewById(R.id.adress_tv);
            clickLayout =(RelativeLayout) itemView.findViewById(R.id.click_rl);
            orderTimeView = (TextView) itemView.findViewById(R.id.tv_order_time);

            // The listener is created once per holder and reads the holder's layout position at
            // click time, so it follows whatever row the holder shows then.
            clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ReclaimInfoActivity.class);
                    intent.putExtra("bean",orders.get(getLayoutPosition()-1).getOrdersn());
                    // The context is cast to Activity for the slide transition, so this adapter
                    // needs an Activity as its context.
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                }
            });
        }
    }


    public void bindHolder(ReclaimInfoViewHolder holder, int position) {
        ReclaimInfoBean.DataBean listBean = orders.get(position);
        holder.snView.setText(listBean.getOrdersn());
        // Status 0 or 1 shows as in progress in red, 2 as finished in gray, and any other value,
        // negatives included, as cancelled in gray.
        if (listBean.getOrderstatus()==0||listBean.getOrderstatus()==1){
            holder.statusView.setText("订单进行中");
            holder.statusView.setTextColor(Color.parseColor("#f25d5d"));
        }else if (listBean.getOrderstatus()==2){
            holder.statusView.setText("订单已结束");
            holder.statusView.setTextColor(Color.parseColor("#999999"));
        }else {
            holder.statusView.setText("订单已取消");
            holder.statusView.setTextColor(Color.parseColor("#999999"));
        }
        String time = "";
        // Zone 0 appends " 上午" after the day; every other value appends " 下午".
        if (listBean.getExpectedTimeZone()==0){
            time = formatDate(listBean.getExpectedDay())+" 上午";
        }else{
            time = formatDate(listBean.getExpectedDay())+" 下午";
        }
        holder.timeView.setText(time);
        holder.contactView.setText(listBean.getContactPerson()+" " + listBean.getContactPhone());
        holder.addressView.setText(listBean.getContactAddress());
        // The formatter uses the device's default time zone. If formatting throws, the exception
        // is only printed, and the view keeps whatever text the reused holder had.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            holder.orderTimeView.setText(sdf.format(new Date(listBean.getCreateTime())));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Formats in the device's default time zone, so the same millisecond value can show a
     * different day on devices set to other zones.
     */
    public String formatDate(long day){

        Date curTime = new Date(day);
        // 转换为指定格式
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd");
        String dateString = formatter.format(curTime);

        return dateString;

    }

    public ReclaimInfoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ReclaimInfoViewHolder(inflater.inflate(R.layout.list_reclaim_item, null));
    }
}
