/*
 * Shows a points ranking in a RecyclerView, one row per PointsRankingBean, with its place, name,
 * area and credits. Rows come in through setRankings or addRankings. setRanking marks one 1-based
 * place, whose row gets the item_background color; the other ranked rows are white.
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
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.home.bean.PointsRankingBean;
import lanranor.com.lyclassify.utlis.CacheUtils;

public class PointsRankingAdapter extends RecyclerView.Adapter {

    private List<PointsRankingBean> rankings = new ArrayList<>();
    /**
     * 1-based place of the row to highlight. The default -1 makes ranking-1 equal -2, which
     * matches no position, so nothing is highlighted.
     */
    private int ranking = -1;
    private String currentFlag;
    private String loginPhone;
    private Context context;
    private LayoutInflater inflater;
    public PointsRankingAdapter(Context context) {
        this.context = context;
        loginPhone = CacheUtils.getStringPhone(context, LoginActivity.REMEMBER_PHONE_KEY);
        inflater = LayoutInflater.from(context);
    }

    private android.view.View.OnClickListener clickListener = new  android.view.View.OnClickListener(){

        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            int position = (int) textView.getTag();

        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PointsRankingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void addRankings(List<PointsRankingBean> PointsRankingBeans) {
        this.rankings.addAll(PointsRankingBeans);
        this.notifyDataSetChanged();
    }

    /**
     * Copies the given beans into the adapter's own list, so the caller's list stays separate.
     * getRankings returns that internal list itself.
     */
    public void setRankings(List<PointsRankingBean> PointsRankingBeans) {
        this.rankings.clear();
        this.rankings.addAll(PointsRankingBeans);
        this.notifyDataSetChanged();
    }

    public List<PointsRankingBean> getRankings(){
        return rankings;
    }
    public void clearRankings(){
        rankings.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rankings.size();
    }

    class PointsRankingViewHolder extends RecyclerView.ViewHolder {
        private TextView numberView;
        private TextView nameView;
        private TextView integralView;
        private TextView areaView;

        public PointsRankingViewHolder(View itemView) {
            super(itemView);
            numberView = (TextView) itemView.findViewById(R.id.number);
            nameView = (TextView) itemView.findViewById(R.id.name);
            integralView = (TextView) itemView.findViewById(R.id.integral);
            areaView = (TextView) itemView.findViewById(R.id.area);
        }
    }

    public PointsRankingViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_points_ranking, parent, false);
        PointsRankingViewHolder viewGridHolder = new PointsRankingViewHolder(view);
        return viewGridHolder;
    }

    public void bindHolder(PointsRankingViewHolder holder, int position) {
        PointsRankingBean pointsRankingBean = rankings.get(position);
        holder.nameView.setText(pointsRankingBean.getHostName());
        // Community name and host number are joined with no separator.
        holder.areaView.setText(pointsRankingBean.getCommunityName() + pointsRankingBean.getHostNo());
        holder.integralView.setText(pointsRankingBean.getIntegralCredits());
        if (pointsRankingBean.getCommunityName() == "" && pointsRankingBean.getHostNo() == "" && pointsRankingBean.getIntegralCredits() == ""){
            holder.numberView.setText("");
            ((ViewGroup)holder.numberView.getParent()).setBackgroundColor(context.getResources().getColor(R.color.gray_text));
        }else {
            // position+1 is added before the empty string is appended, so position 0 shows "1",
            // not "01".
            holder.numberView.setText(position+1+"");
            // With setRanking(3), position 2 is highlighted. The background is set in both
            // branches because a reused row may still carry the highlight of the row it showed
            // before.
            if (ranking-1 == position){
                ((ViewGroup)holder.areaView.getParent()).setBackgroundColor(context.getResources().getColor(R.color.item_background));
            }else{
                ((ViewGroup)holder.areaView.getParent()).setBackgroundColor(0xffffffff);
            }
        }


    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old highlight until
     * they are bound again.
     */
    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getFlag() {
        return currentFlag;
    }

    public void setFlag(String flag) {
        currentFlag = flag;
    }

}
