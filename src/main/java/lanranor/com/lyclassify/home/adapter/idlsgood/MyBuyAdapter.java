/*
 * Binds the user's wanted-goods list, mapping each MyBuyBean onto the adapter_my_buy views:
 * picture, title, description, price, time and a status label. Loading and paging are left to
 * BaseLoadAdapter.
 */
package lanranor.com.lyclassify.home.adapter.idlsgood;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.adapter.BaseLoadAdapter;
import lanranor.com.lyclassify.base.adapter.BaseViewHolder;
import lanranor.com.lyclassify.home.bean.idlegood.MyBuyBean;

/**
 *   我的求购
 */

public class MyBuyAdapter extends BaseLoadAdapter {
    public MyBuyAdapter(List list) {
        super(list);
        addLayout(R.layout.adapter_my_buy);
    }

    @Override
    protected void onData(BaseViewHolder holder, int dataPosition, int adapterPosition, Object data) {
        // Data items must be MyBuyBean, or the cast throws.
        bindMyBuy(holder, dataPosition, adapterPosition, (MyBuyBean) data);
    }

    protected void bindMyBuy(BaseViewHolder holder, int dataPosition, int adapterPosition, MyBuyBean myReleasedBean) {
        holder.setImage(R.id.mb_img, myReleasedBean.getPic(), R.mipmap.igh_nodata_img, R.mipmap.igh_nodata_img)
                .setText(R.id.mb_title, myReleasedBean.getTitle())
                .setText(R.id.mb_content, myReleasedBean.getDescription())
                .setText(R.id.mb_price, "¥" + myReleasedBean.getSaleprice())
                .setText(R.id.mb_buy_time, myReleasedBean.getReleasetime());
        // Status codes 0 to 4 each set a fixed label. Any other value leaves the mb_statue text as
        // it was.
        if (myReleasedBean.getStatus() == 0) {
            holder.setText(R.id.mb_statue, "待审核");
        } else if (myReleasedBean.getStatus() == 1) {
            holder.setText(R.id.mb_statue, "未通过");
        } else if (myReleasedBean.getStatus() == 2) {
            holder.setText(R.id.mb_statue, "上架中");
        } else if (myReleasedBean.getStatus() == 3) {
            holder.setText(R.id.mb_statue, "已售出");
        } else if (myReleasedBean.getStatus() == 4) {
            holder.setText(R.id.mb_statue, "已完成");
        }

    }
}
