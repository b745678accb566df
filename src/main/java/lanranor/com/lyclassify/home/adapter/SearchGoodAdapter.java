/*
 * Shows goods from GoodsBean entries as cards with a rounded image, title, community name and
 * price. A tap opens a detail screen unless the caller supplies its own listener. setGoods
 * replaces the list, addGoods appends to it and clear empties it, and each one redraws every row.
 * If no listener is set by the time the first row is created, onCreateViewHolder installs
 * defaultClickListener, which launches DetailsPageActivity with the tapped item's id. A listener
 * set later reaches only holders created after that.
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

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.bean.GoodsBean;
import lanranor.com.lyclassify.home.activity.DetailsPageActivity;
import lanranor.com.lyclassify.utlis.CornerTransform;

public class SearchGoodAdapter extends RecyclerView.Adapter<SearchGoodAdapter.GoodViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<GoodsBean> goods = new ArrayList<>();
    private GoodItemClickListener itemClickListener;
    private CornerTransform cornerTransform;

    public SearchGoodAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.cornerTransform = new CornerTransform(context, context.getResources().getDimensionPixelSize(R.dimen.dp10));
        cornerTransform.setExceptCorner(false, false, true, true);
    }

    public void addGoods(List<GoodsBean> list) {
        goods.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        goods.clear();
        notifyDataSetChanged();
    }

    public void setGoods(List<GoodsBean> list) {
        goods.clear();
        goods.addAll(list);
        notifyDataSetChanged();
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }


    @Override
    public GoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_search_goods, parent, false);
        // Once the default is assigned here, it stays in itemClickListener. Every later holder
        // also receives it until setOnItemClickListener replaces it.
        if (itemClickListener == null) {
            itemClickListener = defaultClickListener;
        }
        return new GoodViewHolder(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(GoodViewHolder holder, int position) {
        GoodsBean goodsBean = goods.get(position);
        // When the image URL is null or empty, no load starts; the recycled ImageView's earlier load
        // is cleared and the placeholder is shown instead.
        if (!TextUtils.isEmpty(goodsBean.getImages())) {
            CornerTransform cornerTransform = new CornerTransform(context, context.getResources().getDimensionPixelSize(R.dimen.dp10));
            cornerTransform.setExceptCorner(false, false, true, true);
            // Glide loads the URL as a bitmap, center-crops it and applies the rounded-corner
            // transform. It shows defaul_doing both while loading and when the load fails.
            Glide.with(context)
                    .asBitmap()
                    .load(goodsBean.getImages())
                    .centerCrop()
                    .placeholder(R.drawable.defaul_doing)
                    .error(R.drawable.defaul_doing)
                    .transform(cornerTransform)
                    .into(holder.imageView);
        } else {
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.defaul_doing);
        }
        holder.locationText.setText(goodsBean.getCommunityname());
        holder.titleText.setText(goodsBean.getTitle());
        // TextUtils.equals accepts null, so a null freeType falls through to the price branch. "0"
        // shows "免费". Anything else puts "¥" before the price, so a price of 12.5 shows "¥12.5".
        if (TextUtils.equals(goodsBean.getFreeType(), "0")) {
            holder.priceText.setText("免费");
        } else {
            holder.priceText.setText("¥" + goodsBean.getPrice());
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public void setOnItemClickListener(GoodItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface GoodItemClickListener {
        void onItemClick(View view, int position);
    }

    class GoodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private TextView titleText;
        private TextView locationText;
        private TextView priceText;
        private GoodItemClickListener listener;

        public GoodViewHolder(View itemView, GoodItemClickListener listener) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            locationText = (TextView) itemView.findViewById(R.id.tv_location);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition() gives the row's current index in the adapter, and
                // defaultClickListener uses that index to look up goods.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * As a field initializer, this is built before the constructor body runs. It reads goods and
     * context when a tap happens, not when it is created.
     */
    private GoodItemClickListener defaultClickListener = new GoodItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The item's id goes into the "id" extra. context must be an Activity, because it is
            // cast to Activity to set the slide transition after the detail screen starts.
            Intent detailIntent = new Intent(context, DetailsPageActivity.class);
            detailIntent.putExtra("id", goods.get(position).getId());
            context.startActivity(detailIntent);
            ((Activity) context).overridePendingTransition(R.anim.slide_rigth_in,
                    R.anim.slide_left_out);
        }
    };
}
