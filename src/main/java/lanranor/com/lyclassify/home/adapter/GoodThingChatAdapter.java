/*
 * Renders a chat thread of messages about a listed item, one row per message, from the
 * item_good_thing_chat layout. Each row holds both an "other party" block and a "mine" block, and
 * convert shows one of them based on isMine and fills it with the avatar, text and time. Below
 * that it fills an optional seller contact block, then applies the screen-wide status field set by
 * the caller. In status 3 the send-phone bar appears only on the first row, and its button
 * forwards clicks to the registered SendListener.
 */
package lanranor.com.lyclassify.home.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.GoodThingChatInfo;
import lanranor.com.lyclassify.net.ApiUrls;

public class GoodThingChatAdapter extends BaseQuickAdapter<GoodThingChatInfo.DataBean.MessageContentsBean, BaseViewHolder> {

    private static final String TAG = "GoodThingSearchAdapter";
    /**
     * Stays null until setOnSendListener is called, so a listener must be registered before a
     * status-3 list is shown, because the send button calls it directly.
     */
    private SendListener sendListener;
    /**
     * Defaults to 0 and is read on every bind; setStatus does not refresh the list, so callers
     * must trigger a rebind for a new status to appear.
     */
    private int status;

    public GoodThingChatAdapter() {
        super(R.layout.item_good_thing_chat);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodThingChatInfo.DataBean.MessageContentsBean item) {
        //IsMine (1 自己发送的, 0是对方)  判断是自己消息还是对方消息
        RelativeLayout rlOther = helper.getView(R.id.rl_other);
        RelativeLayout rlMmine = helper.getView(R.id.rl_mine);
        TextView tvOtherName = helper.getView(R.id.tv_other_name);
        tvOtherName.setText(item.getZhnc());
        // Any isMine value other than 0 or 1 takes the default branch, which leaves both blocks'
        // visibility as it was.
        switch (item.getIsMine()) {
            case 0:
                rlOther.setVisibility(View.VISIBLE);
                rlMmine.setVisibility(View.GONE);

                ImageView ivOtherIcon = helper.getView(R.id.iv_other_icon);
                // Both branches build the avatar URL the same way: the image download base URL
                // followed by the message's path. Glide shows icon_person while loading and if the
                // load fails.
                String urlOther = ApiUrls.imageDownloadUrl + item.getTxdz();
                Glide.with(helper.itemView.getContext())
                        .asBitmap()
                        .placeholder(R.drawable.icon_person)
                        .error(R.drawable.icon_person)
                        .load(urlOther)
                        .into(ivOtherIcon);
                TextView tvWarningTitle = helper.getView(R.id.tv_warning_title);
                tvWarningTitle.setText("对方已收到您的联系方式");
                TextView tvOtherChatContent = helper.getView(R.id.tv_other_chat_content);
                tvOtherChatContent.setText(item.getMessagecontent());
                TextView tvOtherTime = helper.getView(R.id.tv_other_time);
                tvOtherTime.setText(item.getCreateTimeString());
                break;
            case 1:
                rlMmine.setVisibility(View.VISIBLE);
                rlOther.setVisibility(View.GONE);
                ImageView ivMineIcon = helper.getView(R.id.iv_mine_icon);
                String url = ApiUrls.imageDownloadUrl + item.getTxdz();
                Glide.with(helper.itemView.getContext())
                        .asBitmap()
                        .placeholder(R.drawable.icon_person)
                        .error(R.drawable.icon_person)
                        .load(url)
                        .into(ivMineIcon);
                TextView tvMineChatContent = helper.getView(R.id.tv_mine_chat_content);
                tvMineChatContent.setText(item.getMessagecontent());
                TextView tvMineTime = helper.getView(R.id.tv_mine_time);
                tvMineTime.setText(item.getCreateTimeString());
                break;
            default:
                break;
        }
        //卖家信息展示
        RelativeLayout rlSellerInfo = helper.getView(R.id.rl_seller_info);
        RelativeLayout llSendPhone = helper.getView(R.id.ll_send_phone);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        TextView tvAddress = helper.getView(R.id.tv_address);

        // The contact block needs the flag equal to 1 and all three of name, phone and address
        // non-empty. For example, flag 1 with an empty phone hides the whole block.
        if (item.getIsAddress() == 1 && !StringUtils.isEmpty(item.getLxr()) && !StringUtils.isEmpty(item.getLxdh()) && !StringUtils.isEmpty(item.getXxdz())) {
            rlSellerInfo.setVisibility(View.VISIBLE);
            tvName.setText(item.getLxr());
            tvPhone.setText(item.getLxdh());
            tvAddress.setText(item.getXxdz());
        } else {
            rlSellerInfo.setVisibility(View.GONE);
        }
        // Status 0 hides the send-phone bar. Statuses other than 0 and 3 leave the bar's
        // visibility unchanged.
        if (status == 0) {
            llSendPhone.setVisibility(View.GONE);
        }
        // Status 3 overrides the contact block decided above, hiding it on every row.
        if (status == 3) {
            llSendPhone.setVisibility(View.GONE);
            rlSellerInfo.setVisibility(View.GONE);
            // Only adapter position 0 shows the send-phone bar, so the button appears once, at the
            // top of the thread.
            if (helper.getAdapterPosition() == 0) {
                llSendPhone.setVisibility(View.VISIBLE);
            }
            Button btnSendPhone = helper.getView(R.id.btn_send_phone);
            // A fresh listener is attached on each bind, replacing the one set when this recycled
            // view last showed another row.
            btnSendPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendListener.onSend();
                }
            });
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only stores the value; it takes effect on the next bind.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public interface SendListener {
        void onSend();
    }

    public void setOnSendListener(SendListener onSendListener) {
        sendListener = onSendListener;
    }
}
