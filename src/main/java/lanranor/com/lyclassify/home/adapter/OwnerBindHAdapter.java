/*
 * Lists plain strings in a RecyclerView, one text row per item, inflated from item_owner_bind_h.
 * setItems swaps in the caller's list and redraws. bindHolder shows the row's container and puts
 * the string in its text view.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;

public class OwnerBindHAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<String> items = new ArrayList<>();
    private final Context context;

    public OwnerBindHAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OwnerBindHViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void setItems(List<String> items){
        // Keeps the caller's list itself rather than a copy, so later changes to that list change
        // getItemCount without any notify.
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class OwnerBindHViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final LinearLayout container;

        public OwnerBindHViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
            container = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }

    public OwnerBindHViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_owner_bind_h, null);
        return new OwnerBindHViewHolder(view);
    }

    public void bindHolder(OwnerBindHViewHolder holder, int position) {
        // Visibility is set on both branches because holders are reused, and a container hidden
        // earlier would otherwise stay hidden.
        if (items == null || items.size() == 0){
            holder.container.setVisibility(View.GONE);
        }else{
            holder.container.setVisibility(View.VISIBLE);
        }
        holder.textView.setText(items.get(position));

    }
}
