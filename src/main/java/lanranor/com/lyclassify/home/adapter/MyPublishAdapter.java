/*
 * Lists PublishBean records in a RecyclerView. Each row shows an image loaded by Glide, a
 * formatted release time, a title and a state label with its color. The adapter owns the list, and
 * each change through append, clear or set calls notifyDataSetChanged. Row clicks go from
 * PublishViewHolder to an OnPublishClickListener. Unless a caller sets one before the first holder
 * is created, the built-in listener opens DetailsPageActivity with the item's id and a slide
 * transition.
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

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.bean.PublishBean;
import lanranor.com.lyclassify.home.activity.DetailsPageActivity;

public class MyPublishAdapter extends RecyclerView.Adapter<MyPublishAdapter.PublishViewHolder> {

    /**
     * Owned by the adapter: setPublishes copies into it rather than keeping the caller's list, and
     * getPublishes returns this live list.
     */
    private List<PublishBean> publishes = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Handed to every new holder. If it is still null when a holder is created, onCreateViewHolder
     * fills it with itemClickListener. Each holder keeps the listener it was built with, so a
     * listener set later reaches only holders created afterwards.
     */
    private OnPublishClickListener clickListener;
    private Context context;
    private SimpleDateFormat dateFormat;

    /**
     * Default click handling: the position from getAdapterPosition picks the item whose id goes
     * under "id". The transition cast requires context to be an Activity.
     */
    private OnPublishClickListener itemClickListener = new OnPublishClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            Intent intent =new Intent(context, DetailsPageActivity.class);
            intent.putExtra("id",publishes.get(postion).getId());
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_rigth_in,R.anim.slide_left_out);
        }
    };

    public interface OnPublishClickListener {
        void onItemClick(View view, int postion);
    }

    public MyPublishAdapter(Context context) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        // Full date plus 24-hour time; one instance is reused for every bound row.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public void appendPublishes(List<PublishBean> list) {
        this.publishes.addAll(list);
        notifyDataSetChanged();
    }

    public void clearPublishes() {
        this.publishes.clear();
        notifyDataSetChanged();
    }

    public void setPublishes(List<PublishBean> publishes) {
        this.publishes.clear();
        this.publishes.addAll(publishes);
        notifyDataSetChanged();
    }

    public List<PublishBean> getPublishes() {
        return publishes;
    }

    @Override
    public PublishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =inflater.inflate(R.layout.item_my_publish,parent,false);
        if (clickListener == null) {
            clickListener = itemClickListener;
        }
        PublishViewHolder holder = new PublishViewHolder(view, clickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(PublishViewHolder holder, int position) {
        PublishBean publishBean = publishes.get(position);
        // With an empty or null image string, any pending Glide request on the recycled ImageView
        // is cleared before the placeholder is set, so an earlier load cannot land on this row.
        if (!TextUtils.isEmpty(publishBean.getImages())) {

            Glide.with(context).asBitmap().load(publishBean.getImages()).centerCrop().placeholder(R.drawable.defaul_doing).error(R.drawable.defaul_doing)
                    .into(holder.imageView);
        } else {
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.defaul_doing);
        }
        Calendar calendar = Calendar.getInstance();
        // getReleaseTime is read as epoch milliseconds.
        calendar.setTimeInMillis(publishBean.getReleaseTime());
        Date date = calendar.getTime();
        holder.dateView.setText(dateFormat.format(date));
        holder.titleView.setText(publishBean.getTitle());
        // States "0", "1" and "2" each set a label and a color resource. Any other value leaves
        // the recycled view's previous text and color in place.
        if (TextUtils.equals(publishBean.getState(), "0")) {
            holder.stateView.setText("待审核");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.check_yellow));
        } else if (TextUtils.equals(publishBean.getState(), "1")) {
            holder.stateView.setText("已审核");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.check_green));
        } else if (TextUtils.equals(publishBean.getState(), "2")) {
            holder.stateView.setText("审核未通过");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.check_red));
        }


    }


    @Override
    public int getItemCount() {
        return publishes.size();
    }

    /**
     * Takes effect only for holders created after this call; see the clickListener field.
     */
    public void setOnItemClickListener(OnPublishClickListener clickListener) {
        this.clickListener = clickListener;
    }


    class PublishViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;
        private TextView titleView;
        private TextView dateView;
        private TextView stateView;
        private OnPublishClickListener listener;

        public PublishViewHolder(View itemView, OnPublishClickListener listener) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            titleView = itemView.findViewById(R.id.tv_title);
            dateView = itemView.findViewById(R.id.tv_date);
            stateView = itemView.findViewById(R.id.tv_check);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
           // getAdapterPosition gives the row's current index, which the listener uses to index
           // publishes.
           this.listener.onItemClick(view,getAdapterPosition());
        }
    }
}
