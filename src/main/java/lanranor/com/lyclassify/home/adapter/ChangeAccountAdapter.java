/*
 * Lists the user's accounts, each row showing the community name joined with the host number, and
 * highlights the row at selectedPosition in a different text color. setAccounts copies the given
 * list into the adapter's own list and refreshes it. setSelectedPosition refreshes every row so
 * that both the old and the new selection are recolored. Row clicks go to an OnItemClickListener
 * that each holder receives when it is created.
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
import lanranor.com.lyclassify.app.bean.UserBean;

public class ChangeAccountAdapter extends RecyclerView.Adapter {

    private List<UserBean> accounts = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    /**
     * Starts at 0, so the first account is highlighted until another position is chosen.
     */
    private int selectedPosition = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AccountViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public ChangeAccountAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setAccounts(List<UserBean> info) {
        accounts.clear();
        // Copying keeps later changes to the caller's list from altering the rows, and a null list
        // makes addAll throw NullPointerException.
        accounts.addAll(info);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void clear() {
        accounts.clear();
        notifyDataSetChanged();
    }

    public List<UserBean> getAccounts() {
        return accounts;
    }

    public AccountViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_change_account, parent, false);
        // The listener is handed over at creation, so setOnItemClickListener should be called
        // before the list first creates rows, because holders made earlier keep the listener they
        // were given.
        return new AccountViewHolder(view, listener);
    }

    public void bindHolder(AccountViewHolder holder, int position) {
        UserBean userBean = accounts.get(position);
        holder.accountText.setText(userBean.getCommunityName() + userBean.getHostNo());
        if (selectedPosition == position) {
            holder.accountText.setTextColor(context.getResources().getColor(R.color.textButton));
        } else {
            holder.accountText.setTextColor(context.getResources().getColor(R.color.txtColor4A));
        }
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class AccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView accountText;
        private OnItemClickListener listener;

        public AccountViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.accountText = (TextView) itemView.findViewById(R.id.tv_account);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current index in the data, or
            // RecyclerView.NO_POSITION (-1) while the adapter is updating.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
