/*
 * Shows a fixed two-row menu of small games, one row per game title, and tapping a title reports
 * its position and view to the registered listener. The Context is captured from the parent when a
 * holder is created.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lanranor.com.lyclassify.R;

public class SmallGameAdapter extends RecyclerView.Adapter {

    private OnItemClickListener onItemClickListener;
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_small_gamen, parent, false);
        return new MyViewHolder(view);
    }

    public void bindViewHolder(MyViewHolder holder, final int position) {
        // Any position other than 0 gets the second title; with getItemCount fixed at 2, that is
        // only position 1.
        if (position == 0) {
            holder.titleView.setText("奇葩版Flappy Bird");
        }else{
            holder.titleView.setText("绿洲答题大转盘");
        }
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set through setmOnItemClickListener
                // after binding still receives clicks, and clicks do nothing while it is null.
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(position, v);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return 2;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public MyViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_name);
        }

    }

    public void setmOnItemClickListener(
            OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }


    public interface OnItemClickListener {
        public void onItemClick(int position, View view);
    }
}
