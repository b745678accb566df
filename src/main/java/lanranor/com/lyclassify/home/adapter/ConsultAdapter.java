/*
 * Lists news entries. Each row shows a title, update time, read count and an image, which Glide
 * loads by URL or a bundled placeholder replaces; only the first row shows a header block. The
 * holder installs its click listener once. On each tap it reads the entry at the holder's current
 * position and opens the detail screen for a result with request code 21, passing the entry's
 * fields as extras. The list must not be null, since the item count reads its size.
 */
package lanranor.com.lyclassify.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.activity.HeadLineDetailActivity;
import lanranor.com.lyclassify.home.bean.NewsListBean;

public class ConsultAdapter extends RecyclerView.Adapter<ConsultAdapter.ConsultViewHolder> {
    private final Context context;
    private List<NewsListBean> data;

    @Override
    public void onBindViewHolder(ConsultViewHolder holder, int i) {
        bindItem(holder, i);
    }

    @Override
    public ConsultViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public ConsultAdapter(Context context, List<NewsListBean> data) {
        this.data = data;
        this.context = context;
    }


    public ConsultViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        return new ConsultViewHolder(View.inflate(context, R.layout.consult_item, null));
    }

    public void bindItem(ConsultViewHolder holder, int position) {
        NewsListBean dataBean = data.get(position);
        // A null entry is skipped, and the row's views keep whatever they showed before.
        if (dataBean != null) {
            // Holders are recycled, so the header is hidden explicitly on every row except the
            // first.
            if (position == 0) {
                holder.titleLayout.setVisibility(View.VISIBLE);
            } else {
                holder.titleLayout.setVisibility(View.GONE);
            }

            String imageUrl = dataBean.SmallImage;
            // A null or empty URL uses the placeholder, which also replaces an image left over
            // from a recycled row.
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(context).load(imageUrl).into(holder.image);
            } else {
                holder.image.setImageResource(R.drawable.news01);
            }
            holder.bind(dataBean);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ConsultViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout titleLayout;
        TextView titleText;
        TextView timeText;
        TextView readCountText;
        ImageView image;

        public ConsultViewHolder(View view) {
            super(view);

            titleLayout = (RelativeLayout) view.findViewById(R.id.ll_title);
            titleText = (TextView) view.findViewById(R.id.conslut_item_titleTv);
            timeText = (TextView) view.findViewById(R.id.conslut_item_timeTv);
            readCountText = (TextView) view.findViewById(R.id.conslut_item_readPersonTv);
            image = (ImageView) view.findViewById(R.id.conslut_itemIv);

            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // getLayoutPosition gives the position at tap time, because the listener is
                    // created once per holder and the holder is later rebound to other entries.
                    NewsListBean dataBean = data.get(getLayoutPosition());
                    if (dataBean == null) {
                        return;
                    }
                    // Context is cast to Activity below to start the screen for a result and to
                    // set the transition, so the adapter needs an Activity context.
                    Intent intent = new Intent(context, HeadLineDetailActivity.class);
                    intent.putExtra("id", dataBean.id);
                    intent.putExtra("flag", "consultNewa");
                    intent.putExtra("title", dataBean.NewTitle);
                    intent.putExtra("info", dataBean.newContent);
                    intent.putExtra("imge", dataBean.SmallImage);
                    ((Activity) context).startActivityForResult(intent, 21);
                    ((Activity) context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                }
            });
        }

        public void bind(NewsListBean dataBean) {
            String newsTitle = dataBean.NewTitle;
            String newsBrief = dataBean.newContent;
            String updateTime = dataBean.UpdateTime;
            int readTimes = dataBean.hitCount;
            titleText.setText(newsTitle);
            timeText.setText(updateTime);
            // Appending "" turns the int into a String, so setText(CharSequence) is called rather
            // than setText(int), which would treat the number as a resource id.
            readCountText.setText(readTimes + "");
        }
    }
}
