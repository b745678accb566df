/*
 * Fills one row per owner-binding record with four text fields and wires the row's bind button to
 * hand that record to a listener. setBindListener must be called before any bind button is tapped,
 * because the click handler calls the listener directly.
 */
package lanranor.com.lyclassify.home.adapter.ownerinfo;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.ownerinfo.OwnerBindingListInfo;

public class OwnerBinderInfoAdapter extends BaseQuickAdapter<OwnerBindingListInfo.DataBean, BaseViewHolder> {
    private BindOwnerInfoListener bindListener;

    public OwnerBinderInfoAdapter() {
        super(R.layout.item_owner_binder_info);
    }

    /**
     * Runs each time a row is bound. The record is captured as final and the click listener is
     * replaced on every bind, so a recycled row always reports the record it currently shows.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final OwnerBindingListInfo.DataBean item) {
        TextView tvPlace = helper.getView(R.id.tv_place);
        tvPlace.setText(item.getCjmc());
        TextView tvNum = helper.getView(R.id.tv_num);
        tvNum.setText(item.getZhhh());
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getZhnc());
        TextView tvPhone = helper.getView(R.id.tv_phone);
        tvPhone.setText(item.getPhoneNum());
        Button btnBind = helper.getView(R.id.btn_bind);
        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindListener.onBind(item);
            }
        });
    }

    /**
     * Receives the record whose bind button was tapped.
     */
    public interface BindOwnerInfoListener {
        void onBind(OwnerBindingListInfo.DataBean item);
    }

    public void setBindListener(BindOwnerInfoListener bindListener) {
        this.bindListener = bindListener;
    }
}
