/*
 * Default footer for BaseLoadAdapter. It keeps one state value and tells the adapter to redraw its
 * last row when that state changes. On bind it shows the loading view, the data view, or neither.
 */
package lanranor.com.lyclassify.base.adapter;

import android.view.View;

import lanranor.com.lyclassify.R;

public class DefaultLoadView implements LoadView {
    private int state;//当前状态

    @Override
    public int getLoadLayoutId() {
        return R.layout.adapter_load_view;
    }

    @Override
    public int getDataViewId() {
        return R.id.load_view_data;
    }

    @Override
    public int getLoadViewId() {
        return R.id.load_view_load;

    }

    @Override
    public boolean canLoadNext() {
        return state == LoadView.STATE_NEXT;
    }

    @Override
    public void setState(BaseAdapter baseAdapter, boolean flush, int statue) {
        // Repeated states are ignored. With flush true, the redrawn row is getItemCount() - 1,
        // which is the footer while BaseLoadAdapter has a listener.
        if (this.state != statue) {
            this.state = statue;
            if (flush) baseAdapter.notifyItemChanged(baseAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void bindState(BaseViewHolder baseViewHolder) {
        if (baseViewHolder == null) {
            return;
        }

        // Loading shows only the load view and end shows only the data view; next, none or any
        // other value hide both.
        switch (state) {
            case LoadView.STATE_LOADING:
                baseViewHolder.setVisibility(getDataViewId(), View.GONE).setVisibility(getLoadViewId(), View.VISIBLE);
                break;
            case LoadView.STATE_END:
                baseViewHolder.setVisibility(getDataViewId(), View.VISIBLE).setVisibility(getLoadViewId(), View.GONE);
                break;
            case LoadView.STATE_NEXT:
            default:
                baseViewHolder.setVisibility(getDataViewId(), View.GONE).setVisibility(getLoadViewId(), View.GONE);
                break;
        }
    }
}
