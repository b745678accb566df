/*
 * Shows a list of item messages from the item_good_thing_message layout, binding each entry's
 * picture, title, message text, sender account name and creation time. Glide loads the picture
 * from the entry's own pic value, with no base URL added, and shows pic_no_good_thing_message
 * while loading and if the load fails.
 */
package lanranor.com.lyclassify.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.GoodThingMessageInfo;

public class GoodThingMessageAdapter extends BaseQuickAdapter<GoodThingMessageInfo.DataBean, BaseViewHolder> {

    private static final String TAG = "GoodThingSearchAdapter";

    public GoodThingMessageAdapter() {
        super(R.layout.item_good_thing_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodThingMessageInfo.DataBean item) {
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(helper.itemView.getContext())
                .asBitmap()
                .placeholder(R.drawable.pic_no_good_thing_message)
                .error(R.drawable.pic_no_good_thing_message)
                .load(item.getPic())
                .into(iv);
        TextView tvTitle = helper.getView(R.id.tv_title);
        // All four text fields are set directly from the entry, with no empty check or fallback.
        tvTitle.setText(item.getTitle());
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getMessagecontent());
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        tvUserName.setText(item.getSendTenantAccountName());
        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setText(item.getCreateTimeString());
    }
}
