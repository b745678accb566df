/*
 * Popup listing the communities of a CommunitListBean. It uses the same layout and row binding as
 * CommunitListSaasPopWindow, but it is half the screen tall and a touch outside dismisses it. The
 * constructor keeps the bean's communityList reference. The adapter shows each communityName and,
 * on a tap, passes the bean to the listener and dismisses.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.CommunitListBean;

/**
 * 底部弹出的小区列表, 点击一项回调并关闭. 背景变暗由调用方处理.
 */
public class CommunitPopWindow extends PopupWindow {
    private final Context context;
    private final List<CommunitListBean.CommunitBean> communits;
    private CommunitItemClickListener listener;

    /**
     * @param communitListBean 不能为null; 其中的 communityList 为null时不显示任何行
     */
    public CommunitPopWindow(Context context, CommunitListBean communitListBean) {
        this.context = context;
        // Only this list reference is kept, so replacing the bean's field later has no effect
        // here.
        this.communits = communitListBean.communityList;
        initView();
    }

    private void initView() {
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

        setContentView(view);
        // Width fills the screen. The height below is always exactly half the screen height, e.g.
        // 1170 pixels on a 2340-pixel screen. A short list leaves empty space, and a long one
        // scrolls inside the RecyclerView.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 最多占屏幕高度的一半
        setHeight(context.getResources().getDisplayMetrics().heightPixels / 2);
        setFocusable(true);
        // With the non-null background below, a touch outside dismisses this popup, unlike the
        // SaaS list.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.pop_anim);
    }

    /**
     * An inner class, so it reads the outer list and listener directly.
     */
    private class CommunitAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_view_address_select, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
            // Reads the field directly. A null communityName shows as empty text.
            holder.textView.setText(communits.get(position).communityName);
            // The listener is replaced on each bind, so a reused row never reports its earlier
            // item.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击时再取位置, 复用的 holder 可能已换了数据
                    int pos = holder.getAdapterPosition();
                    // A tap during removal or a data change gives NO_POSITION and is ignored.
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
            // A null communityList shows zero rows.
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
    public void setOnClickListener(CommunitItemClickListener onClickListener) {
        // Replaces any earlier listener. Null turns the callback off.
        listener = onClickListener;
    }

    public interface CommunitItemClickListener {
        void onItemClick(View v, CommunitListBean.CommunitBean communitBean);
    }
}
