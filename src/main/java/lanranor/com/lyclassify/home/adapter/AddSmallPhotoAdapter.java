/*
 * Shows the selected photos as square tiles in a RecyclerView, one per URL up to three, and places
 * an add tile in the last slot unless exactly three URLs are set. Data arrives through
 * setPhotoUrls and callbacks through setOnClickListener. onCreateViewHolder inflates
 * item_add_small_photo, and onBindViewHolder hands off to bindViewHolder, which sizes the image,
 * loads the add drawable or the URL with Glide, and wires add, photo and delete taps to the
 * listener.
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
public class AddSmallPhotoAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference with no notify in the setter, so the host must notify RecyclerView after
     * replacing or editing the list.
     */
    private List<String> photoUrls;

    private OnSmallPhotoClickListener listener;

    /**
     * Captured from the parent when a holder is inflated; bindViewHolder depends on it for Glide.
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
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_add_small_photo, parent, false);
        return new MyViewHolder(itemView);
    }

    public void bindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each tile is a third of the screen width less 48dp. At density 2 on a 720px screen: 720
        // - 96 = 624, so each tile is 208px square.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(48);
        // Works only while iv_add sits inside a RelativeLayout in item_add_small_photo.
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) holder.addImage.getLayoutParams();
        para.height = width / 3;
        para.width = width / 3;
        holder.addImage.setLayoutParams(para);

        // Resets the image to the add drawable first so a recycled row shows no stale photo; a
        // photo bind then loads over it.
        Glide.with(context)
                .asBitmap()
                .load(R.drawable.pic_add_photo)
                .into(holder.addImage);
        // Chooses the add tile. With one URL there are two items and position 1 is add. With three
        // URLs position 2 is still a photo, because the second clause excludes that exact case.
        if (position == getItemCount() -1 && !(photoUrls != null && photoUrls.size() == 3 && position == 2)){
            holder.deleteImage.setVisibility(View.GONE);
            holder.addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition reflects moves since the bind; the listener may be
                        // null, and then the tap does nothing.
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
        // Attached even on the add tile, whose delete view is hidden, so it only fires for photo
        // tiles in practice.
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
        // Starts at the cap of 3. Fewer URLs add one slot for the add tile, and a null list leaves
        // only that slot.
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

    public void setOnClickListener(OnSmallPhotoClickListener listener) {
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
     * The add callback comes from the add tile, the photo callback from a photo tile, and the
     * delete callback from the delete icon.
     */
    public interface OnSmallPhotoClickListener {
        void onAddClick(View v, int position);

        void onPhotoClick(View v, int position);

        void onDeleteClick(View v, int position);
    }
}
