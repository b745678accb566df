/*
 * Lists accounts matching a keyword and lets the user either change that keyword or scan a QR code
 * to reach a binding screen. On create it reads an optional launch flag, sets up the
 * pull-to-refresh list and posts the first account query with an empty keyword. Each result
 * replaces the adapter data and rebuilds the keyword suggestions. Opening the search bar installs
 * those suggestions, and submitting a query stores it in searchQuery and reloads the list. The
 * scan path checks permissions, starts the capture screen, resolves the scanned code to a citizen
 * through the same endpoint and opens BindActivity; a return with result code 6 triggers another
 * reload.
 */
package lanranor.com.lyclassify.home.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lyzh.zxing_library.activity.CaptureActivity;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.home.adapter.SearchBindAdapter;
import lanranor.com.lyclassify.home.bean.GetCitizenIdByQrCodeBean;
import lanranor.com.lyclassify.home.bean.GetCitizenIdByQrCodeJson;
import lanranor.com.lyclassify.home.bean.SearchBindBean;
import lanranor.com.lyclassify.home.bean.SearchBindJson;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.ToastUtil;

/**
 * 关键字搜索用户界面
 */

public class SearchBindActivity extends BaseActivity {

    @Bind(R.id.main_translucent)
    View mainTranslucent;
    @Bind(R.id.group_members_search)
    TextView groupMembersSearch;
    @Bind(R.id.searh_bind_rcy)
    LRecyclerView searhcBindRcy;
    @Bind(R.id.no_dataOrNetIv)
    ImageView noDataOrNetIv;
    @Bind(R.id.search_view)
    MaterialSearchView searchView;
    @Bind(R.id.search_ll)
    LinearLayout searchLl;


