/*
 * Shows the free-gift header grid of the idle-goods home, with one image, title and community name
 * per item. Its flush override keeps at most the first three gifts before handing the list to the
 * base adapter.
 */
package lanranor.com.lyclassify.home.adapter.idlsgood;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.adapter.BaseAdapter;
import lanranor.com.lyclassify.base.adapter.BaseViewHolder;
import lanranor.com.lyclassify.home.bean.idlegood.IdleGoodHomeBean;

/**
 * 闲置物品二手首页 免费赠送布局
 * <p>
 * 只能显示3个
 */

public class IdleGoodHomeHeadFreeAdapter extends BaseAdapter {
    public IdleGoodHomeHeadFreeAdapter(List list) {
        // The constructor list reaches the base unchanged, so the three-item cap applies only
        // through flush.
        super(list);
        addLayout(R.layout.adapter_igh_free_item);
    }

    @Override
    protected void onData(BaseViewHolder holder, int dataPosition, int adapterPosition, Object data) {
        // Every item must be a FreeGiveBean, or the cast throws.
        bindFreeGive(holder, dataPosition, adapterPosition, (IdleGoodHomeBean.FreeGiveBean) data);
    }

    protected void bindFreeGive(BaseViewHolder holder, int dataPosition, int adapterPosition, IdleGoodHomeBean.FreeGiveBean freeGiveBean) {
        holder.setImage(R.id.igh_heag_free_img, freeGiveBean.getPic(), R.mipmap.igh_nodata_img, R.mipmap.igh_nodata_img)
                .setText(R.id.igh_heag_free_title, freeGiveBean.getTitle())
                .setText(R.id.igh_heag_free_address, freeGiveBean.getCommunityName());
    }

    @Override
    public void flush(List list) {
        // Copies at most three items: a list of five keeps its first three, and a null or empty
        // list gives an empty list, never null.
        List<Object> newList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int index = 0; index < list.size() && index < 3; index++) {
                newList.add(list.get(index));
            }
        }
        super.flush(newList);
    }
}
