/*
 * Shows a fixed two-row task list: row 0 is account registration and row 1 is first binding. Each
 * bind reads two cached ids through CacheUtils. A non-empty id marks its row done with a completed
 * background and no click handler. Otherwise a click opens LoginActivity or RelationBindActivity
 * with a slide transition. The context comes from the parent in onCreateViewHolder, and the
 * transition cast needs it to be a ScoreTaskActivity.
 */
package lanranor.com.lyclassify.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.home.activity.RelationBindActivity;
import lanranor.com.lyclassify.home.activity.ScoreTaskActivity;
import lanranor.com.lyclassify.utlis.CacheUtils;

public class NewTaskAdapter extends RecyclerView.Adapter<NewTaskAdapter.ViewHolder> {

    /**
     * Taken from the parent view group in onCreateViewHolder, so it stays null until the first
     * holder is created; binds and clicks use it.
     */
    private Context context;
    /**
     * Only row 0's click calls it, before the login screen opens, so it must be set before that
     * click.
     */
    private OnTaskClickListener listener;

    public interface OnTaskClickListener {
        void onItemClick(int position);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        String mOwnerId = CacheUtils.getString(context, CacheKeys.OWNER_ID);
        // An owner id made only of digits, or empty, is treated as absent. "12345" becomes "" and
        // row 1 stays clickable, while "a12" is kept and row 1 shows as done.
        if (isNumeric(mOwnerId)) {
            mOwnerId = "";
        }
        String mGreenId = CacheUtils.getString(context, CacheKeys.GREEN_ID);
        // getItemCount is fixed at 2, so only cases 0 and 1 occur.
        switch (i) {
            case 0:
                holder.mIvIcon.setImageResource(R.drawable.icon_sign_login);
                holder.mTvContent.setText("注册账号");
                if (!TextUtils.isEmpty(mGreenId)) {
                    holder.mTvSuccessState.setText("已完成");
                    holder.mTvSuccessState.setBackground(context.getDrawable(R.drawable.corner_sign_successed_bg));
                    // Clearing the handler keeps a recycled row from running a click handler set
                    // by an earlier bind.
                    holder.itemView.setOnClickListener(null);
                } else {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener hears of the click first; the login screen then opens
                            // because mGreenId was empty when the row was bound.
                            listener.onItemClick(i);
                            if (TextUtils.isEmpty(mGreenId)) {
                                //跳转登陆注册界面
                                startWithAnimation(new Intent(context, LoginActivity.class));
                            }
                        }
                    });
                }
                break;
            case 1:
                holder.mIvIcon.setImageResource(R.drawable.icon_sign_bind);
                holder.mTvContent.setText("首次绑定");
                if (!TextUtils.isEmpty(mOwnerId)) {
                    holder.mTvSuccessState.setText("已完成");
                    holder.mTvSuccessState.setBackground(context.getDrawable(R.drawable.corner_sign_successed_bg));
                    holder.itemView.setOnClickListener(null);
                } else {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, RelationBindActivity.class);
                            // "mineConnBind" is passed under the key "flag" for
                            // RelationBindActivity.
                            intent.putExtra("flag","mineConnBind");
                            startWithAnimation(intent);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Both navigations go through here, and the cast means this only works when the context is a
     * ScoreTaskActivity.
     */
    private void startWithAnimation(Intent intent) {
        context.startActivity(intent);
        ((ScoreTaskActivity) context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
    }

    public boolean isNumeric(String str) {
        // Compiled on every call; the "*" lets the empty string match, so "" counts as numeric.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_score_task, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Fixed row count that does not depend on cached state.
        return 2;
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_icon)
        ImageView mIvIcon;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_success_state)
        TextView mTvSuccessState;

        ViewHolder(View view) {
            super(view);
            // ButterKnife fills the @Bind fields from the row view.
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnTaskClickListener listener) {
        this.listener = listener;
    }
}
