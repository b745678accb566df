/*
 * Shows the large-item categories fetched from the server, lets the user tick child categories,
 * and hands the ticked ones back to the caller. initData reads street, citizen, account type and
 * any earlier selection from the launching intent. initContent's getBigType request relies on
 * those values already being read, and its reply is marked against the earlier selection by name.
 * onChildClick keeps selectedTypes in step with the adapter's ticks, and refreshSureText shows the
 * count. The confirm button returns the count and the list with result code 0x1101.
 */
package lanranor.com.lyclassify.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.home.adapter.BigTypeAdapter;
import lanranor.com.lyclassify.home.bean.BigGoodsBean;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.utlis.StringUtils;

public class BigGoodsActivity extends SimpleBaseActivity implements BigTypeAdapter.ChildClickListener {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.rv_list)
    RecyclerView mRvList;
    @Bind(R.id.tv_sure)
    TextView mTvSure;
    BigTypeAdapter adapter;
    List<BigGoodsBean.BigType> bigTypes;
    int accountType;
    String streetId;
    String citizenId;
    /**
     * Mirrors the size of selectedTypes. Only refreshSureText sets it, and the confirm result
     * sends it as num.
     */
    int selectedCount = 0;
    /**
     * initData replaces this empty list with the intent's type extra, which is null when the
     * caller passed none, so the match loop, onChildClick and refreshSureText each check for null.
     */
    List<BigGoodsBean.BigType.ChildType> selectedTypes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_goods;
    }

    @Override
    protected void initView() {
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText("大件物品回收");
    }

    @Override
    protected void initData() {
        super.initData();
        streetId = getIntent().getStringExtra("streetId");
        citizenId = getIntent().getStringExtra("citizenId");
        // Falls back to 1 when the caller sets no accountType.
        accountType = getIntent().getIntExtra("accountType", 1);
        selectedTypes = (List<BigGoodsBean.BigType.ChildType>) getIntent().getSerializableExtra("type");
        // Shows the preselected count at once. For example, two types passed in give 确认所选2项, and
        // no extra gives 0.
        refreshSureText();
    }

    @Override
    protected void initContent() {
        super.initContent();
        adapter = new BigTypeAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnClickItemListener(this);
        mRvList.setAdapter(adapter);
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "getBigType");
        map.put("accountType", accountType + "");
        map.put("citizenId", citizenId);
        map.put("streetId", streetId);
        HttpRequests.postWithParams(this, ApiUrls.appReserveUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<BigGoodsBean>>() {
            @Override
            public void onResponse(ApiResponse2<BigGoodsBean> response, int id) {
                handleResponse((ApiResponse2) response, id);
            }

            public void handleResponse(ApiResponse2<BigGoodsBean> response, int id) {
                // Any code other than 1 leaves the adapter untouched, so the list stays empty.
                if (response.code == 1) {
                    bigTypes = response.data.bigTypes;
                    // Ticks every fetched child whose name equals a previously chosen one, in all
                    // big categories, so a name under two categories is ticked in both. Matching
                    // is by name, so the objects from the intent need not be the same instances as
                    // the fetched ones.
                    if (selectedTypes != null && selectedTypes.size() > 0 && bigTypes != null && bigTypes.size() > 0) {
                        for (int i = 0; i < selectedTypes.size(); i++) {
                            BigGoodsBean.BigType.ChildType childType = selectedTypes.get(i);
                            for (int j = 0; j < bigTypes.size(); j++) {
                                BigGoodsBean.BigType bigType = bigTypes.get(j);
                                for (int k = 0; k < bigType.childTypes.size(); k++) {
                                    BigGoodsBean.BigType.ChildType newChileType = bigType.childTypes.get(k);
                                    if (childType.name.equals(newChileType.name)) {
                                        bigTypes.get(j).childTypes.get(k).isSelect = true;
                                    }
                                }
                            }
                        }
                    }
                    adapter.setBigTypeList(bigTypes);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.tv_sure, R.id.iv_back, R.id.back_tv})
    public void onViewClicked(View view) {
        // Back leaves without setting a result; only confirm sets one.
        switch (view.getId()) {
            case R.id.back_tv:
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_sure:
                Intent intent = new Intent();
                intent.putExtra("num", selectedCount);
                // ArrayList is Serializable, and a list read from the intent arrived as a
                // Serializable extra, so the cast holds for both sources.
                intent.putExtra("types", (Serializable)selectedTypes);
                setResult(0x1101, intent);
                goBack();
                break;
        }
    }

    @Override
    public void onChildClick(BigGoodsBean.BigType.ChildType childType) {
        // The extra may have been absent, so the list is created on the first tick.
        if (selectedTypes == null) {
            selectedTypes = new ArrayList<>();
        }
        // The adapter's current isSelect value decides whether this call adds or removes.
        if (childType.isSelect) {
            selectedTypes.add(childType);
        } else {
            // Removes every entry with the same name and steps i back after each removal, so the
            // element shifted into slot i is also checked. For example, deselecting A in [A, A, B]
            // leaves [B].
            for (int i = 0; i < selectedTypes.size(); i++) {
                if (childType.name.equals(selectedTypes.get(i).name)) {
                    selectedTypes.remove(i);
                    i--;
                }
            }
        }
        refreshSureText();
    }

    private void refreshSureText() {
        if (selectedTypes != null) {
            selectedCount = selectedTypes.size();
        } else {
            selectedCount = 0;
        }
        // The label embeds the count, for example 3 selections give 确认所选3项.
        String sureText = "确认所选" + selectedCount + "项";
        mTvSure.setText(sureText);
    }
}
