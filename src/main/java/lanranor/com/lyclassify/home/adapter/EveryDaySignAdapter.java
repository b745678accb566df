/*
 * A RecyclerView adapter shows a fixed list of six points tasks: daily sign-in, sharing, posting
 * idle items, quiz, game and one bag a day. It has no data list. Each row's icon and text come
 * from a switch on the row position, and a click reports that position to the
 * OnSignItemClickListener. The meaning of each position is set only by the order of the switch
 * cases.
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

import lanranor.com.lyclassify.R;

/**
 * 积分 积分任务
 */
public class EveryDaySignAdapter extends RecyclerView.Adapter<EveryDaySignAdapter.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder and used to get the inflater.
     */
    private Context context;

    @Override
    public int getItemCount() {
        // The count is hard-coded to match switch cases 0 to 5. Adding a task means changing both
        // places.
        return 6;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_score_task, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The position is fixed when the row is bound. listener is not null-checked, so
        // setOnItemClickListener must be called before any row is clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        // A position outside 0 to 5 matches no case and leaves the recycled row unchanged.
        // mTvSuccessState is never set in this method.
        switch (position) {
            case 0:
                holder.mIvIcon.setImageResource(R.drawable.icon_sign_everyday);
                holder.mTvContent.setText("每日签到");
                break;

            case 1:
                holder.mIvIcon.setImageResource(R.drawable.icon_share_good_clazz);
                holder.mTvContent.setText("分享联运好分类");
                break;

            case 2:
                holder.mIvIcon.setImageResource(R.drawable.icon_sign_publish);
                holder.mTvContent.setText("发布闲置");
                break;

            case 3:
                holder.mIvIcon.setImageResource(R.drawable.icon_sign_answer);
                holder.mTvContent.setText("分类答题");
                break;

            case 4:
                holder.mIvIcon.setImageResource(R.drawable.icon_sign_game);
                holder.mTvContent.setText("分类游戏");
                break;

            case 5:
                holder.mIvIcon.setImageResource(R.drawable.icon_sign_everyday_one_bag);
                holder.mTvContent.setText("每日一袋");
                break;

        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView mIvIcon;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_success_state)
        TextView mTvSuccessState;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The call replaces any earlier listener; only one listener is kept at a time.
     */
    public void setOnItemClickListener(OnSignItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    public interface OnSignItemClickListener {
        void onItemClick(int position);
    }

    private OnSignItemClickListener listener;
}
