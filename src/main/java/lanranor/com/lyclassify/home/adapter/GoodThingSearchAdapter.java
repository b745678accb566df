/*
 * Shows item search results from the item_good_thing_search layout, binding each result's picture,
 * title, community name and sale price. The picture is loaded by Glide from the entry's pic value
 * as given, with pic_no_good_thing_message as the placeholder and error image.
 */
package lanranor.com.lyclassify.home.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.GoodThingSearchInfo;

public class GoodThingSearchAdapter extends BaseQuickAdapter<GoodThingSearchInfo.DataBean, BaseViewHolder> {

    private static final String TAG = "GoodThingSearchAdapter";

    public GoodThingSearchAdapter() {
        super(R.layout.item_good_thing_search);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, GoodThingSearchInfo.DataBean item) {
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(helper.itemView.getContext())
                .asBitmap()
                .placeholder(R.drawable.pic_no_good_thing_message)
                .error(R.drawable.pic_no_good_thing_message)
                .load(item.getPic())
                .into(iv);
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getTitle());
        TextView tvCommunity = helper.getView(R.id.tv_community);
        tvCommunity.setText(item.getCommunityName());
        TextView tvPrice = helper.getView(R.id.tv_price);
        // The price is shown as the yuan sign joined to the raw value. For example, a sale price
        // of 12.5 is shown as ¥12.5, and a null price as ¥null.
        tvPrice.setText("¥" +item.getSaleprice());
    }
}
