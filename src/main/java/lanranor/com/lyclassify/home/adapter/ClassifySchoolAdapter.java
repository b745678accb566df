/*
 * Drives a fixed row of header entries. Each entry's icon and title come from two parallel lists
 * indexed by position, and each tap is routed by that position. Entry 0 only shows a toast and
 * entry 1 opens the knowledge screen. Entry 2 opens the answer screen with the cached user id and
 * the group list when a user id is cached; otherwise it sends the user to the login screen. The
 * item count follows the icon list, so the title list must be at least as long.
 */
package lanranor.com.lyclassify.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.home.activity.ClassifyAnswerActivity;
import lanranor.com.lyclassify.home.activity.ClassifyKnowledgeActivity;
import lanranor.com.lyclassify.home.bean.MyGroupListBean;
import lanranor.com.lyclassify.utlis.CacheUtils;

/**
 * 校园分类头部适配器
 */
public class ClassifySchoolAdapter extends RecyclerView.Adapter<ClassifySchoolAdapter.ClassifySchoolViewHolder> {

    List<MyGroupListBean.DataBean.GroupListBean> groupList;
    private ArrayList<Integer> iconResIds;//图标集合
    private LayoutInflater inflater;
    private List<String> itemTitles;
    private Context context;
    private ViewGroup parentView;

    private String userId;

    @Override
    public void onBindViewHolder(ClassifySchoolViewHolder holder, int i) {
        bindItem(holder, i);
    }

    @Override
    public ClassifySchoolViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public ClassifySchoolAdapter(Context context, ArrayList<Integer> iconResIds, List<String> itemTitles, List<MyGroupListBean.DataBean.GroupListBean> groupListBeans) {
        this.context = context;
        this.iconResIds = iconResIds;
        // Read when the adapter is built, and read again on each tap of the answer item so a
        // later login is seen.
        userId = CacheUtils.getString(this.context, CacheKeys.USER_ID);
        inflater = LayoutInflater.from(context);
        this.itemTitles = itemTitles;
        this.groupList = groupListBeans;
    }

    public ClassifySchoolViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        this.parentView = viewGroup;
        return new ClassifySchoolViewHolder(inflater.inflate(R.layout.classify_school_item, null));
    }


    public void bindItem(ClassifySchoolViewHolder holder, final int currentPosition) {
        holder.iconView.setImageResource(iconResIds.get(currentPosition));
        holder.nameText.setText(itemTitles.get(currentPosition));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Routing is by position, so reordering the icon and title lists changes which
                // entry opens which screen.
                handleItemClick(currentPosition);
            }
        });
    }

    public int getItemCount() {
        // A null or empty icon list gives zero rows.
        return this.iconResIds != null && this.iconResIds.size() > 0 ? this.iconResIds.size() : 0;
    }


    private void handleItemClick(int position) {
        // Positions above 2 do nothing on tap.
        switch (position) {
            case 0:
                Toast.makeText(context, "敬请期待", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                context.startActivity(new Intent(context, ClassifyKnowledgeActivity.class));
                return;
            case 2:
                userId = CacheUtils.getString(context, CacheKeys.USER_ID);
                openAnswerPage(userId);
                return;
            default:
                return;
        }
    }

    private void openAnswerPage(String userId) {
        // A missing or empty cached id both count as not logged in.
        if (TextUtils.isEmpty(userId)) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
            // The transition call after this casts context to Activity, so this branch needs an
            // Activity context.
            context.startActivity(new Intent(context, LoginActivity.class));
            ((Activity) context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
        } else {
            Intent intent = new Intent(context, ClassifyAnswerActivity.class);
            intent.putExtra("USERID", userId);
            // The cast needs the list's runtime class to implement Serializable; otherwise it
            // throws ClassCastException.
            intent.putExtra("key_share_select_owner", (Serializable) groupList);
            context.startActivity(intent);
        }
    }

    public class ClassifySchoolViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;
        private ImageView iconView;


        public ClassifySchoolViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.school_item_iv);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

}
