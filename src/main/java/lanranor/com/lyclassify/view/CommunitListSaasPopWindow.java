/*
 * Full-screen popup listing SaaS communities in a RecyclerView. Each row shows a community name;
 * tapping it hands that bean to the listener and then dismisses the popup. The adapter reads the
 * list and the listener from the outer fields each time it binds or handles a click, and the
 * constructor keeps the caller's list reference without copying it. The close icon is the other
 * way to dismiss besides picking a row.
 */
package lanranor.com.lyclassify.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.CommnuitySaasDetailsBean;

/**
 * SaaS 小区选择: 全屏单级列表, 点击一项回调并关闭(与 CommunitListPopWindow 同样的外观)
 */
public class CommunitListSaasPopWindow extends PopupWindow {
    private final Context context;
    private final List<CommnuitySaasDetailsBean.DataBean> communits;
    /**
     * Read at click time. While it is null, taps only dismiss the popup.
     */
    private CommunitSaasItemClickListener listener;

    /**
     * 列表按引用保存, 为null时不显示任何行
     */
    public CommunitListSaasPopWindow(Context context, List<CommnuitySaasDetailsBean.DataBean> communitListBean) {
        this.context = context;
        this.communits = communitListBean;
        initView();
    }

    private void initView() {
        // Uses the same layout as CommunitPopWindow, with iv_close and rv_list taken from
        // view_pop_communit_select.
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_communit_select, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(new CommunitAdapter());
        // 点外部不关闭, 只能通过关闭按钮或选择一项关闭
        setOutsideTouchable(false);
        setContentView(view);
        // MATCH_PARENT in both directions covers the whole screen, so the background drawable
        // shades everything behind the list.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup receive key events, including back.
        setFocusable(true);
        // 与地址选择相同的半透明背景和动画
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.pop_anim);
    }

    /**
     * An inner, non-static class, so it reads the enclosing context, list and listener directly.
     */
    private class CommunitAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against parent with attachToRoot false keeps the row's layout params from
            // the item layout.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_view_address_select, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
            holder.textView.setText(communits.get(position).getCommunityName());
            // A new click listener is set on every bind, replacing the one from the row's previous
            // data.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击时再取位置, 复用的 holder 可能已换了数据
                    int pos = holder.getAdapterPosition();
                    // NO_POSITION occurs while the item is being removed or the adapter is
                    // updating. Such taps are ignored and the popup stays open.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (listener != null) {
                        listener.onItemClick(v, communits.get(pos));
                    }
                    // Dismissed after the callback, so the listener runs while the popup is still
                    // showing.
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows as empty, so onBindViewHolder is never called for it.
            return communits == null ? 0 : communits.size();
        }
    }

    /**
     * Caches the name TextView so that binding does not repeat findViewById.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * 设置选中小区的回调(不是 View 的点击监听)
     */
    public void setOnClickListener(CommunitSaasItemClickListener onClickListener) {
        // Replaces any earlier listener.
        listener = onClickListener;
    }

    public interface CommunitSaasItemClickListener {
        void onItemClick(View v, CommnuitySaasDetailsBean.DataBean communitBean);
    }
}
