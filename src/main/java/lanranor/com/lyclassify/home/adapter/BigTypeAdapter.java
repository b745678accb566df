/*
 * Lists top-level categories, each row showing the category name above its own nested RecyclerView
 * of child types driven by SmallTypeAdapter. The list arrives through setBigTypeList, rows are
 * inflated in createHolder and filled in bindHolder, and a click on any child type is forwarded
 * upward through ChildClickListener. The context is taken from the parent in createHolder and
 * reused in bindHolder, which relies on RecyclerView creating a holder before binding it.
 */
package lanranor.com.lyclassify.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.BigGoodsBean;

public class BigTypeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<BigGoodsBean.BigType> bigTypeList;
    private ChildClickListener onClickItemListener;

    public BigTypeAdapter() {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder)holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @NonNull
    public MyViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_view_big_type, parent, false);
        return new MyViewHolder(itemView);
    }

    public void bindHolder(@NonNull final MyViewHolder holder, final int position) {
        BigGoodsBean.BigType bigType = bigTypeList.get(position);
        holder.mTvBigTypeName.setText(bigType.name);
        // Each bind installs a new layout manager and a new SmallTypeAdapter, so a recycled row
        // drops the previous category's child list.
        holder.mRvSmallList.setLayoutManager(new LinearLayoutManager(context));
        SmallTypeAdapter smallTypeAdapter = new SmallTypeAdapter(context, bigType.childTypes);
        smallTypeAdapter.setOnClickItemListener(new SmallTypeAdapter.OnClickItemListener(){
            @Override
            public void onItemClick(BigGoodsBean.BigType.ChildType childType) {
                // The outer listener is read at click time, so it may be set after rows are bound,
                // and clicks are ignored while it is null.
                if(onClickItemListener != null){
                    onClickItemListener.onChildClick(childType);
                }

            }
        });
        holder.mRvSmallList.setAdapter(smallTypeAdapter);
    }

    @Override
    public int getItemCount() {
        // A list that was never set yields zero rows.
        return bigTypeList == null ? 0: bigTypeList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_big_type_name)
        TextView mTvBigTypeName;
        @Bind(R.id.rv_small_list)
        RecyclerView mRvSmallList;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This only stores the list, so the caller must set it before the adapter is attached, or call
     * a notify method afterwards, for rows to appear.
     */
    public void setBigTypeList(List<BigGoodsBean.BigType> bigTypeList) {
        this.bigTypeList = bigTypeList;
    }


    public interface ChildClickListener{
        void onChildClick(BigGoodsBean.BigType.ChildType childType);
    }

    public void setOnClickItemListener(ChildClickListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}
