/*
 * Contract that BaseLoadAdapter uses to create, switch and draw its footer row, plus the four
 * state codes it passes to setState.
 */
package lanranor.com.lyclassify.base.adapter;

public interface LoadView {
    //是否可以进行加载下一页
    boolean canLoadNext();

    //设置当前状态
    void setState(BaseAdapter baseAdapter, boolean flush, int statue);

    //绑定状态
    void bindState(BaseViewHolder itemHolder);

    int STATE_NONE = 0;        //正常状态,没有进行数据加载
    int STATE_LOADING = 1;     //当前正在加载数据
    int STATE_END = 2;         //当前已经没有更多数据
    int STATE_NEXT = 3;        //已经加载过一次数据, 可以再次加载


    int getLoadLayoutId();

    int getDataViewId();

    int getLoadViewId();
}
