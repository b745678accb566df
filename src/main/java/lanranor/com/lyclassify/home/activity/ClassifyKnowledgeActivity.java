/*
 * Knowledge-base screen for waste classification. It loads the full list from the knowledge
 * endpoint into a two-column grid and lets the user jump to an item by keyword. The first load and
 * every search both go through searchKnowledge, which posts to ApiUrls.knowledgeUrl. It sends an
 * empty searchPara for the full list and the typed keyword for a search. The adapter is created
 * only by the full-list load, so a search can point to an item only after that load has succeeded.
 */
package lanranor.com.lyclassify.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.home.adapter.ClassifyKnowledgeAdapter;
import lanranor.com.lyclassify.home.bean.SearchTrashBean;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.utlis.NetworkRequest;
import lanranor.com.lyclassify.utlis.StatusBarUtil;

import okhttp3.Call;

public class ClassifyKnowledgeActivity extends BaseActivity {

    @Bind(R.id.main_translucent)
    View mainTranslucent;
    @Bind(R.id.toolbar_leftTxt)
    TextView toolbarLeftTxt;
    @Bind(R.id.toolbar_leftTxt2)
    TextView toolbarLeftTxt2;
    @Bind(R.id.toolbar_back)
    ImageView toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_rigthTxt)
    TextView toolbarRigthTxt;
    @Bind(R.id.toolbar_message)
    ImageView toolbarMessage;
    @Bind(R.id.toolbar_more)
    ImageView toolbarMore;
    @Bind(R.id.toolbar_rigth_add)
    ImageView toolbarRigthAdd;
    @Bind(R.id.toolbar_rigth_share)
    ImageView toolbarRigthShare;
    @Bind(R.id.toolbar_bottomLine)
    View toolbarBottomLine;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.knowledge_search_et)
    EditText knowledgeSearchEt;
    @Bind(R.id.knowledge_search_btn)
    Button knowledgeSearchBtn;
    @Bind(R.id.knowledge_rcy)
    RecyclerView knowledgeRcy;
    private ClassifyKnowledgeAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is set before setContentView. ButterKnife.bind comes after
        // setContentView because the views must exist before they can be bound.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_classify_knowledge);
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this);
        toolbarBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText("分类知识库");

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        knowledgeRcy.setLayoutManager(manager);
        // An empty keyword requests the full list, which fills the grid.
        searchKnowledge("");
    }

    //搜索
    private void searchKnowledge(final String data) {

        HashMap<String, String> params = new HashMap<>();
        params.put("SystemType", "getKnowledgeList");
        params.put("searchPara", data);

        NetworkRequest.doPost(ApiUrls.knowledgeUrl, params, this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is only logged; the user sees no message.
                Log.e("skdjf", "失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("skdjf", "成功 =" + response);
                if (TextUtils.isEmpty(response)) {
                    Toast.makeText(ClassifyKnowledgeActivity.this, "服务器忙，请稍后再试", Toast.LENGTH_SHORT).show();
                } else {
                    SearchTrashBean searchTrashBean = new Gson().fromJson(response, SearchTrashBean.class);
                    // A response counts as a hit only when code is 1, the message equals the exact
                    // success text, and data has at least one item. Anything else shows the
                    // not-found toast.
                    if (searchTrashBean.getCode() == 1 && "获取成功".equals(searchTrashBean.getMsg()) &&
                            searchTrashBean.getData() != null && searchTrashBean.getData().size() > 0) {

                        if (TextUtils.isEmpty(data)) {
                            // The adapter is built only once. If it already exists, the fresh list
                            // is not given to it and the same adapter is set again.
                            if (adapter == null) {
                                adapter = new ClassifyKnowledgeAdapter(ClassifyKnowledgeActivity.this, searchTrashBean.getData());
                            }
                            knowledgeRcy.setAdapter(adapter);
                        } else {
                            if (adapter == null) {
                                Toast.makeText(ClassifyKnowledgeActivity.this, "没有查询到该垃圾所属分类", Toast.LENGTH_SHORT).show();
                            } else {
                                // Only the first returned item is used, and its knowledge name is
                                // handed to adapter.showItemByName.
                                SearchTrashBean.DataBean dataBean = searchTrashBean.getData().get(0);
                                if (dataBean != null && !TextUtils.isEmpty(dataBean.getKnowledgeName())) {
                                    adapter.showItemByName(dataBean.getKnowledgeName());
                                } else {
                                    Toast.makeText(ClassifyKnowledgeActivity.this, "没有查询到该垃圾所属分类", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else
                        Toast.makeText(ClassifyKnowledgeActivity.this, "没有查询到该垃圾所属分类", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    @OnClick({R.id.toolbar_back, R.id.knowledge_search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                closeWithAnimation();
                break;
            case R.id.knowledge_search_btn://搜索
                // The keyword is trimmed, so input made only of spaces counts as empty and is
                // rejected. This keeps an empty searchPara reserved for the full-list load.
                String data = knowledgeSearchEt.getText().toString().trim();
                if (TextUtils.isEmpty(data)) {
                    Toast.makeText(this, "关键字不能为空！", Toast.LENGTH_SHORT).show();
                } else
                    searchKnowledge(data);
                break;
        }
    }

    private void closeWithAnimation() {
        // overridePendingTransition is called right after finish so that the slide animation
        // replaces the default exit transition.
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same close as the toolbar button, and the event is still passed on
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithAnimation();
        }
        return super.onKeyDown(keyCode, event);
    }
}
