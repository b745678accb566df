/*
 * Shows SelectGroupResult.DataBean groups as rows of community name, host number and a role badge,
 * and lets the user pick one row. A tap stores the row's position as selectedPosition and redraws
 * all rows, so the picked row gets the grey background and the selected state. It then calls the
 * GroupSelectListener, which must be set beforehand. The context used for drawables is taken from
 * the parent in onCreateViewHolder, which always runs before a holder is bound.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.graphics.Color;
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
import lanranor.com.lyclassify.app.bean.SelectGroupResult;

public class SelectGroupAdapter extends RecyclerView.Adapter<SelectGroupAdapter.ViewHolder> {

    private Context context;
    private List<SelectGroupResult.DataBean> groups;
    /**
     * -5 matches no position, since positions start at 0. So no row is highlighted at the start or
     * after setGroups.
     */
    private int selectedPosition = -5;
    private GroupSelectListener groupSelectListener;

    public SelectGroupAdapter(List<SelectGroupResult.DataBean> data) {
        this.groups = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_select_group, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.itemView.setSelected(selectedPosition == position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at this bind. notifyDataSetChanged rebinds every
                // row, which also refreshes each row's captured position.
                selectedPosition = position;
                notifyDataSetChanged();
                groupSelectListener.onGroupSelected(position);
            }
        });
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#6E6E6E"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.mTvCommunityName.setText(groups.get(position).getCommunityName());
        holder.mTvHostNo.setText(groups.get(position).getHostNo());
        // Only the roles "管理员" and "成员" set a badge background. Any other role keeps whatever
        // background the recycled view had.
        if ("管理员".equals(groups.get(position).getRole())) {
            holder.mTvRole.setBackground(context.getDrawable(R.drawable.oval_yellow_textview));
        }
        if ("成员".equals(groups.get(position).getRole())) {
            holder.mTvRole.setBackground(context.getDrawable(R.drawable.oval_blue_textview));
        }
        holder.mTvRole.setText(groups.get(position).getRole());
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    public List<SelectGroupResult.DataBean> getGroups() {
        return groups;
    }

    public void setGroups(List<SelectGroupResult.DataBean> data) {
        // Resets the selection but does not notify, so the caller must call notifyDataSetChanged
        // for the rows to redraw.
        this.groups = data;
        selectedPosition = -5;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_community_name)
        TextView mTvCommunityName;
        @Bind(R.id.tv_host_no)
        TextView mTvHostNo;
        @Bind(R.id.tv_role)
        TextView mTvRole;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setOnItemClickListener(GroupSelectListener onItemClickListener) {
        this.groupSelectListener = onItemClickListener;
    }

    public interface GroupSelectListener {
        void onGroupSelected(int position);
    }
}
