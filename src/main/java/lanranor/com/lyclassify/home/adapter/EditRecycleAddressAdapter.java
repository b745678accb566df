/*
 * A RecyclerView adapter shows a list of recycling addresses, each with contact name, phone,
 * address and default flag. Each row has three actions, set as default, edit and delete, and each
 * one is forwarded to an OnAddressActionListener. The adapter stores no state beyond the list and
 * the listener. Changing the list does not refresh the view on its own.
 */
package lanranor.com.lyclassify.home.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.UserRecycleInfo;

public class EditRecycleAddressAdapter extends RecyclerView.Adapter<EditRecycleAddressAdapter.MyViewHolder> {
    private List<UserRecycleInfo.AddressInfo> addressList;
    private OnAddressActionListener listener;

    /**
     * The reference is replaced without notify, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setAddressList(List<UserRecycleInfo.AddressInfo> addressList) {
        this.addressList = addressList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_edit_recycle_address, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Declared final so the three click listeners below act on the entry this row was bound
        // to.
        final UserRecycleInfo.AddressInfo addressInfo = addressList.get(position);
        holder.mTvName.setText(addressInfo.contactPerson);
        holder.mTvPhone.setText(addressInfo.contactPhone);
        // Removes every space, so "A Road 5" is shown as "ARoad5". contactAddress must not be
        // null.
        holder.mTvAddress.setText(addressInfo.contactAddress.replace(" ", ""));
        // Comparing on the literal sends a null or any value other than "1" to the not-default
        // branch.
        if ("1".equals(addressInfo.isDefault)) {
            holder.mTvDefaultAccount.setText("默认用户");
            holder.mTvDefaultAccount.setTextColor(Color.parseColor("#4A4A4A"));
            holder.mIvCheck.setImageResource(R.drawable.pic_checked);
        } else {
            holder.mTvDefaultAccount.setText("设为默认账户");
            holder.mTvDefaultAccount.setTextColor(Color.parseColor("#4A90E2"));
            holder.mIvCheck.setImageResource(R.drawable.pic_no_check);
        }

        // Clicks made before setOnClickItemListener is called are ignored because of the null
        // checks.
        holder.mIvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onSetDefault(addressInfo);
            }
        });
        holder.mTvEditAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onEdit(addressInfo);
            }
        });
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("删除");
                // Only the address id is passed on, not the whole entry. The toast above is shown
                // even when no listener is set.
                if (listener != null) listener.onDelete(addressInfo.addrId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before setAddressList is
        // called.
        return addressList == null ? 0 : addressList.size();
    }

    public void setOnClickItemListener(OnAddressActionListener onClickItemListener) {
        this.listener = onClickItemListener;
    }

    public interface OnAddressActionListener {
        void onSetDefault(UserRecycleInfo.AddressInfo item);

        void onEdit(UserRecycleInfo.AddressInfo item);

        void onDelete(String addrId);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_phone)
        TextView mTvPhone;
        @Bind(R.id.tv_address)
        TextView mTvAddress;
        @Bind(R.id.iv_check)
        ImageView mIvCheck;
        @Bind(R.id.tv_default_account)
        TextView mTvDefaultAccount;
        @Bind(R.id.tv_edit_address)
        TextView mTvEditAddress;
        @Bind(R.id.tv_delete)
        TextView mTvDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
