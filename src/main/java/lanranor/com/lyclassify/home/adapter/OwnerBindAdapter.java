/*
 * Shows owner bindings in a RecyclerView, one row per OwnerBindBean, with the host name and the
 * phone masked. bindHolder fills each row and stores its position as the tag of both buttons. The
 * single shared itemClickListener reads that tag back to pick the bean, then opens BindActivity
 * for a result or opens ChangeInfoActivity. The bind button appears only on rows whose owner phone
 * equals the phone cached at login, which is read once in the constructor.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.home.activity.BindActivity;
import lanranor.com.lyclassify.home.activity.ChangeInfoActivity;
import lanranor.com.lyclassify.home.activity.OwnerBindActivity;
import lanranor.com.lyclassify.home.bean.OwnerBindBean;
import lanranor.com.lyclassify.utlis.CacheUtils;

public class OwnerBindAdapter extends RecyclerView.Adapter {

    /**
     * Adapter-owned list. setBeans and addBeans copy into it, but getBeans hands out this same
     * list, so edits made through it are not followed by a notify.
     */
    private List<OwnerBindBean> beans = new ArrayList<>();
    private String currentFlag;
    private String loginPhone;
    private Context context;
    private LayoutInflater inflater;
    public OwnerBindAdapter(Context context) {
        this.context = context;
        // Read once here, so a different login after construction is not picked up by this
        // adapter.
        loginPhone = CacheUtils.getStringPhone(context, LoginActivity.REMEMBER_PHONE_KEY);
        inflater = LayoutInflater.from(context);
    }

    /**
     * One listener is shared by every row's bind and change buttons. It casts the clicked view to
     * TextView and needs bindHolder to have set that view's tag to an Integer position.
     */
    private android.view.View.OnClickListener itemClickListener = new  android.view.View.OnClickListener(){

        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            int position = (int) textView.getTag();
            // The bind button starts BindActivity for a result with request code 5. The context is
            // cast to OwnerBindActivity here, so any other host fails the cast.
            if (v.getId() == R.id.tv_bind){
                OwnerBindBean ownerBindBean = beans.get(position);
                Intent bindActivityIntent = new Intent(context, BindActivity.class);
                bindActivityIntent.putExtra("citizenId", ownerBindBean.getOwnerId());
                bindActivityIntent.putExtra("mobilephone", ownerBindBean.getOwnerPhone());
                bindActivityIntent.putExtra("flag", "homeConnBind");
                ((OwnerBindActivity)context).startActivityForResult(bindActivityIntent,5);
                ((OwnerBindActivity)context).overridePendingTransition(R.anim.slide_rigth_in,R.anim.slide_left_out);
            }else {
                // Any other id opens ChangeInfoActivity with the whole bean as the "bean" extra;
                // only tv_change reaches this branch, because only tv_bind and tv_change get this
                // listener.
                OwnerBindBean ownerBindBean = beans.get(position);
                Intent i = new Intent(context, ChangeInfoActivity.class);
                i.putExtra("bean",ownerBindBean);
                context.startActivity(i);
            }
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OwnerBindViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void addBeans(List<OwnerBindBean> beans) {
        this.beans.addAll(beans);
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the contents rather than the list reference, so the caller's elements are copied
     * and later changes to the caller's list don't reach the adapter.
     */
    public void setBeans(List<OwnerBindBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        this.notifyDataSetChanged();
    }

    public List<OwnerBindBean> getBeans(){
        return beans;
    }
    public void clearBeans(){
        beans.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    class OwnerBindViewHolder extends RecyclerView.ViewHolder {
        private TextView communityView;
        private TextView numberView;
        private TextView nameView;
        private TextView phoneView;
        private TextView bindButton;
        private TextView changeButton;

        public OwnerBindViewHolder(View itemView) {
            super(itemView);
            communityView = (TextView) itemView.findViewById(R.id.title);
            numberView = (TextView) itemView.findViewById(R.id.number);
            nameView = (TextView) itemView.findViewById(R.id.name);
            phoneView = (TextView) itemView.findViewById(R.id.phone);
            bindButton = (TextView) itemView.findViewById(R.id.tv_bind);
            changeButton = (TextView) itemView.findViewById(R.id.tv_change);
        }
    }

    public OwnerBindViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_owner_bind, parent, false);
        // Listeners are attached once per inflated view, not on each bind; the position they need
        // travels through the tag set in bindHolder.
        view.findViewById(R.id.tv_bind).setOnClickListener(itemClickListener);
        view.findViewById(R.id.tv_change).setOnClickListener(itemClickListener);
        OwnerBindViewHolder viewGridHolder = new OwnerBindViewHolder(view);
        return viewGridHolder;
    }

    public void bindHolder(OwnerBindViewHolder holder, int position) {
        OwnerBindBean bean = beans.get(position);
        holder.communityView.setText(bean.getCommunityName());
        holder.numberView.setText(bean.getHostNo());
        String name = bean.getHostName();
        // Keeps the first character and replaces the rest with "**". The pattern .* matches the
        // whole remainder and then the empty string at its end, so "ABC" becomes "A**" and "AB"
        // also becomes "A**". A one-character name is shown as is, and an empty or null name as
        // blank.
        if (!TextUtils.isEmpty(name)) {
            if (name.length() > 1)
                holder.nameView.setText(name.substring(0, 1) + name.substring(1).replaceAll(".*", "*"));
            else
                holder.nameView.setText(name);
        } else {
            holder.nameView.setText("");
        }
        String phone = bean.getOwnerPhone();
        // Only an 11-character phone is masked, keeping the first three and last four characters:
        // "13812345678" becomes "138****5678". Any other phone shows the no_data text.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            holder.phoneView.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
        }else {
            holder.phoneView.setText(context.getString(R.string.no_data));
        }

        String status = bean.getBindstatus();
        // Compares against the unmasked phone. Visibility is set on both branches because holders
        // are reused, and a button hidden for another row would otherwise stay hidden. Status "1"
        // gives a gray, disabled button with the is_binding text; any other status gives an
        // enabled green bind button.
        if (loginPhone.equals(phone)){
            holder.bindButton.setVisibility(View.VISIBLE);
            if(status.equals("1")){
                holder.bindButton.setBackground(context.getResources().getDrawable(R.drawable.corner_gray_textview));
                holder.bindButton.setText(context.getResources().getString(R.string.is_binding));
                holder.bindButton.setEnabled(false);
            }else{
                holder.bindButton.setBackground(context.getResources().getDrawable(R.drawable.corner_green_textview));
                holder.bindButton.setText(context.getResources().getString(R.string.bind));
                holder.bindButton.setEnabled(true);
            }
        }else {
            holder.bindButton.setVisibility(View.GONE);
        }

        // Tags must be refreshed on every bind, because a reused holder still carries the position
        // of the row it showed before.
        holder.bindButton.setTag(position);
        holder.changeButton.setTag(position);
    }

    public String getFlag() {
        return currentFlag;
    }

    public void setFlag(String flag) {
        currentFlag = flag;
    }

}
