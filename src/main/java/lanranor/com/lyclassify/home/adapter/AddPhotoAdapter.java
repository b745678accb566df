/*
 * Shows up to three photo tiles in a RecyclerView grid, with the last slot drawn as an add tile
 * unless the list holds exactly three URLs. The host sets the data with setPhotoUrls and the
 * callbacks with setOnClickListener. RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder, which pass the work to createItemViewHolder and bindViewHolder. Each bind
 * sizes the tile, draws either the add image or the photo at that position, and sends taps to the
 * listener's add, photo or delete callback.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import lanranor.com.lyclassify.R;

/**
 * @desc : 添加图片
 */
public class AddPhotoAdapter extends RecyclerView.Adapter {

    /**
     * Glide loads these by position. The list is kept by reference and setPhotoUrls does not
     * notify RecyclerView, so a change appears only after a notify call.
     */
    private List<String> photoUrls;

    private OnPhotoClickListener listener;

    /**
     * Taken from the parent in createItemViewHolder and used by Glide in bindViewHolder, so a
     * holder must be created before any bind.
     */
    Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public MyViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_add_photo, parent, false);
        return new MyViewHolder(itemView);
    }

    public void bindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Makes three equal square tiles across the screen. For example, a 1080px screen at
        // density 3 gives 1080 - 144 = 936, so each side is 312px.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(48);
        // The cast needs the add image's parent in item_add_photo to be a RelativeLayout; any
        // other parent throws ClassCastException here.
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) holder.addImage.getLayoutParams();
        para.height = width / 3;
        para.width = width / 3;
        holder.addImage.setLayoutParams(para);

        // The add drawable is loaded on every bind so a recycled holder does not keep an old
        // photo. The photo branch below replaces this request.
        Glide.with(context)
                .asBitmap()
                .load(R.drawable.pic_add_photo)
                .into(holder.addImage);
        // Worked cases: a null list gives one item, and position 0 is the add tile. Two URLs give
        // three items, and position 2 is the add tile. Exactly three URLs give three items, and
        // position 2 shows the third photo because of the negated clause.
        if (position == getItemCount() -1 && !(photoUrls != null && photoUrls.size() == 3 && position == 2)){
            holder.deleteImage.setVisibility(View.GONE);
            holder.addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reads getAdapterPosition at tap time, so the callback gets the holder's
                        // current position rather than the one it had when bound.
                        listener.onAddClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }else {
            Glide.with(context)
                    .asBitmap()
                    .load(photoUrls.get(position))
                    .into(holder.addImage);
            holder.deleteImage.setVisibility(View.VISIBLE);
            holder.addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPhotoClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }
        // Set on every tile, including the add tile where the delete view is GONE.
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // null gives 1, a size below 3 gives size + 1, and any other size gives 3.
        int count = 3;
        if (photoUrls == null) {
            count = 1;
        } else if (photoUrls.size() < 3) {
            count = photoUrls.size() + 1;
        }
        return count;
    }

    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    public void setOnClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView addImage;
        ImageView deleteImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            addImage = itemView.findViewById(R.id.iv_add);
            deleteImage = itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Each callback receives the tapped view and the holder's adapter position. Taps are ignored
     * while no listener is set.
     */
    public interface OnPhotoClickListener {
        void onAddClick(View v, int position);

        void onPhotoClick(View v, int position);

        void onDeleteClick(View v, int position);
    }
}
