/*
 * Lists service-point search results, one row per QueryServiceAddressBean, showing its getCjmc and
 * getCjdz texts, a distance and an optional order tag.
 */
package lanranor.com.lyclassify.home.adapter.idlsgood;

import android.view.View;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.adapter.BaseAdapter;
import lanranor.com.lyclassify.base.adapter.BaseViewHolder;
import lanranor.com.lyclassify.home.bean.idlegood.QueryServiceAddressBean;

/**
 * 服务地点查询结果
 */

public class QueryServiceAddressAdapter extends BaseAdapter {
    public QueryServiceAddressAdapter(List list) {
        super(list);
        addLayout(R.layout.adapter_query_service_address);
    }

    @Override
    protected void onData(BaseViewHolder holder, int dataPosition, int adapterPosition, Object data) {
        // Items must be QueryServiceAddressBean, or the cast throws.
        bindServiceAddress(holder, dataPosition, adapterPosition, (QueryServiceAddressBean) data);
    }

    protected void bindServiceAddress(BaseViewHolder holder, int dataPosition, int adapterPosition, QueryServiceAddressBean queryServiceAddressBean) {
        // getDistance is joined to "m" as is, with no rounding or unit change here. qsa_order_tag
        // shows only when getKqyyhs() is 1.
        holder.setText(R.id.qsa_address, queryServiceAddressBean.getCjmc())
                .setText(R.id.qsa_describe, queryServiceAddressBean.getCjdz())
                .setText(R.id.qsa_length, queryServiceAddressBean.getDistance() + "m")
                .setVisibility(R.id.qsa_order_tag, queryServiceAddressBean.getKqyyhs() == 1 ? View.VISIBLE : View.GONE);
    }
}
