/*
 * Screen that lists pending entries fetched for the phone number remembered at login, and lets the
 * user accept or refuse all of them at once. onCreate shows a blocking progress dialog and then
 * calls loadWaitExamineList, which posts a "getUnjoinList" request and fills the RecyclerView, or
 * shows the empty-state layout. The fetched list is kept in waitExamineList, which is the only
 * input of submitBatchOperation. The toolbar "more" button opens a bottom popup whose two buttons
 * call submitBatchOperation with "agreeJoin" or "refuseJoin". A successful batch call, the back
 * arrow and the back key all close the screen with a slide animation.
 */
package lanranor.com.lyclassify.home.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.app.bean.UserInfoJson;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.home.adapter.WaitExamineAdapter;
import lanranor.com.lyclassify.home.bean.OperGroupBean;
import lanranor.com.lyclassify.home.bean.OperGroupJson;
import lanranor.com.lyclassify.home.bean.WaitExamineBean;
import lanranor.com.lyclassify.home.view.BottomPopWindow;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.ToastUtil;

public class WaitExamineActivity extends BaseActivity {

    @Bind(R.id.toolbar_back)
    ImageView toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.wait_examine_rcy)
    RecyclerView waitExamineRcy;
    @Bind(R.id.toolbar_more)
    ImageView toolbarMore;
    @Bind(R.id.no_dataOrNetIv)
    ImageView noDataOrNetIv;
    @Bind(R.id.no_data)
    RelativeLayout noData;

    /**
     * Created in onCreate as indeterminate and not cancelable; it is passed to OkhttpUtilis
     * together with the empty-state views.
     */
    private ProgressDialog loadingDialog;
    /**
     * Stays null until a response with code 1 arrives; submitBatchOperation does nothing while it
     * is null or empty.
     */
    private List<WaitExamineBean.DataBean> waitExamineList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_wait_examine);
        StatusBarUtil.StatusBarLightMode(this);
        // Binding must follow setContentView, because the views are found in the content just set;
        // initToolbar and loadWaitExamineList both use bound fields, so they must come after it.
        ButterKnife.bind(this);

        loadingDialog = ProgressDialog.show(this, "", "Loading...", true, false);
        initToolbar();
        loadWaitExamineList();
    }

    private void loadWaitExamineList() {
        // The empty-state layout is hidden before each request; the response handler shows it
        // again only for a code-1 answer with an empty or missing list.
        noData.setVisibility(View.GONE);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        String phone = CacheUtils.getStringPhone(this, LoginActivity.REMEMBER_PHONE_KEY);
        Log.e("df", "phone: " + phone);
        UserInfoJson userInfoJson = new UserInfoJson();
        userInfoJson.setSystemType("getUnjoinList");
        userInfoJson.setTelNo(phone);
        Gson gson = new Gson();
        String json = gson.toJson(userInfoJson);
        // The no-data views and the dialog go to the helper with the request, so the helper can
        // use them while the request is in progress.
        okhttpUtilis.getOkhttp(ApiUrls.garGroupGetUrl, WaitExamineActivity.this, json, noData, noDataOrNetIv, loadingDialog);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {

            // Rebuilt on each successful non-empty response and attached to the RecyclerView.
            private WaitExamineAdapter adapter;

            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    // Malformed JSON makes fromJson throw, and an empty body yields a null bean
                    // that fails at getCode; both cases end in the catch block below.
                    WaitExamineBean bean = gson.fromJson(response, WaitExamineBean.class);
                    // Code 1 means success; any other code shows the server's msg as a toast and
                    // leaves the list unchanged.
                    if (bean.getCode() == 1) {
                        waitExamineList = bean.getData();
                        if (waitExamineList != null && waitExamineList.size() > 0) {
                            adapter = new WaitExamineAdapter(WaitExamineActivity.this, waitExamineList);
                            waitExamineRcy.setAdapter(adapter);
                            // The layout manager is vertical and not reversed, so the first entry
                            // of the list is drawn at the top.
                            waitExamineRcy.setLayoutManager(new LinearLayoutManager(WaitExamineActivity.this, LinearLayoutManager.VERTICAL, false));
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            noDataOrNetIv.setImageResource(R.drawable.no_data);
                        }
                    } else {
                        Toast.makeText(WaitExamineActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });
    }

    private void initToolbar() {
        toolbarBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText("待审核");
        toolbarMore.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_more})
    public void onViewClicked(View view) {
        // Only the two ids registered in @OnClick can reach here, so there is no default branch.
        switch (view.getId()) {
            case R.id.toolbar_back:
                goBack();
                break;
            case R.id.toolbar_more:
                showMorePopup();
                break;
        }
    }

    private void showMorePopup() {
        // The two text labels go into the popup; the listener maps pop_agreeAll to "agreeJoin" and
        // pop_clearAll to "refuseJoin", and ignores any other id.
        BottomPopWindow takePhotoPopWin = new BottomPopWindow(this, "全部同意", "清除列表",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.pop_agreeAll:
                                submitBatchOperation(v, "agreeJoin");
                                break;
                            case R.id.pop_clearAll:
                                submitBatchOperation(v, "refuseJoin");
                                break;
                        }
                    }
                });
        // Anchored to the main_view root at the bottom, centred, with zero offsets.
        takePhotoPopWin.showAtLocation((View) findViewById(R.id.main_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dim the window while the popup is shown
        final WindowManager.LayoutParams[] params = {getWindow().getAttributes()};
        // A one-element array lets the dismiss listener replace the reference held by this final
        // local; the window is dimmed to alpha 0.7 here and restored to 1 when the popup closes.
        params[0].alpha = .7f;
        getWindow().setAttributes(params[0]);
        takePhotoPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The attributes are read again on dismiss, so changes made to the window while
                // the popup was open are kept and only alpha is reset.
                params[0] = getWindow().getAttributes();
                params[0].alpha = 1f;
                getWindow().setAttributes(params[0]);
            }
        });
    }

    /**
     * Sends every listed entry in one request, using two comma-terminated strings. For entries
     * with ids "7" and "9" and accounts "a1" and "a2", id becomes "7,9," and accountId becomes
     * "a1,a2,". The nth id therefore pairs with the nth account, and a null value is appended as
     * "null,".
     */
    private void submitBatchOperation(View view, String SystemType) {
        if (waitExamineList != null && waitExamineList.size() > 0) {
            StringBuffer ids = new StringBuffer();
            StringBuffer accountStrs = new StringBuffer();
            for (int i = 0; i < waitExamineList.size(); i++) {
                String id = waitExamineList.get(i).getId();
                ids.append(id + ",");

                String accountId = waitExamineList.get(i).getAccountId();
                accountStrs.append(accountId + ",");
            }
            OperGroupJson operGroupJson = new OperGroupJson();
            operGroupJson.setSystemType(SystemType);
            operGroupJson.setId(ids.toString());
            operGroupJson.setAccountId(accountStrs.toString());
            // toString has already produced separate strings for the setters, so clearing the
            // buffers does not change the values being sent.
            ids.setLength(0);
            accountStrs.setLength(0);
            Gson gson = new Gson();
            String json = gson.toJson(operGroupJson);
            OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
            okhttpUtilis.postOkhttp(ApiUrls.garGroupPostUrl, view, json);
            okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
                @Override
                public void onOkhttpResponse(String response, int id) {
                    Log.e("df", "onOkhttpResponse: " + response);
                    try {
                        OperGroupBean bean = gson.fromJson(response, OperGroupBean.class);
                        // On code 1 the screen closes without reloading the list; on any other
                        // code the server msg is shown and the screen stays open.
                        if (bean.getCode() == 1) {
                            goBack();
                        } else {
                            Toast.makeText(com.umeng.socialize.utils.ContextUtil.getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShort("服务器数据异常");
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // goBack runs first, and super.onKeyDown still handles the key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        // overridePendingTransition comes directly after finish, so the slide animation replaces
        // the default close animation.
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }
}
