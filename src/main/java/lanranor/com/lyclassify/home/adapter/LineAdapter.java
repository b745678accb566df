/*
 * Supplies a RecyclerView with a count of item_line rows taken from screen width rather than from
 * any data list. The count is the display's pixel width divided by what DensityUtil.dip2px returns
 * for 36.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.utlis.DensityUtil;

public class LineAdapter extends RecyclerView.Adapter<LineAdapter.MyViewHolder> {

    /**
     * Set from the RecyclerView on attach and again from the parent in onCreateViewHolder;
     * getItemCount reads resources through it, so it has to be set before the count is asked for.
     */
    Context mContext;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_line, parent, false);
        return null;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        Resources resources = mContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        int width = dm.widthPixels;
        // Integer division drops any partial slot: with widthPixels 1080 and dip2px returning 108,
        // the count is 10.
        return width / DensityUtil.dip2px(mContext, 36);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
