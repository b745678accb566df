/*
 * Shows a list of category names as text rows. The row at selectedPosition is drawn in the
 * textyellow colour and the rest in txtColor4A. setCategories keeps the caller's list itself, so
 * clear() also empties that list. Each holder takes the click listener present when it is created,
 * so setOnItemClickListener has to be called before the rows are built.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;

public class SelectCategoryAdapter extends RecyclerView.Adapter<SelectCategoryAdapter.CategoryViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<String> categories = new ArrayList<>();
    /**
     * Starts at 0, so the first category is highlighted until setSelectedPosition moves it.
     * Setting it redraws all rows, so the old row and the new row both update.
     */
    private int selectedPosition = 0;
    private CategoryItemClickListener itemClickListener;

    public SelectCategoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setCategories(List<String> data) {
        categories = data;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int select) {
        selectedPosition = select;
        notifyDataSetChanged();
    }
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void clear() {
        categories.clear();
        notifyDataSetChanged();
    }

    public List<String> getCategories() {
        return categories;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_select_category, parent, false);
        return new CategoryViewHolder(view,itemClickListener);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.nameText.setText(categories.get(position));
        if (selectedPosition ==position) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.textyellow));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.txtColor4A));
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setOnItemClickListener(CategoryItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface CategoryItemClickListener {
        void onItemClick(View itemView, int position);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView nameText;
        private CategoryItemClickListener listener;

        public CategoryViewHolder(View itemView, CategoryItemClickListener listener) {
            super(itemView);
            // This layout reuses the tv_account id for its text view.
            nameText = (TextView) itemView.findViewById(R.id.tv_account);
            this.listener = listener;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() reports the row's current index in categories.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
