/*
 * Shows a full-screen popup listing communities from the list given to the constructor, one row
 * per entry showing its communityName. Tapping a row passes the tapped view and the matching
 * CommunitBean to the registered listener, if there is one, and then dismisses the popup. The
 * close icon dismisses without a callback. The window uses the same settings as the address popup:
 * full screen, focusable, not dismissed by outside touches, and a colour background.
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
import lanranor.com.lyclassify.home.bean.CommunitBean;

public class CommunitListPopWindow extends PopupWindow {
    Context context;
    RecyclerView rvList;
    /**
     * Stored as given and read on every count, bind and click.
     */
    List<CommunitBean> communits;
    TextView tvCity;
    private CommunitSelectListener listener;

    public CommunitListPopWindow(Context context, List<CommunitBean> communitListBean) {
        this.context = context;
        this.communits = communitListBean;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_communit_select, null);
        tvCity = view.findViewById(R.id.tv_city);
        rvList = view.findViewById(R.id.rv_list);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // A fresh adapter reads `communits` directly, so row contents follow this field.
        rvList.setAdapter(new CommunitAdapter());
        setOutsideTouchable(false);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // This ARGB colour fills the full-screen window behind the content view.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.pop_anim);
    }

    private class CommunitAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder((MyViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        @NonNull
        public MyViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView =
                    LayoutInflater.from(context).inflate(R.layout.item_view_address_select, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Binds the community name and attaches a click handler that resolves the entry when the
         * row is tapped.
         */
        public void bindHolder(@NonNull MyViewHolder holder, int position) {
            holder.textView.setText(communits.get(position).communityName);
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional. Without one, a tap only dismisses.
                    if (listener != null) {
                        // The layout position is read at tap time, so the entry reported matches
                        // the row as currently laid out.
                        listener.onCommunitSelected(v, communits.get(holder.getLayoutPosition()));
                    }
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of failing.
            return communits == null ? 0 : communits.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public MyViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv_content);
            }
        }
    }

    /**
     * Replaces any previously registered callback; passing null leaves taps only dismissing.
     */
    public void setOnClickListener(CommunitSelectListener onClickListener) {
        listener = onClickListener;
    }

    public interface CommunitSelectListener {
        void onCommunitSelected(View view, CommunitBean communit);
    }

}
