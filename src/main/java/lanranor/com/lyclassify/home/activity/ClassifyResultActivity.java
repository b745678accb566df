/*
 * Shows garbage-classification results for a query and lets the user run a new query, open a
 * result, or go back with a requested action. The query arrives as the "args" intent extra in
 * initData and fills the input in initView. onStart sends the input text through performSearch,
 * whose callback shows a progress dialog and then either fills the result list or reveals the
 * no-result panel. Tapping a list item swaps the list for a detail panel styled by the item's
 * type. Queries from the button or the keyboard action first record the text in a history list
 * that is kept as JSON in shared preferences and reloaded in onResume.
 */
package lanranor.com.lyclassify.home.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import lanranor.com.lyclassify.home.adapter.ClassifyResultAdapter;
import lanranor.com.lyclassify.home.bean.ClassifyResultBean;
import lanranor.com.lyclassify.home.bean.QueryHistoryBean;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResponseCallback;

import okhttp3.Call;
import okhttp3.Request;

public class ClassifyResultActivity extends SimpleBaseActivity {

    private static final String TAG = "ClassifyResultActivity";

    /**
     * Initial query from the launching intent; it is only used to fill the input field, and later
     * searches read the field's text instead.
     */
    private String keyword;
    private ClassifyResultAdapter adapter;
    /**
     * Created on the first request and reused afterwards; the success path and the no-result path
     * both dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * Latest response list; showResult indexes into it by adapter position, so it must be the same
     * list the adapter was given.
     */
    private List<ClassifyResultBean.NewslistBean> resultList;

