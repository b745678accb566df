/*
 * Lists the user's published goods and lets one row at a time reveal an action layout. A long
 * click stores the row's position in selectedPosition and rebinds every row, and each row shows
 * deal_layout only when that value equals its dataPosition. Tapping deal_layout clears the
 * selection, and a flushing addOrFlush also resets it.
 */
package lanranor.com.lyclassify.home.adapter.idlsgood;

import android.view.View;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.adapter.BaseLoadAdapter;
import lanranor.com.lyclassify.base.adapter.BaseViewHolder;
import lanranor.com.lyclassify.home.bean.idlegood.MyReleasedBean;
import lanranor.com.lyclassify.utlis.click.ClickUtils;

public class MyReleasedAdapter extends BaseLoadAdapter {
    public MyReleasedAdapter(List list) {
        super(list);
        addLayout(R.layout.adapter_my_release);
    }

    @Override
    protected void onData(BaseViewHolder holder, int dataPosition, int adapterPosition, Object data) {
        // Every item must be a MyReleasedBean, or the cast throws.
        bindMyReleased(holder, dataPosition, adapterPosition, (MyReleasedBean) data);
    }

    // Position whose action layout is shown after a long click, -1 for none
    private int selectedPosition = -1;

    protected void bindMyReleased(final BaseViewHolder holder, final int dataPosition, final int adapterPosition, MyReleasedBean myReleasedBean) {
        // deal_click clicks go to onItemListener with this row's dataPosition.
        holder.setImage(R.id.mr_img, myReleasedBean.getPic(), R.mipmap.igh_nodata_img, R.mipmap.igh_nodata_img)
                .setText(R.id.mr_title, myReleasedBean.getTitle())
                .setText(R.id.mr_content, myReleasedBean.getDescription())
                .setText(R.id.mr_price, "¥" + myReleasedBean.getSaleprice())
                .setText(R.id.mr_time, myReleasedBean.getReleasetime())
                .setItemClickListener(this, dataPosition, onItemListener, R.id.deal_click)
                .setVisibility(R.id.deal_layout, selectedPosition == dataPosition ? View.VISIBLE : View.GONE);

        // Codes 0 to 4 map to fixed labels. Other codes leave mr_statue as it was.
        if (myReleasedBean.getStatus() == 0) {
            holder.setText(R.id.mr_statue, "待审核");
        } else if (myReleasedBean.getStatus() == 1) {
            holder.setText(R.id.mr_statue, "未通过");
        } else if (myReleasedBean.getStatus() == 2) {
            holder.setText(R.id.mr_statue, "上架中");
        } else if (myReleasedBean.getStatus() == 3) {
            holder.setText(R.id.mr_statue, "已售出");
        } else if (myReleasedBean.getStatus() == 4) {
            holder.setText(R.id.mr_statue, "已完成");
        }

        // Listeners are set again on each bind and capture the current holder. The holder's layout
        // position is read at click time rather than taken from the bind-time index.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Nothing changes unless ClickUtils.clickable allows this click.
                if (ClickUtils.clickable(v)) {
                    int position = holder.getLayoutPosition();
                    // Long-clicking the row that is already selected does nothing, which skips a
                    // full rebind.
                    if (position != selectedPosition) {
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                }
                // Returns true even when the press is ignored, so the long press is always
                // consumed.
                return true;
            }
        });

        holder.findView(R.id.deal_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.clickable(v)) {
                    // Hides the action layout by clearing the selection and rebinding all rows.
                    selectedPosition = -1;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void addOrFlush(boolean isFlush, List list) {
        // A new list makes the stored position meaningless, so a flush clears it, while an append
        // leaves it as is.
        if (isFlush) selectedPosition = -1;
        super.addOrFlush(isFlush, list);

    }
}
