/*
 * Lists points change records in a RecyclerView, one row per record showing its type, date and
 * amount. The list stays empty until setItems hands one in, which the adapter keeps by reference,
 * and clearItems empties that same list. Each bind turns the record's millisecond timestamp into a
 * year-month-day date and picks a gain or loss icon from the amount's sign text.
 */
package lanranor.com.lyclassify.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.IntegralAetailBean;

/**
 * 积分明细数据适配器
 */

public class IntCurrDetailAdapter extends RecyclerView.Adapter{
    /**
     * Starts empty so that getItemCount returns 0 before any data arrives.
     */
    private List<IntegralAetailBean.DataBean.ListBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    
    public IntCurrDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((IntCurrDetailViewHolder) holder, position);
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws all rows.
     */
    public void setItems(List<IntegralAetailBean.DataBean.ListBean> list){
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Clears the list last passed to setItems, so the caller's own list is emptied as well.
     */
    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public IntCurrDetailViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new IntCurrDetailViewHolder(inflater.inflate(R.layout.intcurr_detail_item,parent,false));
    }

    public void bindItem(IntCurrDetailViewHolder holder, int position) {
        IntegralAetailBean.DataBean.ListBean listBean = items.get(position);
        String changeTime = listBean.getChangeTime();
        String intChange = listBean.getIntChange();
        String typeName = listBean.getTypeName();
        holder.typeNameView.setText(typeName);
        // changeTime is read as epoch milliseconds; a null or non-numeric value throws, which is
        // caught and printed, and the date view is then not updated.
        try {
            String change = dateFormat.format(new Date(Long.valueOf(changeTime)));
            holder.changeTimeView.setText(change);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.intChangeView.setText(intChange);
        // Any "+" in the amount selects the gain icon, e.g. "+10", and anything else, such as
        // "-5", selects the loss icon; an empty or null amount leaves the icon unchanged.
        if (!TextUtils.isEmpty(intChange)) {
            if (intChange.contains("+")) {
                holder.iconView.setImageResource(R.drawable.add_integral);
            } else {
                holder.iconView.setImageResource(R.drawable.reduce_integral);
            }
        }
    }

    /**
     * Caches the icon and the three text views of one record row so each bind only sets their
     * content.
     */
    class IntCurrDetailViewHolder extends RecyclerView.ViewHolder {
        private final TextView typeNameView;
        private final TextView changeTimeView;
        private final TextView intChangeView;
        private final ImageView iconView;

        public IntCurrDetailViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.intcurr_detail_iv);
            typeNameView = (TextView) itemView.findViewById(R.id.curr_detail_typeName);
            changeTimeView = (TextView) itemView.findViewById(R.id.curr_detail_changeTime);
            intChangeView = (TextView) itemView.findViewById(R.id.curr_detail_intChange);
        }
    }
}
