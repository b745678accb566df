/*
 * Shows waste-category entries from a search result, each row giving the category name and an icon
 * chosen by matching that name. Tapping a row's icon, or calling showItemByName with a category
 * name, opens a dialog that showDetailDialog builds with that entry's name and description. The
 * list is fixed at construction, and the dialog shown most recently is kept in the dialog field.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.SearchTrashBean;

public class ClassifyKnowledgeAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<SearchTrashBean.DataBean> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ClassifyKnowledgeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ClassifyKnowledgeAdapter(Context context, List<SearchTrashBean.DataBean> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = data;
    }

    public ClassifyKnowledgeViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ClassifyKnowledgeViewHolder(inflater.inflate(R.layout.classify_knowledge_item, null));
    }

    public void bindHolder(ClassifyKnowledgeViewHolder holder, int position) {
        final int currentPosition = position;
        // The listener captures the position at bind time, so it points at the right entry as long
        // as the list is not reordered without rebinding the rows.
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDetailDialog(currentPosition);
            }
        });
        String knowledgeName = items.get(currentPosition).getKnowledgeName();
        holder.nameView.setText(knowledgeName);

        // Names are compared exactly: three known category names get their own icons, and any
        // other name, including null, falls through to trash_other.
        if ("厨余垃圾".equals(knowledgeName)) {
            holder.iconView.setImageResource(R.drawable.trash_meal);
        } else if ("可回收垃圾".equals(knowledgeName)) {
            holder.iconView.setImageResource(R.drawable.trash_recycle);
        } else if ("有害垃圾".equals(knowledgeName)) {
            holder.iconView.setImageResource(R.drawable.trash_harm);
        } else {
            holder.iconView.setImageResource(R.drawable.trash_other);
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so bindHolder is never reached
        // without data.
        return (items == null || items.size() == 0) ? 0 : items.size();
    }

    public class ClassifyKnowledgeViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView nameView;

        public ClassifyKnowledgeViewHolder(View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(R.id.knowledge_item_iv);
            this.nameView = (TextView) itemView.findViewById(R.id.knowledge_item_tv);
        }
    }


    //按名称查找条目并显示详情
    public void showItemByName(String knowledgeName) {
        // Nothing happens for a null or empty name, a missing or empty list, or a name with no
        // match, and with duplicate names only the first matching index opens.
        if (!TextUtils.isEmpty(knowledgeName)) {
            if (items != null && items.size() != 0) {
                for (int i = 0; i < items.size(); i++) {
                    SearchTrashBean.DataBean data = items.get(i);
                    // Null entries in the list are passed over.
                    if (data != null && knowledgeName.equals(data.getKnowledgeName())) {
                        showDetailDialog(i);
                        return;
                    }
                }
            }
        }
    }

    private AlertDialog dialog;

    private void showDetailDialog(int currentPosition) {
        // A new builder, view and dialog are made on each call, and the field is overwritten with
        // the newest dialog, while earlier dialogs are not dismissed here.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_classify_knowledge, null);
        TextView title_tv = (TextView) inflate.findViewById(R.id.dialog_classify_knowledge_title_tv);
        TextView content_tv = (TextView) inflate.findViewById(R.id.dialog_classify_knowledge_content_tv);
        // currentPosition must be a valid index into items, and both callers pass either a bound
        // row's position or an index found by the search loop.
        SearchTrashBean.DataBean dataBean = items.get(currentPosition);
        title_tv.setText(dataBean.getKnowledgeName());
        content_tv.setText(dataBean.getDescription());
        builder.setView(inflate);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }
}
