/*
 * Lists group members in swipeable rows, each showing an avatar, name, colour-coded role and phone
 * number. Swiping a row reveals a delete action. Unless the viewer's role is the plain member
 * role, that action asks the server to remove the member and, on success, drops the member from
 * the list. A shared slide listener tracks the open row so that only one row stays open at a time.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.app.bean.LoginBean;
import lanranor.com.lyclassify.home.bean.GroupMembersBean;
import lanranor.com.lyclassify.home.bean.OperGroupJson;
import lanranor.com.lyclassify.home.view.SlideLayout;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.ToastUtil;

public class GroupMembersAdapter extends RecyclerView.Adapter {

    private List<GroupMembersBean.DataBean> members = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    /**
     * The viewer's own role, fixed at construction; it decides whether delete is allowed.
     */
    private final String memberRole;
    /**
     * The row whose delete menu is currently open, or null if none is open.
     */
    private SlideLayout openLayout;


    public GroupMembersAdapter(Context context, String merberRole) {
        this.context = context;
        memberRole = merberRole;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, not a copy, so clearing or removing later also changes that
     * list.
     */
    public void setMembers(List<GroupMembersBean.DataBean> data) {
        members = data;
        notifyDataSetChanged();
    }

    public void clearMembers() {
        members.clear();
        notifyDataSetChanged();
    }

    public MemberViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(inflater.inflate(R.layout.group_members_item, parent, false));
    }

    public void bindHolder(final MemberViewHolder holder, int position) {
        GroupMembersBean.DataBean bean = members.get(position);
        String headImage = bean.getHeadImage();
        String userName = bean.getUserName();
        String userRole = bean.getUserRole();
        String mobilephone = bean.getMobilephone();
        // Each of the three known role strings picks a background colour; any other role leaves
        // the previous background on the recycled row.
        if ("管理员".equals(userRole)){
            holder.roleView.setBackground(context.getResources().getDrawable(R.drawable.corner_green_box));
        }else if ("群主".equals(userRole)){
            holder.roleView.setBackground(context.getResources().getDrawable(R.drawable.corner_yellow_box));
        }else if ("成员".equals(userRole)){
            holder.roleView.setBackground(context.getResources().getDrawable(R.drawable.corner_blue_box));
        }
        holder.nameView.setText(userName);
        holder.roleView.setText(userRole);
        holder.phoneView.setText(mobilephone);
        // With an empty image path no load is started, so the icon view keeps whatever it last
        // showed.
        if (!TextUtils.isEmpty(headImage)){
            String imgPath;
            // Paths beginning with attachment/ are resolved against the image server URL; all
            // other paths are resolved against the upload directory.
            if (headImage.startsWith("attachment/")){
                 imgPath = ApiUrls.imageServerUrl + headImage;
            }else {
                 imgPath = ApiUrls.imageUploadDir + headImage;
            }
            Glide.with(context)
                    .asBitmap()
                    .load(imgPath)
                    .placeholder(R.drawable.icon_person)
                    .error(R.drawable.icon_person)
                    .into(new BitmapImageViewTarget(holder.iconView) {
                // Each loaded bitmap is wrapped in a circular drawable before display, so avatars
                // always appear round.
                @Override
                protected void setResource(Bitmap resource) {
                    super.setResource(resource);
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    holder.iconView.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;
        private final TextView nameView;
        private final TextView roleView;
        private final TextView phoneView;
        private final RelativeLayout contentLayout;
        private final TextView deleteView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon_person);
            nameView = itemView.findViewById(R.id.members_item_userName);
            roleView = itemView.findViewById(R.id.members_item_userRole);
            phoneView = itemView.findViewById(R.id.members_item_phone);
            contentLayout = itemView.findViewById(R.id.slideContent);
            deleteView = itemView.findViewById(R.id.slideDelete);
            // The row's root view is cast to SlideLayout, so the group_members_item layout must
            // have a SlideLayout as its root.
            final SlideLayout slideLayout = (SlideLayout) itemView;
            slideLayout.setOnStateChangeListenter(new SlideStateListener());
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    slideLayout.closeMenu();
                }
            });
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The viewer's role, not the role of the row's member, decides permission
                    // here; a plain member only gets a no-permission notice.
                    if ("成员".equals(memberRole)){
                        slideLayout.closeMenu();
                        Snackbar.make(view, "无权限操作", Snackbar.LENGTH_LONG).show();
                    }else {
                        slideLayout.closeMenu();
                        // The saved login phone is compared with the member's phone so the current
                        // user cannot remove themselves. A member with no phone number passes this
                        // check.
                        String phone = CacheUtils.getStringPhone(context, LoginActivity.REMEMBER_PHONE_KEY);
                        // The member is taken at the holder's layout position minus one. For
                        // example, a tap on layout position 3 targets members.get(2).
                        if (!TextUtils.isEmpty(members.get(getLayoutPosition() - 1).getMobilephone()) && members.get(getLayoutPosition() - 1).getMobilephone().equals(phone)){
                            Snackbar.make(view, "不能删除自己", Snackbar.LENGTH_LONG).show();
                        }else {
                            refuseMember(getLayoutPosition() - 1, view);
                        }
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((MemberViewHolder) viewHolder, i);
    }

    private void refuseMember(final int position, final View view) {
        // The member object is captured now so that the later removal still finds it even if
        // indexes shift before the response arrives.
        final GroupMembersBean.DataBean member = members.get(position);
        OperGroupJson joinJson = new OperGroupJson();
        // The request body has systemType refuseJoin plus the member record id and account id,
        // serialised by Gson and posted to the group endpoint.
        joinJson.setSystemType("refuseJoin");
        joinJson.setId(members.get(position).getId());
        joinJson.setAccountId(members.get(position).getAccountId());
        final Gson gson = new Gson();
        String json = gson.toJson(joinJson);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.postOkhttp(ApiUrls.garGroupPostUrl, context, json);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    // The reply is parsed as a LoginBean and its message is always shown. Only
                    // code 1 changes the list, and any parse or view failure ends in a toast
                    // instead of a crash.
                    LoginBean bean = gson.fromJson(response, LoginBean.class);
                    Snackbar.make(view, bean.getMsg(), Snackbar.LENGTH_LONG).show();
                    if (bean.getCode() == 1) {
                        // The tapped delete view's parent is taken to be its SlideLayout row, and
                        // that row's menu is closed.
                        SlideLayout slideLayout = (SlideLayout) view.getParent();
                        slideLayout.closeMenu();
                        if (members != null && members.size() > 0) {
                            // The member is removed by object equality rather than by index, then
                            // the whole list is refreshed.
                            members.remove(member);
                        }
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }

            }
        });
    }

    class SlideStateListener implements SlideLayout.SlideListener {

        @Override
        public void onSlideStart(SlideLayout view) {
            // Starting to slide any row closes a different row that is still open, which keeps at
            // most one menu open.
            if (openLayout != null && openLayout != view)
                openLayout.closeMenu();
        }

        @Override
        public void onSlideOpened(SlideLayout view) {
            openLayout = view;
        }

        @Override
        public void onSlideClosed(SlideLayout view) {
            // The open row is cleared only when the row that closed is the one recorded, so a late
            // close of another row cannot erase it.
            if (openLayout == view)
                openLayout = null;
        }
    }
}