    @Bind(R.id.no_data)
    RelativeLayout noData;
    @Bind(R.id.rl_scan)
    RelativeLayout mRlScan;
    private ProgressDialog loadingDialog;//加载弹窗
    /**
     * Rebuilt from each non-empty result by buildSuggestions. It stays null until the first such
     * result arrives.
     */
    private String[] suggestions;
    /**
     * Keyword sent with every account query. It starts empty and changes only when a query is
     * submitted, so pull-to-refresh repeats the last submitted keyword.
     */
    private String searchQuery = "";
    /**
     * Set only when the launching intent carries a "flag" extra; otherwise it stays null.
     */
    String launchFlag;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private SearchBindAdapter searchBindAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_search_bind);
        StatusBarUtil.StatusBarLightMode(this);
        // Binding must come before the setup calls below, because all of them use the bound views.
        ButterKnife.bind(this);
        // The dialog is indeterminate and not cancelable by the user, and it is handed to the
        // request helper in loadAccountList.
        loadingDialog = ProgressDialog.show(this, "", "Loading...", true, false);
        readLaunchFlag();
        setupRecyclerView();
        loadAccountList();

    }

    /**
     * 解析跳转flag
     */
    private void readLaunchFlag() {
        Intent data = getIntent();
        if (data != null && data.hasExtra("flag")) {
            launchFlag = data.getStringExtra("flag");
        }
    }

    /**
     * 获取账号系统的数据
     */
    private void loadAccountList() {
        // The empty-state panel is hidden before every request. This method shows it again when a
        // code-1 response carries no records.
        noData.setVisibility(View.GONE);
        final String phone = CacheUtils.getStringPhone(this, LoginActivity.REMEMBER_PHONE_KEY);//获取登录存储的手机号
        final SearchBindJson account = new SearchBindJson();
        account.setSystemType("getAccountList");
        account.setSearchPara(searchQuery);
        account.setTelNo(phone);
        final Gson gson = new Gson();
        String json = gson.toJson(account);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.getOkhttp(ApiUrls.accountLinkGetUrl, this, json, noData, noDataOrNetIv, loadingDialog);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    SearchBindBean searchBindBean = gson.fromJson(response, SearchBindBean.class);
                    if (searchBindBean.getCode() == 1) {
                        final List<SearchBindBean.DataBean> data = searchBindBean.getData();
                        // Every branch below reports a count to refreshComplete, so the
                        // pull-to-refresh header is released on success, on an error code and on a
                        // parse failure. For example, three records give refreshComplete(3), and a
                        // null list gives 0.
                        searhcBindRcy.refreshComplete(data != null ? data.size() : 0);
                        if (data != null && data.size() > 0) {
                            searchBindAdapter.setData(data);//设置适配器数据
                            buildSuggestions(data);//关键字搜搜数据
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            // Clearing the adapter stops rows from an earlier keyword from showing
                            // under the empty-state image.
                            searchBindAdapter.clear();
                            noDataOrNetIv.setImageResource(R.drawable.no_net);
                        }
                    } else {
                        searhcBindRcy.refreshComplete(0);
                        Toast.makeText(SearchBindActivity.this, searchBindBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    searhcBindRcy.refreshComplete(0);
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });
    }

    /**
     * 搜素的关键字
     *
     * @param data
     */
    private void buildSuggestions(List<SearchBindBean.DataBean> data) {

        // Names and phones go into one flat list. Example: a first record ("Li", "138") makes sb
        // "Li,138," and the list [Li, 138]. For i == 0 the checks below then find both in sb, so
        // nothing is added twice. A later value is skipped if it occurs inside sb, and is otherwise
        // added to sb as well.
        List<String> searchDataList = new ArrayList<>();
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                sb.append(data.get(i).getHostName()).append(",").append(data.get(i).getMobilephone()).append(",");
                searchDataList.add(data.get(i).getHostName());
                searchDataList.add(data.get(i).getMobilephone());
            }

            if (!sb.toString().contains(data.get(i).getHostName())) {
                searchDataList.add(data.get(i).getHostName());
                sb.append(data.get(i).getHostName()).append(",");
            }

            if (!sb.toString().contains(data.get(i).getMobilephone())) {
                searchDataList.add(data.get(i).getMobilephone());
                sb.append(data.get(i).getMobilephone()).append(",");
            }
        }
        //转为字符串数组
        suggestions = searchDataList.toArray(new String[searchDataList.size()]);
    }

    /**
     * 设置关键字搜索功能
     */
    private void setupSearchView() {
        searchView.setVoiceSearch(false);// 不支持语音输入
        searchView.setCursorDrawable(R.drawable.custom_cursor);//设置输入光标
        searchView.setEllipsize(true);//整个key显示
        // This runs on every tap of the search bar, so it installs the suggestions from the latest
        // non-empty result. If no result has loaded yet, the call is skipped.
        if (suggestions != null && suggestions.length > 0) {
            searchView.setSuggestions(suggestions);//添加文本数据
        }

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                //提交搜索文本，调用搜索功能
                searchQuery = query;
                // A submitted query uses the same request path as pull-to-refresh and the
                // bind-screen return, with the new keyword now stored in searchQuery.
                loadAccountList();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //搜索文本发生变化
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
            }
        });
    }

    /**
     * 初始化列表控件
     */
    private void setupRecyclerView() {
        mRlScan.setVisibility(View.VISIBLE);
        //顶部区域背景设为白色
        mainTranslucent.setBackgroundColor(Color.parseColor("#ffffff"));
        // The list view is given the wrapper adapter, while data calls go to the inner
        // searchBindAdapter. That is why refresh clears the inner adapter and then notifies the
        // wrapper.
        searchBindAdapter = new SearchBindAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(searchBindAdapter);
        searhcBindRcy.setAdapter(lRecyclerViewAdapter);
        searhcBindRcy.setLayoutManager(new LinearLayoutManager(this));
        searhcBindRcy.setRefreshProgressStyle(23);
        searhcBindRcy.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        searhcBindRcy.setLoadingMoreProgressStyle(22);
        // Pull-to-refresh empties the list at once and then reissues the query with the current
        // searchQuery.
        searhcBindRcy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchBindAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                loadAccountList();
            }
        });
        // The request carries no page value, so only pull-to-refresh is enabled.
        searhcBindRcy.setLoadMoreEnabled(false);
        searhcBindRcy.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 5 is the bind screen opened by openBindActivity, and only result code 6 from it
        // reloads the list. Request 1 is the capture screen started by startCaptureActivity.
        if (requestCode == 5 && resultCode == 6) {
            loadAccountList();
        } else if (requestCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // result_type 1 carries the decoded text in result_string, and 2 marks a
                    // failed decode. Any other value is ignored, including the 0 that getInt
                    // returns when the key is absent.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        fetchCitizenByQrCode(result);
                    } else if (bundle.getInt("result_type") == 2) {
                        Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the search bar is open, Back only closes it and the event is consumed.
            // Otherwise the screen finishes with a slide-out animation before the default key
            // handling runs.
            if (searchView.isSearchOpen()) {
                searchView.closeSearch();
                return true;
            }
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.search_ll, R.id.rl_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_ll:
                // The search view is configured on every tap, not just the first. The tapped bar
                // is hidden while the search view is shown.
                setupSearchView();//设置关键字搜索功能
                searchLl.setVisibility(View.GONE);
                searchView.setShowSearch(searchLl);
                break;
            case R.id.rl_scan:
                checkScanPermission(view);
                break;
        }
    }

    /**
     * 检测扫描权限
     *
     * @param view
     */
    private void checkScanPermission(View view) {
        String[] permission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Capture starts at once only if camera and storage are both granted. If either is
        // missing, both are requested together under REQUEST_CODE_SCAN_PERMISSION.
        if (hasPermissions(view, permission)) {
            startCaptureActivity();
        } else {
            requestPermission(REQUEST_CODE_SCAN_PERMISSION, permission);
        }

    }


    @Override
    public void startCaptureActivity() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // Request code 1 is what onActivityResult checks to recognise a scan result.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the search view first; the screen is left only when searchView.isSearchOpen() returns
        // false.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean hasPermissions(View mContainerView, String... permission) {
        // Returns false at the first permission that is not granted. With no permissions passed,
        // the loop never runs and the result is true.
        boolean success = true;
        for (String perm : permission) {
            if (ContextCompat.checkSelfPermission(this, perm)
                    != PackageManager.PERMISSION_GRANTED) {
                return success = false;
            }
        }
        return success;
    }

    @Override
    public void requestPermission(int requestCode, String... permission) {
        ActivityCompat.requestPermissions(this, permission, requestCode);
    }


    /**
     * Resolves a scanned code to a citizen id and phone through the same endpoint as the account
     * list, told apart by systemType. On code 1 it opens the bind screen; for any other code it
     * shows the server message in a dialog.
     */
    private void fetchCitizenByQrCode(String qrCode) {
        String phone = CacheUtils.getStringPhone(this, LoginActivity.REMEMBER_PHONE_KEY);
        GetCitizenIdByQrCodeJson json = new GetCitizenIdByQrCodeJson();
        json.setSystemType("getCitizenIdByQrCode");
        json.setQrCode(qrCode);
        json.setTelNo(phone);
        final Gson gson = new Gson();
        final String qrCodeJson = gson.toJson(json);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        // Unlike loadAccountList, this call passes no empty-state views and no loading dialog.
        okhttpUtilis.getOkhttp(ApiUrls.accountLinkGetUrl, this, qrCodeJson);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    GetCitizenIdByQrCodeBean qrCodeBean = gson.fromJson(response, GetCitizenIdByQrCodeBean.class);
                    if (qrCodeBean.getCode() == 1) {
                        // A code-1 response without a data object throws here and ends in the
                        // catch block's toast.
                        final String citizenId = qrCodeBean.getData().getCitizenId();
                        openBindActivity(citizenId, qrCodeBean.getData().getMobilephone());
                    } else {
                        showErrorDialog(qrCodeBean.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });
    }

    /**
     * 启动绑定界面
     *
     * @param citizenId
     * @param mobilephone
     */
    private void openBindActivity(String citizenId, String mobilephone) {
        Intent intent = new Intent(this, BindActivity.class);
        intent.putExtra("citizenId", citizenId);
        intent.putExtra("mobilephone", mobilephone);
        // Request code 5 pairs with the check in onActivityResult, which reloads the list when
        // this screen returns result code 6.
        intent.putExtra("flag", "scan_bind");
        startActivityForResult(intent, 5);
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);

    }

    private void showErrorDialog(String msg) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown first and its window content replaced afterwards, because a layout
        // set before show() would be overwritten when the dialog installs its own content.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_merchant);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView open = (TextView) dialog.getWindow().findViewById(R.id.dialog_open);
        TextView title = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
        // With the close control hidden, the 确定 button is the dialog's own way to cancel it.
        dialog.getWindow().findViewById(R.id.dialog_close).setVisibility(View.GONE);
        title.setText(msg);
        open.setText("确定");
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
    }

}
