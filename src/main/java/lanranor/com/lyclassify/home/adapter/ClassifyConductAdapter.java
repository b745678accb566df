/*
 * Shows a fixed list of activity entries, each with an icon, a title and a deadline text taken
 * from three parallel arrays at the same index. getItemCount follows the icon array, so the title
 * and deadline arrays must have at least as many entries.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import lanranor.com.lyclassify.R;

public class ClassifyConductAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Index i of icons, titles and deadlines describes the same entry, so position 1 binds img02
     * with the second title and the second deadline.
     */
    private Integer[] icons = new Integer[]{R.drawable.img01, R.drawable.img02};
    private String[] titles = new String[]{"打地鼠赢积分", "积分礼遇"};
    private String[] deadlines = new String[]{"截止日期：2017.10.19  17:00", "截止日期：2017.10.15  17:00"};

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ClassifyConductViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ClassifyConductAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public ClassifyConductViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing null as the root means the item layout is inflated without LayoutParams from a
        // parent.
        return new ClassifyConductViewHolder(inflater.inflate(R.layout.classify_conduct_item, null));
    }

    public void bindHolder(ClassifyConductViewHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, which keeps all three array reads
        // in range as long as the arrays match in length.
        holder.iconView.setImageResource(icons[position]);
        holder.nameView.setText(titles[position]);
        holder.timeView.setText(deadlines[position]);
    }

    @Override
    public int getItemCount() {
        // Two icons give two rows.
        return icons.length;
    }

    public class ClassifyConductViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;
        private final TextView nameView;
        private final TextView timeView;
        private final TextView cityView;

        public ClassifyConductViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.conduct_item_iv);
            nameView = (TextView) itemView.findViewById(R.id.conduct_item_name);
            timeView = (TextView) itemView.findViewById(R.id.conduct_item_time);
            cityView = (TextView) itemView.findViewById(R.id.conduct_item_city);
        }
    }

}
