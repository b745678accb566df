/*
 * Lists SearchBindBean.DataBean search results, each showing block, owner, household number and
 * phone. Depending on the record's status, a row shows either a bind button or a bound label.
 * Tapping the bind button starts BindActivity for result, passing that record's citizenId and
 * mobilephone and the fixed flag "homeConnBind". setData keeps the caller's list itself, so
 * clear() also empties the caller's list. The flag field is only stored and returned by its
 * accessors.
 */
package lanranor.com.lyclassify.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.activity.BindActivity;
import lanranor.com.lyclassify.home.bean.SearchBindBean;

public class SearchBindAdapter extends RecyclerView.Adapter<SearchBindAdapter.BindViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<SearchBindBean.DataBean> data = new ArrayList<>();
    private String flag;

    public SearchBindAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<SearchBindBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.search_bind_item, parent, false);
        BindViewHolder holder = new BindViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindViewHolder holder, int position) {
        SearchBindBean.DataBean dataBean = data.get(position);
        String blockName = dataBean.getBlockName();
        String hostName = dataBean.getHostName();
        String hostNo = dataBean.getHostNo();
        String bindStatus = dataBean.getBindStatus();
        String mobilephone = dataBean.getMobilephone();

        holder.blockNameText.setText(blockName);
        holder.hostNameText.setText("业主：" + hostName);
        holder.hostNoText.setText("户号／部门／班级：" + hostNo);
        holder.phoneText.setText("电话：" + mobilephone);
        // bindStatus must not be null, because equals is called on it. "已绑定" hides the button and
        // shows the label with that text. "绑定" shows the button with that text and hides the
        // label. Any other value leaves both views as a recycled holder last set them.
        if (bindStatus.equals("已绑定")) {
            holder.bindButton.setVisibility(View.GONE);
            holder.boundLabel.setVisibility(View.VISIBLE);
            holder.boundLabel.setText(bindStatus);
        } else if (bindStatus.equals("绑定")) {
            holder.bindButton.setVisibility(View.VISIBLE);
            holder.boundLabel.setVisibility(View.GONE);
            holder.bindButton.setText(bindStatus);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class BindViewHolder extends RecyclerView.ViewHolder {
        private final TextView hostNameText;
        private final TextView blockNameText;
        private final TextView hostNoText;
        private final TextView phoneText;
        private final TextView bindButton;
        private final TextView boundLabel;

        public BindViewHolder(View itemView) {
            super(itemView);
            blockNameText = (TextView) itemView.findViewById(R.id.search_blockName);
            hostNoText = (TextView) itemView.findViewById(R.id.search_hostNo);
            hostNameText = (TextView) itemView.findViewById(R.id.search_hostName);
            phoneText = (TextView) itemView.findViewById(R.id.search_phone);
            bindButton = (TextView) itemView.findViewById(R.id.search_bind_tv);
            boundLabel = (TextView) itemView.findViewById(R.id.search_bind_tv2);
            // The handler is set once per holder and looks up the record when clicked, not at bind
            // time. Recycling a holder therefore needs no new listener.
            bindButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The data index is one less than the layout position, so a row at layout
                    // position 3 reads item 2 of the list.
                    int layoutPosition = getLayoutPosition() - 1;
                    String citizenId = data.get(layoutPosition).getCitizenId();
                    String mobilephone = data.get(layoutPosition).getMobilephone();
                    // context must be an Activity. It is cast to Activity to start BindActivity
                    // for result with request code 5 and to set the slide transition.
                    Intent intent = new Intent(context, BindActivity.class);
                    intent.putExtra("citizenId", citizenId);
                    intent.putExtra("mobilephone", mobilephone);
                    intent.putExtra("flag", "homeConnBind");
                    ((Activity) context).startActivityForResult(intent, 5);
                    ((Activity) context).overridePendingTransition(R.anim.slide_rigth_in,
                            R.anim.slide_left_out);
                }
            });
        }
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
