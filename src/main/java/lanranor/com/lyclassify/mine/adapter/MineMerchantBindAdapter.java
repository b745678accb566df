/*
 * Lists shop search results that can be bound, in a RecyclerView with one row per shop showing the
 * shop name, branch, cashier name and phone. setItems keeps the caller's list by reference, and
 * clearItems empties that list. Each bind reads the row's bind status text to decide whether a
 * bind button or a bound label is shown. Tapping the bind button opens the bind screen for a
 * result and passes it the cashier's user id and phone.
 */
package lanranor.com.lyclassify.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.activity.BindActivity;
import lanranor.com.lyclassify.mine.bean.GetShopListBean;

/**
 * 搜索绑定结果列表商家数据适配器
 */

public class MineMerchantBindAdapter extends RecyclerView.Adapter{
    /**
     * Starts empty so the list shows no rows before setItems is called.
     */
    private List<GetShopListBean.DataBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    /**
     * The context must be an Activity, because the bind button casts it to start the bind screen
     * for a result.
     */
    public MineMerchantBindAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<GetShopListBean.DataBean> list){
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Empties the list last passed to setItems, which is the caller's own list and not a copy.
     */
    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MineMerchantBindViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public MineMerchantBindViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MineMerchantBindViewHolder(inflater.inflate(R.layout.search_bind_item, parent, false));
    }

    public void bindItem(MineMerchantBindViewHolder holder, int position) {
        GetShopListBean.DataBean dataBean = items.get(position);
        String bindStatus = dataBean.getBindStatus();
        String branchName = dataBean.getBranchName();
        String mobilephone = dataBean.getMobilephone();
        String shopName = dataBean.getShopName();
        dataBean.getUserId();
        String userName = dataBean.getUserName();
        // Loads the shop icon on every bind and places it left of the shop name; setBounds is
        // required because setCompoundDrawables draws nothing without bounds.
        Drawable weather = context.getResources().getDrawable(R.drawable.icon_shanghu);
        weather.setBounds(0,0,weather.getMinimumWidth(),weather.getMinimumWidth());
        holder.blockNameView.setCompoundDrawables(weather,null,null,null);
        holder.blockNameView.setText(shopName);
        holder.hostNoView.setText("门店："+branchName);
        holder.hostNameView.setText("收银员："+userName);
        holder.phoneView.setText("电话："+mobilephone);
        // The status text sets the row's state: "已绑定" hides the button and shows the status label,
        // "绑定" shows the button labelled with that text, and any other value leaves the visibility
        // of both views unchanged.
        if (bindStatus.equals("已绑定")){
            holder.bindButton.setVisibility(View.GONE);
            holder.boundStatusView.setVisibility(View.VISIBLE);
            holder.boundStatusView.setText(bindStatus);
        }else if (bindStatus.equals("绑定")){
            holder.bindButton.setVisibility(View.VISIBLE);
            holder.boundStatusView.setVisibility(View.GONE);
            holder.bindButton.setText(bindStatus);
        }
    }

    /**
     * 搜索绑定结果列表ViewHolder
     */
    class MineMerchantBindViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of one search row; bindItem shows bindButton and boundStatusView one at a time.
         */
        private final TextView blockNameView;
        private final TextView hostNoView;
        private final TextView hostNameView;
        private final TextView phoneView;
        private final TextView bindButton;
        private final TextView boundStatusView;

        public MineMerchantBindViewHolder(View itemView) {
            super(itemView);
            blockNameView = (TextView) itemView.findViewById(R.id.search_blockName);
            hostNoView = (TextView) itemView.findViewById(R.id.search_hostNo);
            hostNameView = (TextView) itemView.findViewById(R.id.search_hostName);
            phoneView = (TextView) itemView.findViewById(R.id.search_phone);
            bindButton = (TextView) itemView.findViewById(R.id.search_bind_tv);
            boundStatusView = (TextView) itemView.findViewById(R.id.search_bind_tv2);
            // Only the bind button is clickable, not the whole row.
            bindButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getLayoutPosition()-1;
                    String userId = items.get(position).getUserId();
                    String mobilephone = items.get(position).getMobilephone();
                    // Starts BindActivity with request code 5 and a flag marking this
                    // merchant-bind path, so the result comes back to the hosting Activity's
                    // onActivityResult.
                    Intent intent = new Intent(context,BindActivity.class);
                    intent.putExtra("userId",userId);
                    intent.putExtra("mobilephone",mobilephone);
                    intent.putExtra("flag","mineMerChantBind");
                    ((Activity)context).startActivityForResult(intent,5);
                    ((Activity)context).overridePendingTransition(R.anim.slide_rigth_in,R.anim.slide_left_out);
                }
            });
            
        }
    }
}
