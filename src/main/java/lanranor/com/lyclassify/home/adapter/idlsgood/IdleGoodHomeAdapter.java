/*
 * Drives the idle-goods home list: four fixed header rows (search categories, the user's published
 * and wanted goods, free gifts, and a new-goods title) sit above a grid of fresh goods. setData
 * stores the home bean and hands its fresh goods to the base loading adapter. onRestBindViewHolder
 * reads that stored bean each time a header row is bound. The search and free headers each own a
 * nested adapter, created on first bind and reused after that. Header clicks go to the listener
 * given to the constructor, and nested item clicks reuse onItemListener.
 */
package lanranor.com.lyclassify.home.adapter.idlsgood;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.adapter.BaseLoadAdapter;
import lanranor.com.lyclassify.base.adapter.BaseViewHolder;
import lanranor.com.lyclassify.home.bean.idlegood.IdleGoodHomeBean;

/**
 * 闲置物品二手首页
 */

public class IdleGoodHomeAdapter extends BaseLoadAdapter {
    /**
     * Header view types taken from the top of the int range. Positions 0 to 3 map to them in
     * order, and isDataViewType and setGridSpanSize test against these same four values.
     */
    private final int TYPE_HEAD_SEARCH = Integer.MAX_VALUE;
    private final int TYPE_HEAD_MINE = Integer.MAX_VALUE - 1;
    private final int TYPE_HEAD_FREE = Integer.MAX_VALUE - 2;
    private final int TYPE_HEAD_NEW_TITLE = Integer.MAX_VALUE - 3;
    private View.OnClickListener clickListener;

    private IdleGoodHomeHeadSearchAdapter headSearchAdapter;

    private IdleGoodHomeHeadFreeAdapter headFreeAdapter;

    /**
     * Stays true until the first setData call, so the empty hint under the new-goods title is not
     * shown before any data has arrived.
     */
    private boolean firstLoad = true;

    /**
     * Latest bean passed to setData with flush set. Header rows read it at bind time, and a
     * non-flush setData leaves it unchanged.
     */
    private IdleGoodHomeBean homeBean;
    public IdleGoodHomeAdapter(List<IdleGoodHomeBean.FreshGoodsBean> list, View.OnClickListener clickListener) {
        super(list);
        this.clickListener = clickListener;

        // Header layouts are registered under their explicit types, while the fresh-goods item
        // layout goes through the single-argument addLayout.
        addLayout(TYPE_HEAD_SEARCH, R.layout.adapter_igh_head_search);
        addLayout(TYPE_HEAD_MINE, R.layout.adapter_igh_head_mine_good);
        addLayout(TYPE_HEAD_FREE, R.layout.adapter_igh_head_free_good);
        addLayout(TYPE_HEAD_NEW_TITLE, R.layout.adapter_igh_head_new_good_title);
        addLayout(R.layout.adapter_igh_item);
    }

    @Override
    public int getRestCount() {
        // Counts the four header rows on top of whatever the base adapter already reports.
        return super.getRestCount() + 4;
    }

    @Override
    public int getDataHeadCount() {
        // Shifts data positions past the four headers, so the first fresh good comes after
        // position 3 as well as after any head rows the base already counts.
        return super.getDataHeadCount() + 4;
    }

    @Override
    protected int getDataItemViewType(int position) {
        // Positions 0 to 3 are the headers in fixed order, and every later position falls back to
        // the base type lookup.
        return position == 0 ? TYPE_HEAD_SEARCH : (position == 1 ? TYPE_HEAD_MINE :
                (position == 2 ? TYPE_HEAD_FREE : (position == 3 ? TYPE_HEAD_NEW_TITLE : super.getDataItemViewType(position))));
    }

    @Override
    protected int setGridSpanSize(GridLayoutManager layoutManager, int position, int viewType) {
        // Each header spans every column, so a grid shows it at full width instead of as a single
        // cell.
        if (viewType == TYPE_HEAD_SEARCH || viewType == TYPE_HEAD_MINE || viewType == TYPE_HEAD_FREE || viewType == TYPE_HEAD_NEW_TITLE) {
            return layoutManager.getSpanCount();
        }
        return super.setGridSpanSize(layoutManager, position, viewType);
    }

    @Override
    protected boolean isDataViewType(int viewType) {
        // Excludes the four headers so the base adapter does not treat them as fresh-goods items.
        return super.isDataViewType(viewType) && viewType != TYPE_HEAD_SEARCH && viewType != TYPE_HEAD_MINE && viewType != TYPE_HEAD_FREE && viewType != TYPE_HEAD_NEW_TITLE;
    }

    /**
     * Image slots of the mine header in binding order: two for published goods, then two for
     * wanted goods, matching myGoods indexes 0 to 3.
     */
    private int[] headImageIds = {
            R.id.igh_head_release_img_1,
            R.id.igh_head_release_img_2,
            R.id.igh_head_buy_img_1,
            R.id.igh_head_buy_img_2
    };

