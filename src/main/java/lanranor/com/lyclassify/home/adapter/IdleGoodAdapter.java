/*
 * Lists goods as cards with an image, title, community name and price, and routes taps to a click
 * listener. The listener is fixed per holder when that holder is created: a caller-set listener if
 * there is one, otherwise a default that opens DetailsPageActivity with the tapped item's id.
 * setGoods swaps in the caller's list and clearGoods empties whatever list is held, each notifying
 * the view.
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

public class IdleGoodAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<GoodsBean> goods = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    /**
     * Default route: reads goods at tap time and needs an Activity context for the transition
     * cast.
     */
    private OnItemClickListener defaultClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            Intent intent = new Intent(context, DetailsPageActivity.class);
            intent.putExtra("id", goods.get(postion).getId());
            context.startActivity(intent);
            ((Activity)context).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
        }
    };
    /**
     * Built and configured in the constructor, while bindItemView makes its own transform for each
     * item.
     */
    private CornerTransform cornerTransform;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItemView((GoodsHolder)holder,i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public IdleGoodAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        cornerTransform = new CornerTransform(context, context.getResources().getDimensionPixelSize(R.dimen.dp10));
        //设置是否让四个角都进行处理
        cornerTransform.setExceptCorner(false,false,true,true);
    }

    public void setGoods(List<GoodsBean> data){
        // Stores the caller's list itself, so clearGoods later empties the caller's list and
        // getGoods hands back that same live list.
        this.goods = data;
        notifyDataSetChanged();
    }

    public void clearGoods(){
        this.goods.clear();
        notifyDataSetChanged();
    }

    public List<GoodsBean> getGoods(){
        return goods;
    }

    public GoodsHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_search_goods, parent, false);
        // The listener is fixed per holder here, so a setOnItemClickListener call made after
        // holders exist does not reach them; storing the default in the field also makes later
        // holders use it until a new listener is set.
        if (itemClickListener==null){
            itemClickListener = defaultClickListener;
        }
        return new GoodsHolder(itemView,itemClickListener);
    }

    public void bindItemView(GoodsHolder holder, int position) {
        GoodsBean goodsBean = goods.get(position);
        // With an empty image URL no Glide load is started; the recycled ImageView's earlier load
        // is cleared and the placeholder is shown instead.
        if (!TextUtils.isEmpty(goodsBean.getImages())) {
            // A fresh transform per bind, with the same dp10 radius and corner flags as the field
            // built in the constructor.
            CornerTransform formation = new CornerTransform(context, context.getResources().getDimensionPixelSize(R.dimen.dp10));
            //设置是否让四个角都进行处理
            formation.setExceptCorner(false,false,true,true);
            Glide.with(context).asBitmap().load(goodsBean.getImages()).centerCrop()
                    .placeholder(R.drawable.defaul_doing).error(R.drawable.defaul_doing)
                    .transform(formation).into(holder.imageView);
        } else {
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.defaul_doing);
        }
        holder.locationView.setText(goodsBean.getCommunityname());
        holder.titleView.setText(goodsBean.getTitle());
        // freeType 0 shows the free label; any other value, null included, shows the price after a
        // yuan sign.
        if (TextUtils.equals(goodsBean.getFreeType(), "0")){
            holder.priceView.setText("免费");
        }else {
            holder.priceView.setText("¥" + goodsBean.getPrice());
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    class GoodsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private TextView titleView;
        private TextView priceView;
        private TextView locationView;
        private OnItemClickListener listener;

        public GoodsHolder(View itemView,OnItemClickListener listener) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            titleView = itemView.findViewById(R.id.tv_title);
            locationView = itemView.findViewById(R.id.tv_location);
            priceView = itemView.findViewById(R.id.tv_price);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the item's current place in the list at tap time, not the
            // position it was bound at.
            if (listener!=null){
                listener.onItemClick(v,getAdapterPosition());
            }
        }
    }
}
