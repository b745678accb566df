/*
 * Fills the search header's category grid, showing each category name with the icon at the same
 * index in categoryIcons. The home adapter builds it from categoryNames, so the names and icons
 * line up one to one.
 */
package lanranor.com.lyclassify.home.adapter.idlsgood;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.adapter.BaseAdapter;
import lanranor.com.lyclassify.base.adapter.BaseViewHolder;

/**
 * 闲置物品二手首页搜索栏头布局
 */

public class IdleGoodHomeHeadSearchAdapter extends BaseAdapter {
    /**
     * Public and static, so it is shared by every user of this class. Its order must match
     * categoryIcons.
     */
    public static final String[] categoryNames = {"家用电器", "交通工具", "数码产品", "服装鞋包", "日用百货", "书籍报刊",
            "美妆护肤", "花卉园艺", "母婴亲子", "其它"};
    /**
     * Ten icons for the ten names, where index i belongs to categoryNames[i].
     */
    private final int[] categoryIcons = {R.mipmap.igh_head_search_1, R.mipmap.igh_head_search_2,
            R.mipmap.igh_head_search_3, R.mipmap.igh_head_search_4, R.mipmap.igh_head_search_5, R.mipmap.igh_head_search_6,
            R.mipmap.igh_head_search_7, R.mipmap.igh_head_search_8, R.mipmap.igh_head_search_9, R.mipmap.igh_head_search_10};

    public IdleGoodHomeHeadSearchAdapter(List list) {
        super(list);
        addLayout(R.layout.adapter_igh_search_item);
    }

    @Override
    protected void onData(BaseViewHolder holder, int dataPosition, int adapterPosition, Object data) {
        bindCategory(holder, dataPosition, adapterPosition, (String) data);
    }

    protected void bindCategory(BaseViewHolder holder, int dataPosition, int adapterPosition, String category) {
        // The icon is chosen by dataPosition, so the list may hold at most ten items, in
        // categoryNames order.
        holder.setHeadImage(R.id.igh_head_search_img, categoryIcons[dataPosition], 0, 0)
                .setText(R.id.igh_head_search_text, category);
    }
}
