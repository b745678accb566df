/*
 * Shows Baidu Map SDK place suggestions, one row per SuggestionResult.SuggestionInfo, with only
 * its key text placed in sas_text.
 */
package lanranor.com.lyclassify.home.adapter.idlsgood;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.adapter.BaseAdapter;
import lanranor.com.lyclassify.base.adapter.BaseViewHolder;

/**
 * 百度地点查询提示
 */

public class ServiceAddressSelectBaiduAdapter extends BaseAdapter {

    public ServiceAddressSelectBaiduAdapter(List list) {
        super(list);
        addLayout(R.layout.adapter_sas_baidu);
    }

    @Override
    protected void onData(BaseViewHolder holder, int dataPosition, int adapterPosition, Object data) {
        // Items must be SuggestionInfo objects, or the cast throws.
        bindSuggestion(holder, dataPosition, adapterPosition, (SuggestionResult.SuggestionInfo) data);
    }

    protected void bindSuggestion(BaseViewHolder holder, int dataPosition, int adapterPosition, SuggestionResult.SuggestionInfo suggestionInfo) {
        holder.setText(R.id.sas_text, suggestionInfo.key);
    }
}
