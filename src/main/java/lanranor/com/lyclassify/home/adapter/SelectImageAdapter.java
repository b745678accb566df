/*
 * Shows a list of image names as ImageView rows. Each name is turned into a drawable resource id
 * through ResourceUtil.getResIdByString with R.drawable.class. setImages keeps the caller's list
 * itself, so clear() also empties that list. The touch and click listeners are attached when each
 * row is created, so both setters have to be called before the RecyclerView builds its rows.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.utlis.ResourceUtil;

public class SelectImageAdapter extends RecyclerView.Adapter<SelectImageAdapter.ImageViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<String> imagePaths = new ArrayList<>();
    private ImageItemClickListener itemClickListener;
    private View.OnTouchListener touchListener;

    public SelectImageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setImages(List<String> data) {
        imagePaths = data;
        notifyDataSetChanged();
    }

    public void clear() {
        imagePaths.clear();
        notifyDataSetChanged();
    }

    public List<String> getImages() {
        return imagePaths;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_select_image, parent, false);
        // A null touchListener leaves the row with no touch listener. The same listener object is
        // shared by every row.
        view.setOnTouchListener(touchListener);
        return new ImageViewHolder(view,itemClickListener);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // Each stored string is passed with R.drawable.class to ResourceUtil.getResIdByString, and
        // the int it returns is set as the image resource.
        holder.imageView.setImageResource(ResourceUtil.getResIdByString(R.drawable.class, imagePaths.get(position)));
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public void setOnItemClickListener(ImageItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        touchListener = listener;
    }

    public interface ImageItemClickListener {
        void onItemClick(View itemView, int position);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView imageView;
        private ImageItemClickListener listener;

        public ImageViewHolder(View itemView, ImageItemClickListener listener) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
            this.listener = listener;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() gives the row's current index in imagePaths.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
