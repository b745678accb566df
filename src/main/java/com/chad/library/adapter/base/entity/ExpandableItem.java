package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认实现类
 *
 */
public abstract class ExpandableItem<T> implements Expandable<T> {

    //是否展开,默认关闭
    protected boolean expanded = false;

    //子项列表，需要{@link #addItem(Object)} 或者
    //{@link #setItems(List)} 初始化
    protected List<T> items;

    /**
     * 是否展开
     * @return 是否展开
     */
    @Override
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * 设置展开或关闭
     * @param expanded 是否展开
     */
    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * 返回二级子项列表
     * @return 二级子项列表
     */
    @Override
    public List<T> getItems() {
        return items;
    }


    /**
     * 返回sub列表是否空
     * @return 如果子项列表不为空，返回true
     */
    public boolean hasItems() {
        return items != null && items.size() > 0;
    }

    /**
     * 设置所有子项。
     *
     *  如果您已经有了所有子项，此方法有助于您初始化列表。
     * @param items 所有子项
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * 获取指定index的子项
     * @param position 子项的index
     * @return subItem
     */
    public T getItem(int position) {
        return hasItems() && position < items.size() ? items.get(position) : null;
    }

    /**
     * 返回指定子项的index
     * @param subItem 子项
     * @return index
     */
    public int indexOf(T subItem) {
        return items != null ? items.indexOf(subItem) : -1;
    }

    /**
     * 添加子项
     * 追加到列表末尾
     * @param subItem subItem
     */
    public void addItem(T subItem) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(subItem);
    }

    /**
     * 添加子项
     * 添加指定index位置
     * @param position position
     * @param subItem subItem
     */
    public void addItem(int position, T subItem) {
        if (items == null || position < 0 || position >= items.size()) {
            addItem(subItem);
        } else {
            items.add(position, subItem);
        }
    }

    /**
     * 是否包含指定的Item
     * @param subItem 子项
     * @return true 包含子项,反之则反
     */
    public boolean containsItem(T subItem) {
        return items != null && items.contains(subItem);
    }

    /**
     * 移除指定的subItem
     * @param subItem 子项
     * @return true移除成功,no则反之
     */
    public boolean removeItem(T subItem) {
        return items != null && items.remove(subItem);
    }

    /**
     * 移除指定index的子项
     *
     * @param index 子项index
     * @return true移除成功,no则反之
     */
    public boolean removeItem(int index) {
        if (items != null && index >= 0 && index < items.size()) {
            items.remove(index);
            return true;
        } else {
            return false;
        }
    }
}
