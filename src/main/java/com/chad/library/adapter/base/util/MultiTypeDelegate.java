package com.chad.library.adapter.base.util;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import java.util.List;

/**
 * The helper class that binds an object with its item layout resource id and its view type.
 */
public abstract class MultiTypeDelegate<T> {

  private static final int ERROR_VIEW_TYPE = -255;

  private SparseIntArray layouts;
  private boolean arrayRegistered, pairRegistered;

  public MultiTypeDelegate(SparseIntArray layouts) {
    super();
    this.layouts = layouts;
  }

  public MultiTypeDelegate() {
    super();
  }

    /**
     * get itemType by data
     * @param data data
     * @return itemType
     */
  protected abstract int getItemType(T data);

    /**
     * get ItemViewType
     * @param data ArrayList of current data
     * @param position position
     * @return itemViewType
     */
  public final int getItemViewType(List<T> data, int position) {
    T item = data.get(position);
    return item != null ? getItemType(item) : ERROR_VIEW_TYPE;
  }

    /**
     * get layoutId by viewType
     * @param viewType viewType
     * @return layoutId
     */
  public final int getLayoutId(int viewType) {
    return layouts.get(viewType, -404);
  }

    /**
     * key - viewType, value - layoutId
     * @param type viewType
     * @param layoutId layoutId
     */
    private void registerLayout(int type, @LayoutRes int layoutId) {
   if (layouts == null) {
      layouts = new SparseIntArray();
    }
    layouts.put(type, layoutId);
  }

    /**
     * 注册键是一个数组索引，值是一个布局id
     * @param layouts layouts indexed with all available view types
     * @return MultiTypeDelegate
     */
  public MultiTypeDelegate registerLayouts(@LayoutRes int... layouts) {
    arrayRegistered = true;
    checkMode(pairRegistered);
    for (int i = 0; i < layouts.length; i++) {
      registerLayout(i, layouts[i]);
    }
    return this;
  }

    /**
     * Register the type of item(s)
     * @param type View Type
     * @param layoutResId layoutId
     * @return MultiTypeDelegate
     */
  public MultiTypeDelegate registerItemType(int type, @LayoutRes int layoutResId) {
    pairRegistered = true;
    checkMode(arrayRegistered);
    registerLayout(type, layoutResId);
    return this;
  }

  private void checkMode(boolean registered) {
    if (registered) {
      throw new RuntimeException("Don't mess two register mode");
    }
  }
}
