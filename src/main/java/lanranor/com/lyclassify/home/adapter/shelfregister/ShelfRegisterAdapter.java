/*
 * Shows the fixed set of fourteen product type names as a single-choice list. Tapping an entry
 * other than the current one selects it, rebinds every row so only that entry shows the selected
 * state, and reports its position to the listener. The caller reads the choice through
 * getSelectedPosition and getTypeName. clearSelection only resets the index to -1 without
 * rebinding, so rows that are already drawn keep their highlight until they are bound again.
 */
package lanranor.com.lyclassify.home.adapter.shelfregister;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.adapter.shelflist.ShelfItemClickListener;
import lanranor.com.lyclassify.utlis.click.ClickUtils;

public class ShelfRegisterAdapter extends RecyclerView.Adapter {
    private ShelfItemClickListener itemListener;
    private String[] typeNames = new String[]{"电器", "电子产品", "洗化用品", "家具", "纸品", "生活用品",
            "消杀用品", "休闲零食", "冷冻冷藏", "饮料", "酒", "烟", "粮油", "其他"};
    private int selectedPosition = -1;

    public ShelfRegisterAdapter(ShelfItemClickListener onItemListener) {
        this.itemListener = onItemListener;
    }

    public void clearSelection(){
        selectedPosition = -1;
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    /**
     * Returns null for -1 or any out-of-range position, so reading the name before a selection
     * gives null.
     */
    public String getTypeName(int position){
        return position >= 0 && position < typeNames.length ? typeNames[position] : null;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_shelf_life_register, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        setItemClickListener(baseViewHolder);
        return baseViewHolder;
    }

    private void setItemClickListener(final BaseViewHolder baseViewHolder) {
        if(itemListener != null && baseViewHolder != null && baseViewHolder.itemView != null){
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtils.clickable(v)){
                        int position = baseViewHolder.getLayoutPosition();
                        // Tapping the entry that is already selected neither deselects it nor
                        // reports it again.
                        if(position != selectedPosition){
                            selectedPosition = position;
                            notifyDataSetChanged();
                            itemListener.onItemClick(selectedPosition);
                        }
                    }
                }
            });
        }
    }

    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        // The position is always a valid index, because getItemCount returns the length of
        // typeNames.
        holder.setText(R.id.text_content, typeNames[position]);
        holder.getView(R.id.text_content).setSelected(position == selectedPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return typeNames.length;
    }
}