    @Override
    protected void onRestBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_HEAD_SEARCH) {
            holder.setOnClickListener(clickListener, R.id.igh_head_search);
            // Built once from the fixed category list in a 5-column grid. onItemListener is passed
            // on only if it is already set at this first bind.
            if (headSearchAdapter == null) {
                headSearchAdapter = new IdleGoodHomeHeadSearchAdapter(Arrays.asList(IdleGoodHomeHeadSearchAdapter.categoryNames));
                if (onItemListener != null) headSearchAdapter.setOnItemListener(onItemListener);
                holder.setRecyclerAdapter(R.id.igh_head_search_recycler, headSearchAdapter, new GridLayoutManager(holder.itemView.getContext(), 5));
            }
        } else if (viewType == TYPE_HEAD_MINE) {
            //我发布的闲置，求购
            holder.setOnClickListeners(clickListener, new int[]{R.id.igh_head_my_buy, R.id.igh_head_my_release});

            // Four slots: 0 and 1 for published goods, 2 and 3 for wanted goods. A slot with no
            // source keeps its empty string.
            String[] myGoods = new String[]{"", "", "", ""};
            if (homeBean != null) {
                if (!TextUtils.isEmpty(homeBean.getMyPublish())) {
                    String[] my_publish = homeBean.getMyPublish().split(",");
                    if (my_publish != null && my_publish.length > 0) {
                        // At most two entries per side. For getMyPublish "a,b,c" only a and b fill
                        // slots 0 and 1, and getMyBuy "x" fills slot 2 while slot 3 stays empty.
                        int length = my_publish.length > 2 ? 2 : my_publish.length;
                        for (int index = 0; index < length; index++) {
                            myGoods[index] = my_publish[index];
                        }
                    }
                }
                if (!TextUtils.isEmpty(homeBean.getMyBuy())) {
                    String[] my_buys = homeBean.getMyBuy().split(",");
                    if (my_buys != null && my_buys.length > 0) {
                        int length = my_buys.length > 2 ? 2 : my_buys.length;
                        for (int index = 0; index < length; index++) {
                            myGoods[index + 2] = my_buys[index];
                        }
                    }
                }
            }
            for (int index = 0; index < headImageIds.length; index++) {
                // Each image id gets the string in the same slot, with igh_nodata_img passed as
                // both fallback resources.
                holder.setImage(headImageIds[index], myGoods[index], R.mipmap.igh_nodata_img, R.mipmap.igh_nodata_img);
            }
        } else if (viewType == TYPE_HEAD_FREE) {
            //免费赠送
            if (headFreeAdapter == null) {
                // Created with no list and reused on later binds. Its flush caps the shown gifts
                // at three.
                headFreeAdapter = new IdleGoodHomeHeadFreeAdapter(null);
                if (onItemListener != null) headFreeAdapter.setOnItemListener(onItemListener);
            }
            // The adapter is attached again, with a new 3-column grid manager, every time this
            // header is bound.
            holder.setRecyclerAdapter(R.id.igh_head_free_recycler, headFreeAdapter, new GridLayoutManager(holder.itemView.getContext(), 3));
            // When gifts are present, the nested adapter is refreshed and the data block is shown.
            // Otherwise only the no-data block is shown, and the nested adapter keeps its earlier
            // items.
            if (homeBean != null && homeBean.getFreeGive() != null && homeBean.getFreeGive().size() > 0) {
                headFreeAdapter.flush(homeBean.getFreeGive());
                holder.setVisibility(R.id.igh_head_free_nodata, View.GONE);
                holder.setVisibility(R.id.igh_head_free_data, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.igh_head_free_nodata, View.VISIBLE);
                holder.setVisibility(R.id.igh_head_free_data, View.GONE);
            }

            holder.setOnClickListener(clickListener, R.id.igh_head_free_layout);
        } else if (viewType == TYPE_HEAD_NEW_TITLE) {
            //新品发布和提示
            if (firstLoad) {
                // Before the first setData the hint stays hidden. After that, it appears only when
                // there are no fresh goods.
                holder.setVisibility(R.id.igh_head_new_good_noData, View.GONE);
            } else {
                holder.setVisibility(R.id.igh_head_new_good_noData, getDataCount() > 0 ? View.GONE : View.VISIBLE);
            }
        } else {
            super.onRestBindViewHolder(holder, position);
        }
    }

    @Override
    protected void onData(BaseViewHolder holder, int dataPosition, int adapterPosition, Object data) {
        // The cast requires every data item to be a FreshGoodsBean, and anything else throws
        // ClassCastException.
        bindFreshGoods(holder, dataPosition, adapterPosition, (IdleGoodHomeBean.FreshGoodsBean) data);
    }

    protected void bindFreshGoods(BaseViewHolder holder, int dataPosition, int adapterPosition, IdleGoodHomeBean.FreshGoodsBean freshGood) {
        // The price shows the yen sign followed by getSaleprice as is, with no number formatting
        // here.
        holder.setImage(R.id.igh_item_img, freshGood.getPic(), R.mipmap.igh_nodata_img, R.mipmap.igh_nodata_img)
                .setText(R.id.igh_item_title, freshGood.getTitle())
                .setText(R.id.igh_item_address, freshGood.getCommunityName())
                .setText(R.id.igh_item_price, "¥" + freshGood.getSaleprice());
    }

    /**
     * With flush true, both the stored bean and the fresh-goods list are replaced. With flush
     * false, the bean's fresh goods are only appended, and the headers keep showing the earlier
     * bean.
     */
    public void setData(IdleGoodHomeBean homeBean, boolean flush) {
        if (flush) {
            this.homeBean = homeBean;
        }
        // Cleared on the first call whatever the arguments are, which lets the new-goods hint
        // appear from then on.
        if (firstLoad) {
            firstLoad = false;
        }
        if (homeBean != null && homeBean.getFreshGoods() != null && homeBean.getFreshGoods().size() > 0) {
            super.addOrFlush(flush, homeBean.getFreshGoods());
        } else {
            // With a null bean or no fresh goods, null is passed in place of a list, so the flush
            // or append call is still made.
            super.addOrFlush(flush, null);
        }
    }
}
