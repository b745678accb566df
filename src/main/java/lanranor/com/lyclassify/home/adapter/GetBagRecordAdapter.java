/*
 * A BaseQuickAdapter binds bag-pickup records to item_get_record, filling the name, equipment
 * number, pull time and pull count of each row.
 */
package lanranor.com.lyclassify.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.GetBagRecordResult;

public class GetBagRecordAdapter extends BaseQuickAdapter<GetBagRecordResult.DataBean,BaseViewHolder>{
    public GetBagRecordAdapter() {
        super(R.layout.item_get_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetBagRecordResult.DataBean item) {
        // Host name, then community and host number joined together in parentheses; "A", "East",
        // "3-101" gives "A (East3-101)".
        helper.setText(R.id.tv_name,item.getHostName()+" ("+item.getCommunityName()+item.getHostNo()+")");
        helper.setText(R.id.tv_num,item.getEquipNo());
        helper.setText(R.id.tv_time,item.getPullTime());
        helper.setText(R.id.tv_count,item.getPullNum());
    }
}
