/*
 * Shows a single-choice list of accounts, each row giving a host name and host number; the chosen
 * row is marked by pressing its select icon. selectedPosition is -5 when nothing is chosen. A tap
 * stores the row, rebinds all rows so only that row stays marked, then reports the position to the
 * listener. setData and setSelectedPosition change state without refreshing the list, so callers
 * notify the adapter themselves.
 */
package lanranor.com.lyclassify.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.MyGroupListBean;

/**
 * 选择账户,适配器
 */
public class DialogSelectOwnerAdapter extends RecyclerView.Adapter<DialogSelectOwnerAdapter.ViewHolder> {
    private Context context;
    private List<MyGroupListBean.DataBean.GroupListBean> data;
    private DialogOwnerItemClickListener itemClickListener;
    private int selectedPosition = -5;//默认选中不是群组中的任意一个

    public DialogSelectOwnerAdapter(List<MyGroupListBean.DataBean.GroupListBean> data) {
        this.data = data;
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
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dialog_select_owner, viewGroup, false);
        context = viewGroup.getContext();
        return new ViewHolder(inflate);
    }


    @SuppressLint({"NewApi"})
    public void bindItem(@NonNull ViewHolder viewHolder, final int i) {//选择账户,查询绑定
        if (data.size() == 0) {
            viewHolder.mTvCommunityName.setText("绿色账户");
        } else {
            viewHolder.mTvCommunityName.setText(data.get(i).getHostName());
            viewHolder.mTvHostNo.setText(data.get(i).getHostNo());
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectedPosition = i;
                // Rebinding all rows clears the mark from the previously chosen row.
                notifyDataSetChanged();
                // The listener is called without a null check, so it must be set before rows are
                // tapped.
                itemClickListener.onItemClick(i);
            }
        });

        // The pressed state is set on every bind, not only on the chosen row, because recycled
        // holders keep the state of their last row.
        if (selectedPosition == i) {//依据选中的位置,修改对应的状态为true
            viewHolder.mIvSelect.setPressed(true);//"state_pressed"
        } else {
            viewHolder.mIvSelect.setPressed(false);//"state_pressed"
        }
    }

    public int getItemCount() {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }

    public List<MyGroupListBean.DataBean.GroupListBean> getData() {
        return data;
    }

    public void setData(List<MyGroupListBean.DataBean.GroupListBean> data) {
        this.data = data;
        this.selectedPosition = -5;
    }

    public int getSelectedPosition() {
        // Returns -5 when nothing is chosen, including after setData.
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(DialogOwnerItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public interface DialogOwnerItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_community_name)
        TextView mTvCommunityName;
        @Bind(R.id.tv_host_no)
        TextView mTvHostNo;
        @Bind(R.id.iv_select)
        ImageView mIvSelect;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
