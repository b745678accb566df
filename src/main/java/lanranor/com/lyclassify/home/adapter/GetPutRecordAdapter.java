/*
 * A BaseQuickAdapter binds disposal records to item_put_record, filling name, time, type, weight
 * and credits for each row.
 */
package lanranor.com.lyclassify.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.bean.PutRecordResult;

public class GetPutRecordAdapter extends BaseQuickAdapter<PutRecordResult.DataBean,BaseViewHolder> {
    public GetPutRecordAdapter() {
        super(R.layout.item_put_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, PutRecordResult.DataBean item) {
        // The same label format as the bag record rows: host name, then community name and host
        // number run together in parentheses.
        helper.setText(R.id.tv_name,item.getHostName()+" ("+item.getCommunityName()+item.getHostNo()+")");
        helper.setText(R.id.tv_time,item.getThrowTime());
        helper.setText(R.id.tv_type,item.getIntegralCredits());
        // Each value goes straight into setText from the getter, with no formatting in this
        // adapter.
        helper.setText(R.id.tv_weight,item.getWeight());
        helper.setText(R.id.tv_integral,item.getIntegralCredits());
    }
}
