/*
 * Lists requests to join a group, each row showing the applicant's avatar, name, target group and
 * an agree button. Each holder records the agree button's initial look when it is created, and
 * bindViewHolder restores that look. This matters because a successful agreeJoin restyles the
 * button in place, and recycled rows would otherwise keep the agreed look. Tapping agree posts an
 * agreeJoin request built from the current row's id and account, and the response handler either
 * marks the button as agreed or shows the server's message.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.OperGroupBean;
import lanranor.com.lyclassify.home.bean.OperGroupJson;
import lanranor.com.lyclassify.home.bean.WaitExamineBean;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.ToastUtil;

public class WaitExamineAdapter extends RecyclerView.Adapter {

    private final List<WaitExamineBean.DataBean> dataList;
    private Context context;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((WaitExamineViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public WaitExamineAdapter(Context context, List<WaitExamineBean.DataBean> data) {
        this.context = context;
        dataList = data;

        inflater = LayoutInflater.from(context);
    }


    public WaitExamineViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new WaitExamineViewHolder(inflater.inflate(R.layout.wait_examine_item, null));
    }

    public void bindViewHolder(final WaitExamineViewHolder holder, int position) {
        WaitExamineBean.DataBean dataBean = dataList.get(position);
        String headImage = dataBean.getHeadImage();
        String hostName = dataBean.getHostName();
        String userName = dataBean.getUserName();
        dataBean.getHostNo();
        if (TextUtils.isEmpty(userName)) {
            holder.userNameView.setText("环保人士");
        } else {
            holder.userNameView.setText(userName);
        }
        holder.hostNameView.setText("申请加入" + hostName + "群组");
        holder.agreeView.setText(holder.agreeText);
        holder.agreeView.setTextColor(holder.agreeTextColors);
        // newDrawable gives each bind its own drawable built from the saved state, so rows do not
        // share one background instance.
        holder.agreeView.setBackground(holder.agreeBackground == null ? null
                : holder.agreeBackground.newDrawable(context.getResources()));
        // With no head image, the avatar shows the default person icon.
        if (TextUtils.isEmpty(headImage)) {
            // Clearing the Glide request for this view stops a load started for a previous record
            // from replacing the default icon after the row is recycled.
            Glide.with(context).clear(holder.circleImage);
            holder.circleImage.setImageResource(R.drawable.icon_person);
        } else {
            String imgPath;
            // Paths starting with "attachment/" are joined to imageServerUrl and all others to
            // imageUploadDir; the path is appended as is, with no separator added.
            if (headImage.startsWith("attachment/")) {
                imgPath = ApiUrls.imageServerUrl + headImage;
            } else {
                imgPath = ApiUrls.imageUploadDir + headImage;
            }
            Glide.with(context).asBitmap().load(imgPath).centerCrop()
                    .placeholder(R.drawable.icon_person)
                    .error(R.drawable.icon_person)
                    .into(new BitmapImageViewTarget(holder.circleImage) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.circleImage.setImageDrawable(circularBitmapDrawable);
                        }
                    });

        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class WaitExamineViewHolder extends RecyclerView.ViewHolder {
        private final ImageView circleImage;
        private final TextView userNameView;
        private final TextView hostNameView;
        private final TextView agreeView;
        private final CharSequence agreeText;
        private final ColorStateList agreeTextColors;
        private final Drawable.ConstantState agreeBackground;

        public WaitExamineViewHolder(View v) {
            super(v);
            circleImage = (ImageView) v.findViewById(R.id.wait_examine_circleIv);
            userNameView = (TextView) v.findViewById(R.id.wait_examine_userName);
            hostNameView = (TextView) v.findViewById(R.id.wait_examine_hostName);
            agreeView = (TextView) v.findViewById(R.id.wait_examine_Agree);
            // Saved before any binding, so these values hold the button's look as inflated from
            // the layout.
            agreeText = agreeView.getText();
            agreeTextColors = agreeView.getTextColors();
            Drawable agreeBg = agreeView.getBackground();
            // The ConstantState is kept instead of the Drawable so each bind can create a fresh
            // copy; a button with no background stores null and is bound with none.
            agreeBackground = agreeBg == null ? null : agreeBg.getConstantState();
            agreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the button is tapped, so the click acts on the
                    // record the row currently shows, not the one it held when the listener was
                    // attached.
                    String id = dataList.get(getLayoutPosition()).getId();
                    String account = dataList.get(getLayoutPosition()).getAccountId();
                    agreeJoin(id, account,v);
                }
            });
        }

    }

    //同意加入
    private void agreeJoin(String id, String account, final View v) {
        OperGroupJson operGroupJson = new OperGroupJson();
        operGroupJson.setSystemType("agreeJoin");
        operGroupJson.setAccountId(account);
        operGroupJson.setId(id);
        final Gson gson = new Gson();
        String json = gson.toJson(operGroupJson);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        // The clicked view is passed along with the JSON body, and the response listener is
        // registered on this same OkhttpUtilis instance right after the post call.
        okhttpUtilis.postOkhttp(ApiUrls.garGroupPostUrl, v,json);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df","onOkhttpResponse: "+response);
                try {
                    OperGroupBean operGroupBean = gson.fromJson(response, OperGroupBean.class);
                    // A code of 1 is treated as success: the button gets fixed text and background
                    // colours and is relabelled as agreed. Any other code shows the server's msg
                    // in a toast.
                    if (operGroupBean.getCode()==1){
                        // v is the agree button itself, and findViewById also matches the view it
                        // is called on, so this returns the clicked button.
                        TextView txt = (TextView) (v.findViewById(R.id.wait_examine_Agree));
                        txt.setTextColor(Color.parseColor("#B8B8B8"));
                        txt.setBackgroundColor(Color.parseColor("#ffffff"));
                        txt.setText("已同意");
                    }else{
                        Toast.makeText(context, operGroupBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });
    }
}
