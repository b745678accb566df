/*
 * Shows the user's groups, each row listing host number, block name, member role, currency amount
 * and member count from a group bean. setGroups replaces the list and refreshes all rows, and
 * bindHolder copies the bean's fields into the row's text views. Tapping a row packs a group bean
 * into a Bundle and starts GroupInfoActivity for a result. The context given to the constructor is
 * used both to inflate rows and to start that activity, so it must be an Activity.
 */
package lanranor.com.lyclassify.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.activity.GroupInfoActivity;
import lanranor.com.lyclassify.home.bean.MyGroupListBean;

public class ClassifyGroupAdapter extends RecyclerView.Adapter {

    private List<MyGroupListBean.DataBean.GroupListBean> groups = new ArrayList<>();
    private LayoutInflater inflater;
    private final Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GroupViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The inflater is built once from the constructor's context and reused for every row.
     */
    public ClassifyGroupAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setGroups(List<MyGroupListBean.DataBean.GroupListBean> data) {
        // The caller's list is kept by reference, not copied, so clear() empties that same list,
        // and later changes to it show up here once the adapter is notified.
        groups = data;
        notifyDataSetChanged();
    }

    public void clear() {
        groups.clear();
        notifyDataSetChanged();
    }

    public GroupViewHolder createHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(inflater.inflate(R.layout.classify_group_item, null));
    }

    public void bindHolder(GroupViewHolder holder, int position) {
        MyGroupListBean.DataBean.GroupListBean bean = groups.get(position);
        String hostNo = bean.getHostNo();
        String blockName = bean.getBlockName();
        String memberRole = bean.getMemberRole();
        int intCurrency = bean.getIntCurrency();
        int memberCount = bean.getMemberCount();
        holder.hostNoView.setText(hostNo);
        holder.blockNameView.setText(blockName);
        // The ints are turned into strings first because TextView.setText(int) would treat the
        // number as a string resource id.
        holder.currencyView.setText("" + intCurrency);
        holder.memberCountView.setText("" + memberCount);
        holder.memberRoleView.setText(memberRole);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout boxLayout;
        private final TextView hostNoView;
        private final TextView blockNameView;
        private final TextView memberRoleView;
        private final TextView currencyView;
        private final TextView memberCountView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.boxLayout = (LinearLayout) itemView.findViewById(R.id.image_box);
            this.hostNoView = (TextView) itemView.findViewById(R.id.classify_item_hostNo);
            this.blockNameView = (TextView) itemView.findViewById(R.id.classify_item_BlockName);
            this.memberRoleView = (TextView) itemView.findViewById(R.id.classify_item_memberRole);
            this.currencyView = (TextView) itemView.findViewById(R.id.classify_item_intCurrency);
            this.memberCountView = (TextView) itemView.findViewById(R.id.classify_item_memberCount);

            //点击条目打开GroupInfoActivity
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //获取点击的位置，减一后作为数据下标
                    int position = getLayoutPosition();
                    MyGroupListBean.DataBean.GroupListBean list = groups.get(position - 1);

                    // The chosen group travels as a Serializable under the key "data" inside a
                    // Bundle stored under the key "bundle", so reading it back needs those same
                    // keys.
                    Intent intent = new Intent(context, GroupInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", list);
                    intent.putExtra("bundle", bundle);

                    ((Activity) context).startActivityForResult(intent, 9);
                    ((Activity) context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                }
            });

        }
    }
}
