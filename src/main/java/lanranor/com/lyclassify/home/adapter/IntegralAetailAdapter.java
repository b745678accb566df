/*
 * Shows a list of records, each with a change time and a change value. bindItemView turns the
 * record's millisecond timestamp into a year-month-day string, then labels it today, yesterday or
 * the date itself, and picks a highlighted background only for today. setItems replaces the list
 * and clearItems empties it, both notifying the view.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.IntegralAetailBean;
import lanranor.com.lyclassify.utlis.SimpleDataUtlis;

public class IntegralAetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<IntegralAetailBean.DataBean.ListBean> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItemView((ItemHolder)holder,i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public IntegralAetailAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list, not a copy, so clearItems empties the caller's list as well.
     */
    public void setItems(List<IntegralAetailBean.DataBean.ListBean> data){
        this.items = data;
        notifyDataSetChanged();
    }

    public void clearItems(){
        this.items.clear();
        notifyDataSetChanged();
    }

    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout attributes from XML are not
        // applied.
        View itemView = inflater.inflate(R.layout.list_data_item, null);
        return new ItemHolder(itemView);
    }

    public void bindItemView(ItemHolder holder, int position) {
        IntegralAetailBean.DataBean.ListBean listBean = items.get(position);
        String changeTime = listBean.getChangeTime();
        String intChange = listBean.getIntChange();
        try {
            // Only ParseException, thrown by the day checks, is caught; in that case the recycled
            // row keeps its earlier label and background.
            String new_time=formatTimestamp(changeTime);
            if (SimpleDataUtlis.IsToday(new_time)){
                holder.changeTimeView.setText("今天");
                // Only today's rows get the highlighted background; the other branches reset it,
                // so a recycled row never keeps an old highlight.
                holder.rootLayout.setBackgroundResource(R.drawable.select_register_bg);
            }else if (SimpleDataUtlis.IsYesterday(new_time)){
                holder.changeTimeView.setText("昨天");
                holder.rootLayout.setBackgroundResource(R.drawable.gray_shape_bg);

            }else {
                holder.changeTimeView.setText(new_time);
                holder.rootLayout.setBackgroundResource(R.drawable.gray_shape_bg);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Set outside the try, so the value is shown even when date labelling fails.
        holder.intChangeView.setText(intChange);

    }

    /**
     * Reads time as milliseconds since the epoch and formats it in the device's default time zone,
     * so the same value can fall on different days on different devices; a null or non-numeric
     * string throws NumberFormatException.
     */
    public String formatTimestamp(String time){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long lt = new Long(time);
        Date date = new Date(lt);
         res = simpleDateFormat.format(date);
        return res;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView changeTimeView;
        private final TextView intChangeView;
        private final RelativeLayout rootLayout;

        public ItemHolder(View itemView) {
            super(itemView);
            changeTimeView = (TextView) itemView.findViewById(R.id.changeTime_Tv);
            intChangeView = (TextView) itemView.findViewById(R.id.intChange_Tv);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.list_data_rl);
        }
    }
}
