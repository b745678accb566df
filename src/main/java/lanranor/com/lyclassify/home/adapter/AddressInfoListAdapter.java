/*
 * Lists addresses in a RecyclerView, one row per entry, showing the contact name, phone, a joined
 * address line and a status that marks one row as in use. The host supplies data with
 * setAddresses, setSelectedIndex and setOnItemClickListener, none of which notify RecyclerView.
 * RecyclerView then calls onCreateViewHolder and onBindViewHolder, which pass the work to
 * createItemViewHolder and bindViewHolder. Binding fills the texts, picks the selected or
 * not-selected status by comparing the position with selectedIndex, and attaches delete, edit and
 * status handlers that report the bound position.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.home.bean.AddressBean;
import lanranor.com.lyclassify.utlis.StringUtils;

/**
 * @desc : 地址信息加载
 */
public class AddressInfoListAdapter extends RecyclerView.Adapter {

    /**
     * Held per adapter instance. Setting it replaces the previous listener of this adapter only.
     */
    private OnAddressItemClickListener itemClickListener;

    /**
     * Kept by reference. A change shows only after RecyclerView is notified.
     */
    private List<AddressBean.AddressDataBean> addresses;

    private Context context;

    /**
     * The row whose position equals this index is drawn as in use. An index outside 0 to size - 1
     * marks no row.
     */
    private int selectedIndex = CacheKeys.DEFAULT_ADDRESS_INDEX;//选中位置

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Kept from the parent so item_address_info inflates with its theme.
        context = parent.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_address_info, parent, false);
        return new MyViewHolder(inflate);
    }

    public void bindViewHolder(final MyViewHolder holder, final int position) {
        if (addresses != null && addresses.size() > 0) {
            // Status is set on every bind so a recycled row does not keep the previous row's
            // selection.
            if (position == selectedIndex) {
                holder.mTvStatus.setText("当前使用");
                holder.mIvStatus.setImageResource(R.drawable.pic_selected);
            } else {
                holder.mTvStatus.setText("使用");
                holder.mIvStatus.setImageResource(R.drawable.pic_not_selected);
            }
        }
        AddressBean.AddressDataBean dataBean = addresses.get(position);
        holder.mTvName.setText(dataBean.contactPerson);
        holder.mTvPhone.setText(dataBean.contactPhone);
        // The province passes through StringUtils.checkProvince. When it returns 其他, the province
        // is left out and the line starts at the city; otherwise it reads province, city, area and
        // street, joined with no separators.
        String newProvinceStr = StringUtils.checkProvince(dataBean.province);
        String address = "其他".equals(newProvinceStr) ? dataBean.city + dataBean.area + dataBean.contactAddress
                : newProvinceStr + dataBean.city + dataBean.area + dataBean.contactAddress;
        holder.mTvAddress.setText(address);
        // Handlers are replaced on every bind so each one captures this row's position.
        bindClickListeners(holder, position);
    }

    /**
     * Each handler reports the position given to bind, not the holder's adapter position, so it
     * carries the index the row had when last bound. The listener field is read at tap time, so a
     * later setOnItemClickListener applies without rebinding.
     */
    private void bindClickListeners(final MyViewHolder holder, final int position) {
        holder.mLlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onDeleteClick(view, position);
                }
            }
        });
        holder.mLlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onEditClick(view, position);
                }
            }
        });
        holder.mLlStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onStatusClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no bind runs.
        return addresses == null ? 0 : addresses.size();
    }

    public void setOnItemClickListener(OnAddressItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setAddresses(List<AddressBean.AddressDataBean> addressDataBeans) {
        addresses = addressDataBeans;
    }

    /**
     * Changes only the field; rows redraw their status after a notify call.
     */
    public void setSelectedIndex(int currentPositin) {
        this.selectedIndex = currentPositin;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_phone)
        TextView mTvPhone;
        @Bind(R.id.tv_address)
        TextView mTvAddress;
        @Bind(R.id.iv_status)
        ImageView mIvStatus;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.iv_delete)
        ImageView mIvDelete;
        @Bind(R.id.iv_edit)
        ImageView mIvEdit;
        @Bind(R.id.ll_delete)
        LinearLayout mLlDelete;
        @Bind(R.id.ll_edit)
        LinearLayout mLlEdit;
        @Bind(R.id.ll_status)
        LinearLayout mLlStatus;

        private MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Every callback gets the tapped container view and the position captured at bind time.
     */
    public interface OnAddressItemClickListener {
        void onStatusClick(View v, int position);

        void onEditClick(View v, int position);

        void onDeleteClick(View v, int position);
    }

}
