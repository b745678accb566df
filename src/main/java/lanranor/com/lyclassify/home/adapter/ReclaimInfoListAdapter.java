/*
 * Shows the goods of one recycling order in a RecyclerView, with name, amount plus unit, and
 * credits. The list is handed in once through the constructor and kept by reference, and no method
 * replaces it.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.ReclaimInfoBean;

public class ReclaimInfoListAdapter extends RecyclerView.Adapter {

    private List<ReclaimInfoBean.DataBean.ListBean> goods;
    private final Context context;

    public ReclaimInfoListAdapter(Context context, List<ReclaimInfoBean.DataBean.ListBean> list) {
        goods = list;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ReclaimInfoListViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    class ReclaimInfoListViewHolder extends RecyclerView.ViewHolder {

        TextView typeView, numberView,creditsView;

        public ReclaimInfoListViewHolder(View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(R.id.type_tv);
            numberView = (TextView) itemView.findViewById(R.id.number_tv);
            creditsView = (TextView) itemView.findViewById(R.id.cnumber_tv);
        }
    }

    public ReclaimInfoListViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ReclaimInfoListViewHolder(View.inflate(context, R.layout.list_info_reclaim_item, null));
    }

    public void bindHolder(ReclaimInfoListViewHolder holder, int position) {
        // The pattern always gives two decimals and at least one integer digit, so 3.5 shows as
        // "3.50" and 0.125 as "0.12" under DecimalFormat's default HALF_EVEN rounding. The unit
        // follows with no space, as in "3.50kg".
        DecimalFormat df = new DecimalFormat("######0.00");
        holder.typeView.setText(goods.get(position).getGoodsName());
        holder.numberView.setText(df.format(goods.get(position).getGoodsCount())+ goods.get(position).getGoodsUnit());
        // Credits are followed by the 分 suffix with no space, so 20 shows as "20分".
        holder.creditsView.setText(goods.get(position).getGoodsCredits() + "分");
    }
}
