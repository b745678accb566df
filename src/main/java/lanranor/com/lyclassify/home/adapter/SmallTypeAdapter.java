/*
 * Lists the child categories of a larger goods type with their name, an estimated points range and
 * a toggle arrow. The adapter works directly on the caller's list: tapping the arrow flips that
 * item's isSelect flag in place, rebinds all rows so the arrow image follows the flag, then hands
 * the item to the listener. The Context comes from the constructor rather than from the parent.
 */
package lanranor.com.lyclassify.home.adapter;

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
import lanranor.com.lyclassify.home.bean.BigGoodsBean;

public class SmallTypeAdapter extends RecyclerView.Adapter {

    OnClickItemListener onClickItemListener;
    Context context;
    private List<BigGoodsBean.BigType.ChildType> childTypes;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SmallTypeAdapter(Context context, List<BigGoodsBean.BigType.ChildType> childTypes) {
        this.context = context;
        this.childTypes = childTypes;
    }

    @NonNull
    public MyViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_small_type, parent, false);
        return new MyViewHolder(view);
    }

    public void bindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final BigGoodsBean.BigType.ChildType childType = childTypes.get(position);
        holder.mTvName.setText(childType.name);
        // Builds the range from the start and end fields, e.g. 10 and 20 give "预估10~20积分".
        String scoreStr = "预估" + childType.startintegral + "~" + childType.endintegarl + "积分";
        holder.mTvScore.setText(scoreStr);
        // Captured at bind time; the rebind that follows a toggle captures the new value, so the
        // next click flips from the current state.
        final boolean isSelect = childType.isSelect;
        holder.mIvAdd.setImageResource(isSelect ? R.drawable.pic_arrow_down_selected : R.drawable.pic_arrow_bg_down);
        holder.mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of the bound position, so the toggle
                // lands on the item the row currently shows.
                childTypes.get(holder.getLayoutPosition()).isSelect = !isSelect;
                notifyDataSetChanged();
                if (null != onClickItemListener) {
                    // Called after the flag is flipped, so the listener sees the item's new
                    // selection state.
                    onClickItemListener.onItemClick(childTypes.get(holder.getLayoutPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor counts as empty.
        return childTypes == null ? 0 : childTypes.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_score)
        TextView mTvScore;
        @Bind(R.id.iv_add)
        ImageView mIvAdd;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnClickItemListener(
            OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onItemClick(BigGoodsBean.BigType.ChildType childType);
    }
}
