/*
 * Shows search results as rows where the queried keyword is picked out of each item's name and the
 * item's category code becomes a coloured label. setData supplies the keyword and the list
 * together and refreshes the list. onCreateViewHolder keeps the parent's context, which binding
 * then uses for colour lookups. Each bind resets the name and content views to the layout defaults
 * the holder saved, splits the name around the keyword, sets the category label and forwards a tap
 * to the listener with the bound position.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;
import java.util.regex.Pattern;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.ClassifyResultBean;

/**
 * 搜索结果适配器
 */
public class ClassifyResultAdapter extends RecyclerView.Adapter<ClassifyResultAdapter.MyViewHolder> {
    private static final String TAG = "ClassifyResultAdapter";

    private ClassifyResultItemClickListener itemClickListener;
    /**
     * Taken from the parent in inflateViewHolder, so it is set before any row is bound.
     */
    private Context context;
    private List<ClassifyResultBean.NewslistBean> data;
    /**
     * Must be non-null when rows bind, since bindName calls methods on it; setData sets it
     * together with the list.
     */
    private String keyword;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBindViewHolder(MyViewHolder holder, int i) {
        bindItem(holder, i);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public MyViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_classify_result, viewGroup, false);
        return new MyViewHolder(inflate);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void bindItem(final MyViewHolder holder, final int position) {
        ClassifyResultBean.NewslistBean newslistBean = data.get(position);
        bindName(holder, newslistBean);
        bindType(holder, newslistBean);
        // The position is captured when the row binds, and it is what the listener receives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * 绑定类型,显示样式
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void bindType(MyViewHolder holder, ClassifyResultBean.NewslistBean newslistBean) {
        // Codes 0 to 3 each map to a label and a colour; any other code leaves tvType as it was.
        int classifyType = newslistBean.getType();//type.0可回收物，1有害垃圾，2厨余垃圾，3其他垃圾
        switch (classifyType) {
            case 0:
                holder.tvType.setText("可回收物");
                holder.tvType.setTextColor(context.getResources().getColor(R.color.classify_result_recyclable));
                break;

            case 1:
                holder.tvType.setText("有害垃圾");
                holder.tvType.setTextColor(context.getResources().getColor(R.color.classify_result_hazardous_waste));
                break;

            case 2:
                holder.tvType.setText("厨余垃圾");
                holder.tvType.setTextColor(context.getResources().getColor(R.color.classify_result_kitchen_garbage));
                break;

            case 3:
                holder.tvType.setText("其他垃圾");
                holder.tvType.setTextColor(context.getResources().getColor(R.color.classify_result_others));
                break;

            default:
                break;
        }
    }

    /**
     * 绑定名字对垃圾的样式修改
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void bindName(MyViewHolder holder, ClassifyResultBean.NewslistBean bean) {
        String resultName = bean.getName();
        // Holders are recycled, so colours and texts left by a previous row are reset before one
        // of the branches below changes only some of them.
        holder.tvName.setTextColor(holder.defaultNameColors);
        holder.tvClassifyContent.setText("");
        holder.tvClassifyContent.setTextColor(holder.defaultContentColors);
        holder.tvClassifyContent2.setText("");
        String[] split = resultName.split(Pattern.quote(keyword));
        //去除查询关键词后的数组大小,小于等于两个
        if (keyword.endsWith(resultName)) {//DNA
            holder.tvName.setText(keyword);
        } else if (resultName.startsWith(keyword)) {//B超单
            holder.tvName.setText(keyword);
            String result = resultName.substring(keyword.length());
            holder.tvClassifyContent.setText(result);
        } else if (resultName.endsWith(keyword)) {//电池
            holder.tvName.setText(split[0]);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.classify_query_text));
            holder.tvClassifyContent.setText(keyword);
            holder.tvClassifyContent.setTextColor(context.getResources().getColor(R.color.classify_result_kitchen_garbage));
        } else if (!resultName.contains(keyword)) {
            // A name without the keyword (a fuzzy match) is shown whole.
            holder.tvName.setText(resultName);
        } else {
            // The keyword is in the middle: keyword "电" with name "废电池" splits into ["废", "池"],
            // shown as "废", then "电" highlighted, then "池" in the second content view.
            holder.tvName.setText(split[0]);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.classify_query_text));
            holder.tvClassifyContent.setText(keyword);
            holder.tvClassifyContent.setTextColor(context.getResources().getColor(R.color.classify_result_kitchen_garbage));
            holder.tvClassifyContent2.setText(split[1]);
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies a list.
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(ClassifyResultItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public void setData(String name, List<ClassifyResultBean.NewslistBean> data) {
        this.data = data;
        this.keyword = name;
        // Rebinds every row, since a new keyword changes how each name is split.
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_classify_content)
        TextView tvClassifyContent;
        @Bind(R.id.tv_classify_content2)
        TextView tvClassifyContent2;
        @Bind(R.id.tv_type)
        TextView tvType;
        ColorStateList defaultNameColors;
        ColorStateList defaultContentColors;

        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured right after the views are bound and before any row changes them, so
            // bindName can restore the layout's own colours.
            defaultNameColors = tvName.getTextColors();
            defaultContentColors = tvClassifyContent.getTextColors();
        }
    }

    public interface ClassifyResultItemClickListener {
        void onItemClick(int position);
    }
}
