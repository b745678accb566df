/*
 * Callback that BaseViewHolder.setItemClickListener calls with the adapter, holder, position and
 * clicked view.
 */
package lanranor.com.lyclassify.base.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(BaseAdapter baseAdapter, BaseViewHolder baseViewHolder, int position, View view, boolean isLongClick);
}
