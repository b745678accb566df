/*
 * Shows a single-choice list of groups. selectedPosition holds the chosen row, or -5 for none. A
 * tap stores the row, rebinds every row so only that one is highlighted, and then reports the
 * position to the listener. setData swaps the list and clears the choice but does not refresh, so
 * callers must notify the adapter.
 */
package lanranor.com.lyclassify.home.adapter;

import android.annotation.SuppressLint;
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

/**
 * 选择群组,适配器
 */
public class DialogSelectGroupAdapter extends RecyclerView.Adapter<DialogSelectGroupAdapter.ViewHolder> {
    private Context context;
    private List<SelectGroupResult.DataBean> data;
    private DialogGroupItemClickListener itemClickListener;
    /**
     * -5 matches no row index, so no row starts selected.
     */
    private int selectedPosition = -5;//默认选中不是群组中的任意一个

    public DialogSelectGroupAdapter(List<SelectGroupResult.DataBean> list) {
        data = list;
    }

    @SuppressLint({"NewApi"})
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dialog_select_group, viewGroup, false);
        // Kept for the drawable lookups in bindItem; a holder is always created before it is
        // bound.
        context = viewGroup.getContext();
        return new ViewHolder(inflate);
    }

    @SuppressLint({"NewApi"})
    public void bindItem(@NonNull ViewHolder viewHolder, final int i) {//选择群组,绑定Item
        // Selection is shown twice: through the view's selected state and, below, through a grey
        // or white background.
        viewHolder.itemView.setSelected(selectedPosition == i);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectedPosition = i;
                // Rebinding all rows clears the highlight from the previously chosen row.
                notifyDataSetChanged();
                // Called without a null check, so a listener must be set before rows can be
                // tapped.
                itemClickListener.onItemClick(i);
            }
        });

        if (selectedPosition == i) {//获取设置选择的状态
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#6E6E6E"));
        } else {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        viewHolder.mTvCommunityName.setText(data.get(i).getCommunityName());
        viewHolder.mTvHostNo.setText(data.get(i).getHostNo());

        // Only the roles "管理员" and "成员" set a background; any other role keeps the background the
        // view already had.
        if ("管理员".equals(data.get(i).getRole())) {
            viewHolder.mTvRole.setBackground(context.getDrawable(R.drawable.oval_yellow_textview));
        }
        if ("成员".equals(data.get(i).getRole())) {
            viewHolder.mTvRole.setBackground(context.getDrawable(R.drawable.oval_blue_textview));
        }
        viewHolder.mTvRole.setText(data.get(i).getRole());
    }

    public int getItemCount() {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }

    public List<SelectGroupResult.DataBean> getData() {
        return data;
    }

    public void setData(List<SelectGroupResult.DataBean> data) {
        this.data = data;
        this.selectedPosition = -5;
    }

    public void setOnItemClickListener(DialogGroupItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public interface DialogGroupItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_community_name)
        TextView mTvCommunityName;
        @Bind(R.id.tv_role)
        TextView mTvRole;
        @Bind(R.id.tv_host_no)
        TextView mTvHostNo;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
