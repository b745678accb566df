/*
 * Shows a list of SassResultBean.DataBean accounts as single text rows, with one row highlighted
 * as selected, and reports taps to a listener the caller supplies. setAccounts copies the entries
 * into the adapter's own list, and setSelectedPosition moves the highlight; both redraw every row.
 * Each holder receives the click listener that exists when the holder is created. So
 * setOnItemClickListener has to be called before the RecyclerView builds its rows.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.ownerinfo.SassResultBean;

public class SassChangeAccountAdapter extends RecyclerView.Adapter<SassChangeAccountAdapter.AccountViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The adapter owns this list: setAccounts copies into it instead of keeping the caller's list,
     * and getAccounts returns this live list.
     */
    private List<SassResultBean.DataBean> accounts = new ArrayList<>();
    /**
     * Row index drawn in the highlight colour. It starts at 0, so the first row is highlighted
     * before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;
    private AccountItemClickListener itemClickListener;

    public SassChangeAccountAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setAccounts(List<SassResultBean.DataBean> info) {
        accounts.clear();
        accounts.addAll(info);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int select) {
        selectedPosition = select;
        notifyDataSetChanged();
    }
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void clear() {
        accounts.clear();
        notifyDataSetChanged();
    }

    public List<SassResultBean.DataBean> getAccounts() {
        return accounts;
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_change_account, parent, false);
        return new AccountViewHolder(view,itemClickListener);
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        SassResultBean.DataBean bean = accounts.get(position);
        // getSflszh() must not be null, because equals is called on it. For "0" the text is the
        // community name followed directly by zhhh, so "A" and "101" give "A101". For "1" the text
        // is the green_user string. Any other value leaves the text the holder last showed.
        if (bean.getSflszh().equals("0")){
            holder.accountText.setText(bean.getCommunityName()+bean.getZhhh());
        }
        if(bean.getSflszh().equals("1")){
            holder.accountText.setText(context.getResources().getString(R.string.green_user));
        }

        // The selected row gets the textButton colour and every other row gets txtColor4A. Because
        // setSelectedPosition redraws all rows, the old row and the new row both update.
        if (selectedPosition ==position) {
            holder.accountText.setTextColor(context.getResources().getColor(R.color.textButton));
        } else {
            holder.accountText.setTextColor(context.getResources().getColor(R.color.txtColor4A));
        }
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public void setOnItemClickListener(AccountItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface AccountItemClickListener {
        void onItemClick(View itemView, int position);
    }

    class AccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView accountText;
        private AccountItemClickListener listener;

        public AccountViewHolder(View itemView, AccountItemClickListener listener) {
            super(itemView);
            accountText = (TextView) itemView.findViewById(R.id.tv_account);
            this.listener = listener;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
