/*
 * A search screen that keeps a local history of queries. On each resume, loadHistory reads a JSON
 * list from the "history" preferences under "classify_history" and replaces historyList with it.
 * showHistoryTags then shows the names as tags and prefills the input with the newest one. A tag
 * tap or the query button runs startSearch. It saves the query to the front of the history, then
 * opens ClassifyResultActivity with request code 48. A result code of 48 coming back is passed up
 * to this screen's caller, and the screen closes.
 */
package lanranor.com.lyclassify.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.home.bean.QueryHistoryBean;
import lanranor.com.lyclassify.home.view.FlowLayout;

public class ClassifySearchActivity extends SimpleBaseActivity {

    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.btn_query)
    Button mBtnQuery;
    @Bind(R.id.flowlayout)
    FlowLayout mFlowLayout;
    @Bind(R.id.iv_back)
    ImageView mIvBack;

    private CompositeDisposable queryPresenter = new CompositeDisposable();

    /**
     * Ordered newest first, so index 0 is the latest query. loadHistory may swap in a new list
     * object rather than refill this one.
     */
    private List<QueryHistoryBean> historyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here so that the clear() in loadHistory has a list on the first resume, before
        // anything is stored.
        historyList = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHistory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_search;
    }

    @Override
    protected void initData() {

    }

    private void loadHistory() {
        //查询历史本地存储.
        String history_classify_json = SPUtils.getInstance("history").getString("classify_history");
        Gson gsonClassify = new Gson();
        // The TypeToken subclass keeps the List<QueryHistoryBean> element type, which erasure
        // would otherwise lose, so Gson builds QueryHistoryBean items.
        List<QueryHistoryBean> bean = gsonClassify.fromJson(history_classify_json,
                new TypeToken<List<QueryHistoryBean>>() {}.getType());

        // When Gson yields null, the cleared list is kept, so no tags are shown.
        historyList.clear();
        if(bean != null)
            historyList = bean;
        showHistoryTags();
    }

    private void showHistoryTags() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < historyList.size(); i++) {
            list.add(historyList.get(i).getName());
        }
        // Prefills the newest query and puts the cursor at the end of the text.
        if(historyList.size()>=1){
            String name = historyList.get(0).getName();
            mEtInput.setText(name);
            mEtInput.setSelection(name.length());
        }

        mFlowLayout.setDate(list);

        // Called on every refresh, replacing the previous listener.
        mFlowLayout.setOnChildClickListener(new FlowLayout.OnChildClickListener() {
            @Override
            public void onChildClick(String childName) {
                mEtInput.setText(childName);
                mEtInput.setSelection(childName.length());
                // Tapping a tag searches at once, which also moves that name to the front of the
                // history.
                startSearch();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                goBack();
                break;
            case R.id.btn_query:
                startSearch();
                break;
        }
    }

    private void startSearch() {
        // The text is not trimmed. StringUtils.isEmpty is true only for null or zero length, so a
        // query of only spaces passes.
        String history = mEtInput.getText().toString();
        if(StringUtils.isEmpty(history)){
            Toast.makeText(this,"查询数据不能为空！",Toast.LENGTH_LONG).show();
        }else{
            //保存查询记录并打开结果页.
            saveHistory();
            Intent intent = new Intent(this, ClassifyResultActivity.class);
            intent.putExtra("args",history);
            // Request code 48 matches the result code checked in onActivityResult.
            startActivityForResult(intent,48);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked. The result data is passed unchanged to this screen's
        // caller, and then the screen closes.
        if(resultCode == 48){
            setResult(48,data);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen pauses so it does not stay open over the next screen.
        InputMethodManager inputmanger = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        boolean isOpen = inputmanger.isActive();
        if (isOpen){
            inputmanger.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
        }
    }

    private void saveHistory() {
        String history = mEtInput.getText().toString();
        //匹配删除原来的数据
        for (int i=0; historyList!=null && i<historyList.size(); i++){
            if(historyList.get(i).getName().equals(history)){
                historyList.remove(i);
            }
        }
        // Caps the list: with 10 entries, index 9 (the oldest) is removed before the insert,
        // leaving 10.
        if(historyList.size()>=10){
            historyList.remove(9);
        }
        historyList.add(0,new QueryHistoryBean(history));
        Gson gson = new Gson();
        String json = gson.toJson(historyList);
        // Stores the whole list as JSON under the same key that loadHistory reads.
        SPUtils.getInstance("history").put("classify_history",json);
        // Reloads from storage, so the tags and historyList reflect the saved list before the
        // result screen opens.
        loadHistory();
    }
}
