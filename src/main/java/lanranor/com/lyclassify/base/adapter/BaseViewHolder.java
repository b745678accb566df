/*
 * Wraps an item view with id-based helpers that look up child views once, cache them and then set
 * text, images, visibility, selection, nested RecyclerViews and click listeners. Each setter goes
 * through findView, does nothing when the id is not found or the view has the wrong type, and
 * returns this so calls can be chained. setItemClickListener connects a click to an
 * OnItemClickListener, passing the adapter and the position given at bind time.
 */
package lanranor.com.lyclassify.base.adapter;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lanranor.com.lyclassify.utlis.click.ClickUtils;
import lanranor.com.lyclassify.utlis.imageload.ImageLoadUtils;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id. A missing id is stored as null, which SparseArray.get returns the same as
     * an absent key, so such ids are searched again on every call.
     */
    private SparseArray<View> viewCache; //缓存View

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.viewCache = new SparseArray<>();
    }

    public View findView(@IdRes int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public BaseViewHolder setVisibility(@IdRes int viewId, int visibility) {
        View view = findView(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public BaseViewHolder setSelected(@IdRes int viewId, boolean selected) {
        View view = findView(viewId);
        if (view != null) {
            view.setSelected(selected);
        }
        return this;
    }

    public BaseViewHolder setOnClickListeners(View.OnClickListener onClickListener, @IdRes int... viewIds) {
        // A null or empty id array leaves every view unchanged.
        if (viewIds != null && viewIds.length > 0) {
            for (int i = 0; i < viewIds.length; i++) {
                setOnClickListener(onClickListener, viewIds[i]);
            }
        }
        return this;
    }

    public BaseViewHolder setOnClickListener(View.OnClickListener onClickListener, @IdRes int viewId) {
        View view = findView(viewId);
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * Loading is delegated to ImageLoadUtils with the object passed as is; ids that are not
     * ImageViews are skipped.
     */
    public BaseViewHolder setImage(@IdRes int viewId, Object bitmapObject) {
        View view = findView(viewId);
        if (view != null && view instanceof ImageView) {
            ImageLoadUtils.into((ImageView) view, bitmapObject);
        }
        return this;
    }

    public BaseViewHolder setImage(@IdRes int viewId, Object bitmapObject, int placeholder, int errorImg) {
        View view = findView(viewId);
        if (view != null && view instanceof ImageView) {
            ImageLoadUtils.into((ImageView) view, bitmapObject, placeholder, errorImg);
        }
        return this;
    }

    /**
     * The head variants call ImageLoadUtils.intoHead instead of into, with the same id and type
     * checks.
     */
    public BaseViewHolder setHeadImage(@IdRes int viewId, Object bitmapObject) {
        View view = findView(viewId);
        if (view != null && view instanceof ImageView) {
            ImageLoadUtils.intoHead((ImageView) view, bitmapObject);
        }
        return this;
    }

    public BaseViewHolder setHeadImage(@IdRes int viewId, Object bitmapObject, int placeholder, int errorImg) {
        View view = findView(viewId);
        if (view != null && view instanceof ImageView) {
            ImageLoadUtils.intoHead((ImageView) view, bitmapObject, placeholder, errorImg);
        }
        return this;
    }

    /**
     * Replaces both the layout manager and the adapter of the nested list on every call.
     */
    public BaseViewHolder setRecyclerAdapter(@IdRes int viewId, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        View view = findView(viewId);
        if (view != null && view instanceof RecyclerView) {
            RecyclerView recyclerView = ((RecyclerView) view);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
        return this;
    }

    /**
     * Null and empty text both render as an empty string, which clears any text left from an
     * earlier bind.
     */
    public BaseViewHolder setText(@IdRes int viewId, String text) {
        View view = findView(viewId);
        if (view != null && view instanceof TextView) {
            ((TextView) view).setText(TextUtils.isEmpty(text) ? "" : text);
        }
        return this;
    }

    /**
     * Each listed id gets its own listener from setItemClickListener, with the same adapter,
     * position and callback.
     */
    public BaseViewHolder setItemClickListeners(final BaseAdapter baseAdapter, final int position, final OnItemClickListener onItemListener, @IdRes int... viewIds) {
        if (viewIds != null && viewIds.length > 0) {
            for (int i = 0; i < viewIds.length; i++) {
                setItemClickListener(baseAdapter, position, onItemListener, viewIds[i]);
            }
        }
        return this;
    }

    public BaseViewHolder setItemClickListener(final BaseAdapter baseAdapter, final int position, final OnItemClickListener onItemListener, @IdRes int viewId) {
        // With a null callback nothing is set, so any listener already on the view stays.
        if (onItemListener == null) {
            return this;
        }
        View view = findView(viewId);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback fires only when ClickUtils.clickable(v) returns true.
                    if (ClickUtils.clickable(v)) {
                        // position is the value passed at setup and is not re-read at click time;
                        // isLongClick is always false on this path.
                        onItemListener.onItemClick(baseAdapter, BaseViewHolder.this, position, v, false);
                    }
                }
            });
        }
        return this;
    }
}
