/*
 * Shows the user's point groups in a RecyclerView grid and opens a points detail screen when a
 * cell is tapped. When a user is set and the group list is non-empty, each row is one group
 * showing its block name, its host number and its point count. Otherwise a single placeholder row
 * shows a fixed label and the user's own points. updateData swaps both sources and redraws. The
 * click listener reads the same fields at tap time, so it sees whatever data was last set.
 */
package lanranor.com.lyclassify.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.mine.activity.IntCurrencyDetailActivity;
import lanranor.com.lyclassify.mine.bean.UserInfo;

/**
 * 我的界面,GridView数据适配器
 */

public class GridViewAdapter extends RecyclerView.Adapter{
    private List<UserInfo.DataBean.GroupListBean> groupList;
    private UserInfo.DataBean.UserInfoBean userInfo;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Replaces both sources together and redraws every row, because the row count depends on both
     * of them.
     */
    public void updateData(UserInfo.DataBean.UserInfoBean info, List<UserInfo.DataBean.GroupListBean> list){
        this.userInfo = info;
        this.groupList = list;
        notifyDataSetChanged();
    }

    /**
     * The context must be an Activity, because the click handler casts it to apply the slide
     * transition.
     */
    public GridViewAdapter(Context context, List<UserInfo.DataBean.GroupListBean> groupList, UserInfo.DataBean.UserInfoBean userInfo) {
        this.context = context;
        this.groupList = groupList;
        this.userInfo = userInfo;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GridViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Returns the group count only when a user is set and groups exist; every other case keeps
        // one row, e.g. a null user with three groups gives 1, and that row then shows group 0.
        return userInfo != null && groupList != null && groupList.size()>0 ? groupList.size() : 1;
    }

    public GridViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(inflater.inflate(R.layout.mine_gridview_item,null));
    }

    public void bindItem(GridViewHolder holder, int position) {
        String blockName;
        String hostNo;
        int intCurrency;
        // A null or empty list binds the placeholder row, whose points text is blank when no user
        // is set.
        if (groupList == null || groupList.size() == 0){
            holder.blockNameView.setText("绿色用户");
            holder.intCurrencyView.setText(userInfo != null ? String.valueOf(userInfo.getIntCurrency()) : "");
        }else {
            if (groupList != null && groupList.size() > 0) {
                UserInfo.DataBean.GroupListBean groupListBean = groupList.get(position);
                blockName = groupListBean.getBlockName();
                hostNo = groupListBean.getHostNo();
                intCurrency = groupListBean.getIntCurrency();
                // Block name and host number are joined without a separator, e.g. "A" and "101"
                // show "A101".
                holder.blockNameView.setText(blockName+hostNo);
                holder.intCurrencyView.setText(String.valueOf(intCurrency));
            }
        }
    }

    /**
     * Holds the two text views of a grid cell and wires a click that opens the detail screen for
     * that cell's position.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        private final TextView blockNameView;
        private final TextView intCurrencyView;

        public GridViewHolder(View itemView) {
            super(itemView);
            blockNameView = (TextView) itemView.findViewById(R.id.mineBlockName);
            intCurrencyView = (TextView) itemView.findViewById(R.id.mineintCurrency);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, IntCurrencyDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The placeholder row passes the whole user with flag "0", and a group row
                    // passes its group with flag "1"; both go inside a Bundle stored under the key
                    // "bundle".
                    if ((groupList == null || groupList.size() == 0) && getLayoutPosition() == 0){
                        bundle.putParcelable("userInfo",userInfo);
                        intent.putExtra("bundle",bundle);
                        intent.putExtra("flag","0");
                        context.startActivity(intent);
                    }else {
                        UserInfo.DataBean.GroupListBean groupListBean = groupList.get(getLayoutPosition());
                        bundle.putParcelable("groupListBean",groupListBean);
                        intent.putExtra("bundle",bundle);
                        intent.putExtra("flag","1");
                        context.startActivity(intent);
                    }
                    ((Activity)context).overridePendingTransition(R.anim.slide_rigth_in,R.anim.slide_left_out);
                }
            });
        }
    }
}
