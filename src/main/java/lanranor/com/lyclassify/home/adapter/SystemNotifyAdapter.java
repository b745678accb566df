/*
 * Shows system messages as rows of change time and message text. Messages are kept in the
 * adapter's own list: addData appends a batch and clear empties it, each followed by a full
 * refresh. The LayoutInflater is created once from the constructor's Context and reused for every
 * row.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.GetSystemMessageBean;

public class SystemNotifyAdapter extends RecyclerView.Adapter {

    private List<GetSystemMessageBean.DataBean> data = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SystemNotifyViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public SystemNotifyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given items into the internal list, so later changes to the caller's list do not
     * show here.
     */
    public void addData(List<GetSystemMessageBean.DataBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }


    public SystemNotifyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params without adding it; RecyclerView attaches the row itself.
        return new SystemNotifyViewHolder(inflater.inflate(R.layout.system_notify_item, parent, false));
    }

    public void bindViewHolder(SystemNotifyViewHolder holder, int position) {
        GetSystemMessageBean.DataBean bean = data.get(position);
        holder.changeTimeView.setText(bean.getChangeTime());
        holder.messageInfoView.setText(bean.getMessageInfo());
    }

    @Override
    public int getItemCount() {
        return data == null ? 10 : data.size();
    }

    public class SystemNotifyViewHolder extends RecyclerView.ViewHolder {
        private final TextView changeTimeView;
        private final TextView messageInfoView;
        /**
         * Public so code outside the holder can reach the delete area; nothing in this adapter
         * attaches behaviour to it.
         */
        public final LinearLayout deleteLayout;

        public SystemNotifyViewHolder(View v) {
            super(v);
            changeTimeView = (TextView) v.findViewById(R.id.system_notify_changeTime);
            messageInfoView = (TextView) v.findViewById(R.id.system_notify_messageInfo);
            deleteLayout = (LinearLayout) v.findViewById(R.id.ll_delete);
        }
    }
}
