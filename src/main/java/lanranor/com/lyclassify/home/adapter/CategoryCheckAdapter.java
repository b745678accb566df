/*
 * Grid adapter of five fixed recycling categories, each drawn as a CheckBox; ticking or clearing a
 * box reports its index to the listener given at construction.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * 预约回收的品类格子：每格一个勾选框，勾上或取消时告诉页面是第几类（最后一格“其他”由页面填写内容）
 */
public class CategoryCheckAdapter extends BaseAdapter {
    private static final String[] CATEGORIES = {"废纸", "塑料", "金属", "旧衣物", "其他"};
    private final Context context;
    /**
     * It is called without a null check, so the constructor needs a non-null listener.
     */
    private final OnCategorySelectListener listener;

    public CategoryCheckAdapter(Context context, OnCategorySelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return CATEGORIES.length;
    }

    @Override
    public Object getItem(int position) {
        return CATEGORIES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckBox checkBox = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(context);
        // The old listener is cleared first so that a recycled box stops reporting the position it
        // was last bound to.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(CATEGORIES[position]);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Ticking 金属 calls onCategoryChecked(2, "金属"); the index follows CATEGORIES,
                    // so reordering the array changes what the page receives.
                    listener.onCategoryChecked(position, CATEGORIES[position]);
                } else {
                    listener.onCategoryUnchecked(position);
                }
            }
        });
        return checkBox;
    }

    public interface OnCategorySelectListener {
        /**
         * category is the index into CATEGORIES, 0 to 4, and info is that category's name.
         */
        void onCategoryChecked(int category, String info);

        void onCategoryUnchecked(int category);
    }
}
