/*
 * Image picker grid backed by a list of path strings. It shows one thumbnail per path with a close
 * button, followed by an "add photo" tile while fewer than maxPhoto images are held. The tile uses
 * the view type Integer.MAX_VALUE and is bound with the caller's click listener. Adding and
 * removing both refresh the whole list, so every row is rebound with its current position.
 */
package lanranor.com.lyclassify.utlis.photo;

import android.view.View;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.adapter.BaseAdapter;
import lanranor.com.lyclassify.base.adapter.BaseViewHolder;
import lanranor.com.lyclassify.utlis.click.ClickUtils;

public class PhotoAdapter extends BaseAdapter<String> {
    private View.OnClickListener onClickListener;
    private final int photo = Integer.MAX_VALUE;
    private int maxPhoto;
    public PhotoAdapter(List<String> data, View.OnClickListener onClickListener, int maxPhtot) {
        super(data);
        this.onClickListener = onClickListener;
        this.maxPhoto = maxPhtot;
        // Registers the add-tile layout under the photo view type. The thumbnail layout is
        // registered without a type.
        addLayout(photo, R.layout.adapter_photo_open);
        addLayout(R.layout.adapter_photo_image);
    }

    @Override
    public int getRestCount() {
        // The comparison binds before the conditional, so the result is only ever 0 or 1. With
        // maxPhoto 3 and two paths (and a base count of 0), 2 >= 3 is false, so one add tile
        // shows. With a third path it returns 0 and the tile disappears.
        return super.getRestCount() + getDataCount() >= maxPhoto ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the data rows is treated as the add tile.
        return position >= getDataCount() ? photo : super.getItemViewType(position);
    }

    @Override
    protected boolean isDataViewType(int viewType) {
        // Keeps the add tile out of the data-row binding path, so onData never receives it.
        return super.isDataViewType(viewType) && viewType != photo;
    }

    @Override
    protected void onData(BaseViewHolder holder, int dataPosition, int adapterPosition, String data) {
        holder.setImage(R.id.igh_img, data);
        holder.findView(R.id.photo_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.clickable(v)){
                    // dataPosition is captured when the row is bound. This stays correct only
                    // because remove refreshes the whole list and rebinds every row.
                    remove(dataPosition);
                }
            }
        });
    }

    @Override
    protected void onRestBindViewHolder(BaseViewHolder holder, int dataPosition) {
        if (holder.getItemViewType()==photo){
            // Only the tile's photo_image view gets the caller's listener, which is expected to
            // open the picker.
            if (onClickListener!=null)holder.setOnClickListener(onClickListener,R.id.photo_image);
        }else {
            super.onRestBindViewHolder(holder, dataPosition);
        }
    }

    @Override
    public void addData(List<String> datas) {
        // Null or empty input is ignored. Otherwise the paths are appended and the add tile is
        // recomputed by the full refresh.
        if (datas != null && datas.size() > 0) {
            getListData().addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public void remove(int dataPosition) {
        // Out-of-range positions are ignored, so a stale or double tap cannot throw.
        if (dataPosition>=0&&dataPosition<getDataCount()){
            getListData().remove(dataPosition);
            notifyDataSetChanged();
        }
    }
}
