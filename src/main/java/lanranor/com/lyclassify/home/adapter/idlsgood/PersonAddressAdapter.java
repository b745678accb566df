/*
 * Shows the user's saved addresses, each row with a tag, a default marker and three action
 * buttons. Button clicks go to onItemListener with the row index. setDefaultAddress rewrites the
 * default flag on every loaded bean and rebinds the list so the marker follows.
 */
package lanranor.com.lyclassify.home.adapter.idlsgood;

import android.view.View;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.adapter.BaseAdapter;
import lanranor.com.lyclassify.base.adapter.BaseViewHolder;
import lanranor.com.lyclassify.home.bean.idlegood.SelectAddressBean;

/**
 * 个人地址列表
 */

public class PersonAddressAdapter extends BaseAdapter {

    public PersonAddressAdapter(List list) {
        super(list);
        addLayout(R.layout.adapter_person_address);
    }

    @Override
    protected void onData(BaseViewHolder holder, int dataPosition, int adapterPosition, Object data) {
        bindAddress(holder, dataPosition, adapterPosition, (SelectAddressBean) data);
    }

    protected void bindAddress(BaseViewHolder holder, int dataPosition, int adapterPosition, SelectAddressBean goodAddressBean) {
        // pa_hs_tag shows only when getZcyyhs() is 1, and iv_status is selected only when
        // getSfmr() equals the string "1".
        holder.setText(R.id.pa_name, goodAddressBean.getLxr())
                .setText(R.id.pa_hm, goodAddressBean.getLxdh())
                .setText(R.id.pa_address, goodAddressBean.getXxdz())
                .setVisibility(R.id.pa_hs_tag, goodAddressBean.getZcyyhs() == 1 ? View.VISIBLE : View.GONE)
                .setSelected(R.id.iv_status, "1".equals(goodAddressBean.getSfmr()))
                .setItemClickListeners(this, dataPosition, onItemListener, R.id.pa_set, R.id.pa_replace, R.id.pa_remove);
    }

    /**
     * Sets "1" on the bean at position and "0" on all the others. With four beans and position 2,
     * indexes 0, 1 and 3 get "0". A position outside the list leaves every bean at "0", and null
     * entries are skipped.
     */
    public void setDefaultAddress(int position) {
        List<SelectAddressBean> listData = getListData();
        for (int i = 0; i < listData.size(); i++) {
            SelectAddressBean selectAddressBean = listData.get(i);
            if (selectAddressBean != null) {
                selectAddressBean.setSfmr(i == position ? "1" : "0");
            }
        }
        // Rebinds all rows so each iv_status reflects the new flags.
        notifyDataSetChanged();
    }
}
