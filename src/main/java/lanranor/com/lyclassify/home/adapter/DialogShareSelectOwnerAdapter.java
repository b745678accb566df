/*
 * A RecyclerView adapter lists a user's group entries, showing the host name and number, and lets
 * one row be picked. Rows are inflated in onCreateViewHolder, and onBindViewHolder fills them. A
 * click stores the row position in selectedPosition, rebinds every row so only that row's select
 * image appears pressed, and then reports the position to the registered OnItemSelectedListener.
 * setData swaps the list and clears the selection. setSelectedPosition only sets the stored
 * position, and the caller must trigger a refresh for it to show.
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

public class DialogShareSelectOwnerAdapter extends RecyclerView.Adapter<DialogShareSelectOwnerAdapter.ViewHolder> {
    private Context context;
    private List<MyGroupListBean.DataBean.GroupListBean> data;

    /**
     * -5 means nothing is selected; it can never equal a row position, which is always 0 or more.
     */
    private int selectedPosition = -5;

    public DialogShareSelectOwnerAdapter(List<MyGroupListBean.DataBean.GroupListBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_select_owner, parent, false);
        context = parent.getContext();
        return new ViewHolder(itemView);
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (data.size() == 0) {
            holder.mTvCommunityName.setText("绿色账户");
        } else {
            holder.mTvCommunityName.setText(data.get(position).getHostName());//业主名
            holder.mTvHostNo.setText(data.get(position).getHostNo());//房号
        }

        // The listener keeps the position from bind time. notifyDataSetChanged rebinds every
        // visible row, so the previously pressed row is released. The listener is not
        // null-checked, so setOnItemClickListener must be called before any row is clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();

                listener.onItemSelected(position);
            }
        });

        // Both branches are needed because holders are recycled; a reused view would otherwise
        // keep the pressed state of the row it showed before.
        if (selectedPosition == position) {
            holder.mIvSelect.setPressed(true);
        } else {
            holder.mIvSelect.setPressed(false);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a crash.
        return data == null ? 0 : data.size();
    }

    public List<MyGroupListBean.DataBean.GroupListBean> getData() {
        return data;
    }

    /**
     * No notify call happens here, so the caller must refresh the adapter after swapping the data.
     */
    public void setData(List<MyGroupListBean.DataBean.GroupListBean> data) {
        this.data = data;
        selectedPosition = -5;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_select)
        ImageView mIvSelect;
        @Bind(R.id.tv_community_name)
        TextView mTvCommunityName;
        @Bind(R.id.tv_host_no)
        TextView mTvHostNo;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(OnItemSelectedListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private OnItemSelectedListener listener;
}
