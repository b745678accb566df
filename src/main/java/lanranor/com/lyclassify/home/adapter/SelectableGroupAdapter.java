package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * A list of group names, one of them selected (GetBagRecordActivity's group chooser).
 */
public class SelectableGroupAdapter extends ArrayAdapter<String> {
    private int selectedPosition = -1;

    public SelectableGroupAdapter(Context context, int resource) {
        super(context, resource);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setSelected(position == selectedPosition);
        return view;
    }
}
