/*
 * Shows self-check recycling records as rows with a name, date, star level, review status, review
 * reason and a strip of photo thumbnails. Records live in one list: addData appends to it and
 * clear empties it, each refreshing the whole list, while setData swaps the list reference without
 * asking for a refresh. The row Context is captured when a holder is created and reused for
 * binding, thumbnail loading and the click that opens FullPhotoActivity with the tapped index and
 * every photo path.
 */
package lanranor.com.lyclassify.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.FullPhotoActivity;
import lanranor.com.lyclassify.home.bean.SelfCheckRecoderBean;
import lanranor.com.lyclassify.view.StarView;

public class SelfCheckDetailsAdapter extends RecyclerView.Adapter {

    // 环保人的回收记录
    private List<SelfCheckRecoderBean> recorders = new ArrayList<>();
    /**
     * Assigned in createItemViewHolder from the parent, so it is set only once a holder has been
     * created; bindViewHolder and the photo clicks depend on it.
     */
    Context context;

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void addData(List<SelfCheckRecoderBean> data) {
        recorders.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        recorders.clear();
        notifyDataSetChanged();
    }

    public void setData(List<SelfCheckRecoderBean> data) {

        // Replaces the backing list by reference, so later addData and clear calls change the
        // caller's list; no refresh is requested here.
        this.recorders = data;

    }

    @NonNull
    public MyViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_self_check_details, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SimpleDateFormat")
    public void bindViewHolder(@NonNull MyViewHolder holder, int position) {
        final SelfCheckRecoderBean dataBean = recorders.get(position);
        holder.mTvName.setText(dataBean.citizenInfo);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // pickTime is read as milliseconds since the epoch and shown as year-month-day
        // hour:minute.
        String dateStr = sdf.format(new Date(Long.valueOf(dataBean.pickTime)));
        holder.mTvDate.setText(dateStr);
        holder.mStarView.setStarMaxNumber(dataBean.starLevel);
        // Status 0 and 2 hide the points line and 1 shows the points earned, e.g. intPick 5 gives
        // "+5积分"; any other value leaves the status text as the recycled row last had it.
        switch (dataBean.statu) {
            case 0:
                holder.mTvStatus.setText("待审核");
                holder.mTvIntegral.setVisibility(View.GONE);

                break;
            case 1:
                holder.mTvStatus.setText("已同意");
                holder.mTvIntegral.setVisibility(View.VISIBLE);

                String intPickStr = "+" + dataBean.intPick + "积分";
                holder.mTvIntegral.setText(intPickStr);
                break;
            case 2:
                holder.mTvStatus.setText("已驳回");
                holder.mTvIntegral.setVisibility(View.GONE);

                break;
        }
        //点评理由
        if (TextUtils.isEmpty(dataBean.intCause)) {
            holder.mTvDesc.setText("");
        } else {
            holder.mTvDesc.setText(dataBean.intCause);
        }
        //积分不显示
        holder.mTvIntegral.setVisibility(View.GONE);


        // String.split drops trailing empty pieces but keeps inner ones, so "a.jpg;;b.jpg;" yields
        // three entries with one empty, which the loops below skip.
        String[] images = dataBean.imagePath.split(";");
        // Recycled rows still hold the previous record's thumbnails, so these are removed before
        // new ones are added.
        holder.mLlPhotoContainer.removeAllViews();

        final ArrayList<String> photoUrlList = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            if (!TextUtils.isEmpty(images[i])) {
                photoUrlList.add(images[i]);
            }
        }

        // Empty paths are skipped here exactly as in the loop above, so each thumbnail's child
        // index equals its position in photoUrlList.
        for (int i = 0; i < images.length; i++) {
            if (TextUtils.isEmpty(images[i])) continue;
            ImageView iv = new ImageView(context);
            // Fits four thumbnails across the screen after 120 px of fixed space, e.g. a 1080 px
            // screen gives (1080 - 120) / 4 = 240 px squares, each followed by a 24 px right
            // margin.
            int width = (ScreenUtils.getScreenWidth() - 120) / 4;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.rightMargin = 24;
            iv.setLayoutParams(params);
            Glide.with(context).asBitmap().load(images[i]).placeholder(R.drawable.defaul_doing).error(R.drawable.defaul_doing).into(iv);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            final int finalI = holder.mLlPhotoContainer.getChildCount();
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, FullPhotoActivity.class);
                    Bundle bundle = new Bundle();
                    // The index is the position among the non-empty paths, matching imagesPath.
                    bundle.putInt("index", finalI);
                    bundle.putStringArrayList("imagesPath", photoUrlList);
                    intent.putExtra("data", bundle);
                    context.startActivity(intent);
                }
            });
            holder.mLlPhotoContainer.addView(iv);
        }
    }

    @Override
    public int getItemCount() {
        // A list set to null through setData counts as empty.
        return recorders == null ? 0 : recorders.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.ll_photo_container)
        LinearLayout mLlPhotoContainer;
        @Bind(R.id.star_view)
        StarView mStarView;
        @Bind(R.id.tv_desc)
        TextView mTvDesc;
        @Bind(R.id.tv_integral)
        TextView mTvIntegral;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
