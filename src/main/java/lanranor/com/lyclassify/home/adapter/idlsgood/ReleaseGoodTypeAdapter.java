/*
 * Lists the goods categories offered when publishing an item, one plain string per row in the
 * text_content view of the reused adapter_shelf_life_register layout.
 */
package lanranor.com.lyclassify.home.adapter.idlsgood;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.adapter.BaseAdapter;
import lanranor.com.lyclassify.base.adapter.BaseViewHolder;

/**
 * 发布物品--物品种类
 */

public class ReleaseGoodTypeAdapter extends BaseAdapter {

    public ReleaseGoodTypeAdapter(List list) {
        super(list);
        addLayout(R.layout.adapter_shelf_life_register);
    }

    @Override
    protected void onData(BaseViewHolder holder, int dataPosition, int adapterPosition, Object data) {
        // Each item must be a String, or the cast throws.
        bindGoodType(holder, dataPosition, adapterPosition, (String) data);
    }

    protected void bindGoodType(BaseViewHolder holder, int dataPosition, int adapterPosition, String goodType) {
        holder.setText(R.id.text_content, goodType);
    }
}