    /*搜索历史*/
    private List<QueryHistoryBean> historyList;

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.btn_query)
    Button mBtnQuery;
    @Bind(R.id.rl_search)
    RelativeLayout mRlSearch;
    @Bind(R.id.rv_classify)
    RecyclerView mRvClassify;
    @Bind(R.id.iv_garbage_can)
    ImageView mIvGarbageCan;
    @Bind(R.id.tv_no_result_top)
    TextView mTvNoResultTop;
    @Bind(R.id.tv_explain)
    TextView mTvExplain;
    @Bind(R.id.iv_kitchen_garbage)
    ImageView mIvKitchenGarbage;
    @Bind(R.id.iv_recyclable)
    ImageView mIvRecyclable;
    @Bind(R.id.iv_other)
    ImageView mIvOther;
    @Bind(R.id.iv_hazardous_waste)
    ImageView mIvHazardousWaste;
    @Bind(R.id.cl_no_result_container)
    ConstraintLayout mClNoResultContainer;
    @Bind(R.id.tv_recyclable)
    TextView mTvRecyclable;
    @Bind(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @Bind(R.id.tv_classify)
    TextView mTvClassify;
    @Bind(R.id.tv_category)
    TextView mTvCategory;
    @Bind(R.id.iv_explain_main)
    ImageView mIvExplainMain;
    @Bind(R.id.cl_result_container)
    ConstraintLayout mClResultContainer;
    @Bind(R.id.ll_scan)
    LinearLayout mLlScan;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_result;
    }

    @Override
    protected void initData() {
        super.initData();
        // initView reads this value, so it has to be set before the views are initialised.
        keyword = this.getIntent().getStringExtra("args");
        historyList = new ArrayList<>();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        mEtInput.setText(keyword);
        // Puts the cursor after the last character; this needs a non-null keyword, since its
        // length is taken.
        mEtInput.setSelection(keyword.length());

        adapter = new ClassifyResultAdapter();
        adapter.setOnItemClickListener(new ClassifyResultAdapter.ClassifyResultItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // An item tap hides both the list and the no-result panel, so only the detail
                // panel is visible.
                mRvClassify.setVisibility(View.GONE);
                mClNoResultContainer.setVisibility(View.GONE);
                mClResultContainer.setVisibility(View.VISIBLE);
                showResult(position);
            }
        });
        mRvClassify.setLayoutManager(new LinearLayoutManager(this));
        mRvClassify.setAdapter(adapter);

        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action id 2 starts a query; returning false in every case lets the
                // keyboard's default handling still run.
                if (actionId == 2) {
                    // History is saved before the search, so the query is stored even if the
                    // request fails.
                    saveHistory();
                    performSearch(); //进行查询操作
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads historyList from the "history" preferences each time the activity returns to the
        // foreground, so the in-memory list matches what is stored.
        loadHistory();
    }

    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void showResult(int position) {
        ClassifyResultBean.NewslistBean newslistBean = resultList.get(position);
        String name = newslistBean.getName();
        mTvClassify.setText(name);
        // Type codes 0 to 3 choose the category text, colour and illustration; any other value
        // updates only the name and leaves the previous category styling in place. Example: type 1
        // hides the recyclable label and colours the name with the hazardous-waste colour.
        switch (newslistBean.getType()) {
            // 可回收垃圾
            case 0:
                // Only the recyclable case shows this label, and tapping it returns "recycle" to
                // the caller.
                mTvRecyclable.setVisibility(View.VISIBLE);
                mTvCategory.setText("属于\n可回收物");
                mTvClassify.setTextColor(getResources().getColor(R.color.classify_result_recyclable));
                mIvExplainMain.setImageDrawable(getDrawable(R.drawable.select_classify_query_recyclable));
                break;
            case 1:
                // 有害垃圾
                mTvRecyclable.setVisibility(View.GONE);
                mTvCategory.setText("属于\n有害垃圾");
                mTvClassify.setTextColor(getResources().getColor(R.color.classify_result_hazardous_waste));
                mIvExplainMain.setImageDrawable(getDrawable(R.drawable.select_classify_query_hazardous_waste));
                break;
            case 2:
                // 厨余垃圾
                mTvRecyclable.setVisibility(View.GONE);
                mTvCategory.setText("属于\n厨余垃圾");
                mTvClassify.setTextColor(getResources().getColor(R.color.classify_result_kitchen_garbage));
                mIvExplainMain.setImageDrawable(getDrawable(R.drawable.select_classify_query_kitchen_garbage));
                break;
            case 3:
                // 其他垃圾
                mTvRecyclable.setVisibility(View.GONE);
                mTvCategory.setText("属于\n其他垃圾");
                mTvClassify.setTextColor(getResources().getColor(R.color.classify_result_others));
                mIvExplainMain.setImageDrawable(getDrawable(R.drawable.select_classify_query_other));
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A search runs on every start, including when returning from another screen, using
        // whatever text the input field holds.
        performSearch();
    }

    private void performSearch() {
        // Reads the field's current text rather than keyword, so any edits made since launch are
        // what gets queried.
        String parameter = mEtInput.getText().toString();
        // Empty input shows a toast and sends no request, so no progress dialog appears.
        if (StringUtils.isEmpty(parameter)) {
            Toast.makeText(this, "查询数据不能为空！", Toast.LENGTH_LONG).show();
            return;
        }
        // The query text is appended to the URL and is also passed separately as a request
        // parameter.
        HttpRequests.getWithParams(ApiUrls.garbageClassifyUrl + parameter,
                "YOUR_API_KEY",
                parameter, new ResponseCallback<ClassifyResultBean>() {
                    @Override
                    public void onResponse(ClassifyResultBean o, int id) {
                        showResults(o, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The first request creates the dialog as indeterminate and
                        // non-cancelable; later requests show the same instance again.
                        if (progressDialog == null) {
                            progressDialog = ProgressDialog.show(ClassifyResultActivity.this, "", "正在加载...", true, false);
                        } else {
                            progressDialog.show();
                        }
                    }

                    public void showResults(ClassifyResultBean resultBean, int id) {
                        resultList = resultBean.getNewslist();
                        // A null or empty list goes to the no-result panel, which also dismisses
                        // the dialog.
                        if (resultList == null || resultList.size() <= 0) {
                            // 没有查询到相关结果
                            showNoResult();
                            return;
                        }
                        //如果键盘在，则隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // The keyboard is hidden only for a non-empty result, and only when the
                        // input method reports itself active.
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
                        }
                        progressDialog.dismiss();
                        mRvClassify.setVisibility(View.VISIBLE);
                        mClResultContainer.setVisibility(View.GONE);
                        mClNoResultContainer.setVisibility(View.GONE);
                        // The current input text is passed along with the list, so the adapter
                        // receives the query each time its data is set.
                        adapter.setData(mEtInput.getText().toString(), resultList);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Request failures and empty responses both lead to the same no-result
                        // view.
                        showNoResult();
                    }
                });
    }

    private void showNoResult() {
        // Dismisses the dialog shown in onBefore; the detail panel's visibility is left unchanged
        // here.
        progressDialog.dismiss();
        mRvClassify.setVisibility(View.GONE);
        mClNoResultContainer.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.ll_scan, R.id.tv_recyclable, R.id.btn_query})
    public void onViewClicked(View view) {
        // Dispatches on view id, because all four bound clicks arrive at this one method.
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.ll_scan:
                Intent intent = new Intent();
                intent.putExtra("methodName", "scan");
                // Scan and recyclable both set result code 48 with a "methodName" extra ("scan" or
                // "recycle") before goBack, so the caller can tell which action was chosen.
                setResult(48, intent);
                goBack();
                break;
            case R.id.tv_recyclable:
                Intent intent1 = new Intent();
                intent1.putExtra("methodName", "recycle");
                setResult(48, intent1);
                goBack();
                break;
            case R.id.btn_query:
                // Same sequence as the keyboard action: store the history entry, then run the
                // query.
                saveHistory();
                performSearch(); //进行查询操作
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //onPause的时候隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard when the activity leaves the foreground, but only if an input method
        // is active.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
        }
    }

    private void saveHistory() {
        String search = mEtInput.getText().toString();
        if (StringUtils.isEmpty(search)) {
            return;
        }
        // 如果搜索重复，删除一个原来的
        for (int i = 0; historyList != null && i < historyList.size(); i++) {
            if (historyList.get(i).getName().equals(search)) {
                historyList.remove(i);
            }
        }
        // 如果搜索几十次，我们只显示10个历史信息
        if (historyList.size() >= 10) {
            historyList.remove(9);
        }
        // 添加当前输入的值
        historyList.add(0, new QueryHistoryBean(search));

        // The whole list is serialized and stored under "classify_history" in the "history"
        // preferences, then reloaded, which replaces historyList with the parsed copy.
        String json = new Gson().toJson(historyList);
        SPUtils.getInstance("history").put("classify_history", json);
        loadHistory();
    }

    private void loadHistory() {
        String json = SPUtils.getInstance("history").getString("classify_history");
        // The TypeToken keeps the generic element type, so Gson builds QueryHistoryBean objects
        // instead of maps.
        List<QueryHistoryBean> bean = new Gson().fromJson(json, new TypeToken<List<QueryHistoryBean>>() {
        }.getType());
        // Clearing first means the list ends up empty, not holding stale entries, when parsing
        // yields null.
        historyList.clear();
        if (bean != null) {
            historyList = bean;
        }
    }

}
