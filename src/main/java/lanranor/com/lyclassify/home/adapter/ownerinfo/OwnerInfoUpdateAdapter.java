/*
 * Fills one row per owner-binding record with the same four text fields as the binding list, plus
 * two buttons that report the row's record to a listener: one for a name change and one for a
 * phone change. setUpdateListener must be called before either button is tapped, because both
 * click handlers call the listener directly. Both handlers are set again on every bind, so after
 * recycling they refer to the record currently shown.
 */
package lanranor.com.lyclassify.home.adapter.ownerinfo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.ownerinfo.OwnerBindingListInfo;

public class OwnerInfoUpdateAdapter extends BaseQuickAdapter<OwnerBindingListInfo.DataBean, BaseViewHolder> {
    private OwnerInfoUpdateListener updateListener;

    public OwnerInfoUpdateAdapter() {
        super(R.layout.item_owner_info_update);
    }


    /**
     * The item is final so both anonymous click handlers can capture it. The row's views are
     * looked up again on every bind rather than cached.
     */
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
        Button updateName = helper.getView(R.id.btn_update_name);
        updateName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateListener.onUpdateName(item);
            }
        });
        // This is a separate button from the name button and routes to a different callback, so
        // the host can tell which field to edit.
        Button updatePhone = helper.getView(R.id.btn_update_phone);
        updatePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateListener.onUpdatePhone(item);
            }
        });
    }

    /**
     * Both callbacks receive the whole record, not just the field being changed.
     */
    public interface OwnerInfoUpdateListener {
        void onUpdateName(OwnerBindingListInfo.DataBean item);
        void onUpdatePhone(OwnerBindingListInfo.DataBean item);
    }

    /**
     * The parameter is named bindListener but it is stored as the update listener used by both
     * buttons.
     */
    public void setUpdateListener(OwnerInfoUpdateListener bindListener) {
        this.updateListener = bindListener;
    }
}
