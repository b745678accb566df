/*
 * Drives a list of group entries in which exactly one row is marked as selected. The list is
 * stored internally and changed only through addItems, replaceItems and clearItems, each of which
 * refreshes every row. Tapping a row moves the selection there, redraws all rows, and reports the
 * chosen entry to the hosting activity, so the Context passed in must be a PointsRankingActivity.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.activity.PointsRankingActivity;
import lanranor.com.lyclassify.home.bean.GroupInfoListBean;

public class GroupAdapter extends RecyclerView.Adapter {

    private List<GroupInfoListBean.GroupListBean> items = new ArrayList<>();
    /**
     * Starts at 0, so the first row shows the check mark before any tap; clearing or replacing
     * items does not reset it.
     */
    private int selectedPosition = 0;
    private Context context;

    public GroupAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the current rows; the list is copied in, so later changes to the caller's list
     * are not seen.
     */
    public void addItems(List<GroupInfoListBean.GroupListBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void replaceItems(List<GroupInfoListBean.GroupListBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public List<GroupInfoListBean.GroupListBean> getItems() {
        return items;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }


    public GroupViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.group_popwindow_item, parent, false);
        GroupViewHolder viewGridHolder = new GroupViewHolder(view);
        return viewGridHolder;
    }

    public void bindHolder(GroupViewHolder holder, int position) {
        GroupInfoListBean.GroupListBean bean = items.get(position);
        // The row title is the block name joined directly to the host number, with no separator.
        // For example, "A" and "12" show as A12.
        holder.titleView.setText(bean.getBlockName() + bean.getHostNo());
        // Every row re-evaluates its check mark on bind, which is why a tap refreshes the whole
        // list and not just two rows.
        if (position == selectedPosition) {
            holder.chooseView.setVisibility(View.VISIBLE);
        } else {
            holder.chooseView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView chooseView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_pop_eco);
            chooseView = (ImageView) itemView.findViewById(R.id.choose_pop_eco);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The layout position of the tapped row becomes the new selection before the
                    // redraw, so the check mark moves and the callback receives the entry at that
                    // same position.
                    selectedPosition = getLayoutPosition();
                    notifyDataSetChanged();
                    ((PointsRankingActivity)context).onGroupSelected(items.get(selectedPosition));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((GroupViewHolder) viewHolder,i);
    }
}
