/*
 * Grid adapter with four fixed service names, each drawn as a centred TextView; the order of NAMES
 * fixes which service each position stands for.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 首页服务格子: the four services that HomeFragmentAdapter's ServiceHolder opens by position
 * (0 分类学堂, 1 周边服务, 2 每日自检, 3 全部服务).
 */
public class ServiceGridAdapter extends BaseAdapter {
    /**
     * This order must stay in step with the position-based handling in HomeFragmentAdapter's
     * ServiceHolder.
     */
    private static final String[] NAMES = {"分类学堂", "周边服务", "每日自检", "全部服务"};
    private final Context context;

    public ServiceGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused when there is one; gravity, padding and text are set every
        // time, so a reused view shows the right label.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        // Padding is in pixels: 24 above and 24 below.
        view.setPadding(0, 24, 0, 24);
        view.setText(NAMES[position]);
        return view;
    }
}
