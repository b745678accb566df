/*
 * Lists the groups registered to the stored phone number and lets the user join another group by
 * scanning a code. onCreate shows a blocking progress dialog, sets up the pull-to-refresh list,
 * then sends a getGroupList request whose response fills the adapter or shows a hint; pulling down
 * clears the list and repeats the request. Tapping add-group checks camera and storage permissions
 * and starts CaptureGroupActivity. onActivityResult turns a decoded code into a joinGroup POST,
 * and confirming its dialog reloads the list. Both requests share progressDialog.
 */
package lanranor.com.lyclassify.home.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.app.MainActivity;
import lanranor.com.lyclassify.app.bean.UserInfoJson;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.BaseResponse;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.home.adapter.ClassifyGroupAdapter;
import lanranor.com.lyclassify.home.bean.GetNameByQrCodeBean;
import lanranor.com.lyclassify.home.bean.GetNameByQrCodeJson;
import lanranor.com.lyclassify.home.bean.MyGroupListBean;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.DialogFactory;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;

import okhttp3.Call;
import okhttp3.Request;

public class ClassifyGroupActivity extends BaseActivity {
    /**
     * When an activity started with this request code returns, this screen reloads the list.
     * Request code 1 is kept for the scanner, and code 9 with result 16 also reloads.
     */
    public static final int REFRESH_REQUEST_CODE = 3;
    @Bind(R.id.back)
    ImageView toolbarBack;
    @Bind(R.id.tv_title)
    TextView toolbarTitle;
    @Bind(R.id.my_groupTv)
    TextView tvHint;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.classify_group_rv)
    LRecyclerView classifyGroupRvclassifyGroupRv;
    @Bind(R.id.classify_group_main)
    LinearLayout classifyGroupMain;
    /**
     * groupAdapter holds the rows and recyclerAdapter wraps it for LRecyclerView. After
     * groupAdapter is changed directly, it is the wrapper that gets notified, as the refresh
     * listener does.
     */
    private ClassifyGroupAdapter groupAdapter;
    private LRecyclerViewAdapter recyclerAdapter;
    /**
     * Created in onCreate and reused afterwards. The list response dismisses it, while joinGroup
     * shows it again before its request and dismisses it when the request ends.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_classify_group);
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this);
        // The last two arguments make the dialog indeterminate and not cancelable, so the screen
        // stays blocked until the response callback dismisses it.
        progressDialog = ProgressDialog.show(this, "", "正在加载...", true, false);
        // initViews must run before the request so that groupAdapter already exists when the
        // response arrives.
        initViews();
        reloadGroupList();
    }

    private void reloadGroupList() {
        requestGroupList();
    }

    private void requestGroupList() {
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        // The phone number saved at login identifies the user, and the list request is built from
        // it alone.
        String phone = CacheUtils.getStringPhone(this, LoginActivity.REMEMBER_PHONE_KEY);
        Log.e("df", "phone: " + phone);
        UserInfoJson userInfoJson = new UserInfoJson();
        userInfoJson.setSystemType("getGroupList");
        userInfoJson.setTelNo(phone);
        final Gson gson = new Gson();
        String json = gson.toJson(userInfoJson);
        okhttpUtilis.getOkhttp(ApiUrls.garGroupGetUrl, this, json, null, null, progressDialog);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {

            @Override
            public void onOkhttpResponse(String response, int id) {
                progressDialog.dismiss();
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    // Any parse failure or missing field lands in the catch below, which still
                    // ends the refresh. For example, an empty body gives a null listBean and
                    // getCode then throws.
                    MyGroupListBean listBean = gson.fromJson(response, MyGroupListBean.class);
                    if (listBean.getCode() == 1) {
                        MyGroupListBean.DataBean data = listBean.getData();
                        if (data != null && !data.equals("")) {
                            handleUnjoinCount(data);
                            List<MyGroupListBean.DataBean.GroupListBean> groupList = data.getGroupList();
                            if (groupList != null && groupList.size() > 0) {
                                tvHint.setVisibility(View.VISIBLE);
                                line.setVisibility(View.VISIBLE);
                                // refreshComplete receives the row count so the pull-to-refresh
                                // header closes. For example, three groups pass 3, then setGroups
                                // shows them.
                                classifyGroupRvclassifyGroupRv.refreshComplete(groupList.size());
                                groupAdapter.setGroups(groupList);
                            } else {
                                // A null or empty group list hides the header text and the
                                // divider, shows a snackbar and closes the refresh with zero rows.
                                tvHint.setVisibility(View.GONE);
                                line.setVisibility(View.GONE);
                                Snackbar.make(classifyGroupMain, "需要业主绑定", Snackbar.LENGTH_LONG).show();
                                classifyGroupRvclassifyGroupRv.refreshComplete(0);
                            }
                        } else {
                            // A null data object shows a toast and closes the refresh with zero
                            // rows.
                            Toast.makeText(ClassifyGroupActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                            classifyGroupRvclassifyGroupRv.refreshComplete(0);
                        }
                    } else {
                        // Any code other than 1 is treated as a server-side failure, and its
                        // message is shown as it is.
                        Toast.makeText(ClassifyGroupActivity.this, listBean.getMsg(), Toast.LENGTH_SHORT).show();
                        classifyGroupRvclassifyGroupRv.refreshComplete(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                    classifyGroupRvclassifyGroupRv.refreshComplete(0);
                }
            }
        });
    }

    private void handleUnjoinCount(MyGroupListBean.DataBean data) {
        data.getUnjoinCount();
    }

    private void initViews() {
        toolbarBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText("垃圾分类群组");
        groupAdapter = new ClassifyGroupAdapter(ClassifyGroupActivity.this);
        recyclerAdapter = new LRecyclerViewAdapter(groupAdapter);
        classifyGroupRvclassifyGroupRv.setAdapter(recyclerAdapter);
        classifyGroupRvclassifyGroupRv.setLayoutManager(new LinearLayoutManager(this));
        classifyGroupRvclassifyGroupRv.setRefreshProgressStyle(23);
        classifyGroupRvclassifyGroupRv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        classifyGroupRvclassifyGroupRv.setLoadingMoreProgressStyle(22);
        // A pull empties the list and notifies the wrapper before requesting again, so old rows
        // never stay mixed with new ones. The response then refills groupAdapter.
        classifyGroupRvclassifyGroupRv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                groupAdapter.clear();
                recyclerAdapter.notifyDataSetChanged();
                reloadGroupList();
            }
        });
        // Only pull-to-refresh is used; the response's whole group list is shown at once, so
        // loading more is turned off.
        classifyGroupRvclassifyGroupRv.setLoadMoreEnabled(false);
        classifyGroupRvclassifyGroupRv.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
    }

    @OnClick({R.id.classify_group_addGroup, R.id.back})
    public void onViewClicked(View view) {
        // The binder routes clicks on both the add-group control and the back image to this
        // method.
        switch (view.getId()) {
            case R.id.classify_group_addGroup:
                scanWithPermissionCheck(view);
                break;
            case R.id.back:
                exitWithResult();
                break;
        }
    }

    private void scanWithPermissionCheck(View view) {
        String[] permission = new String[2];
        permission[0] = Manifest.permission.CAMERA;
        permission[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // When hasPermissions returns false, the scanner is not opened here. The request goes out
        // under REQUEST_CODE_SCAN_PERMISSION instead.
        if (hasPermissions(view, permission)) {
            startCaptureActivity();
        } else {
            requestPermission(REQUEST_CODE_SCAN_PERMISSION, permission);
        }
    }

    @Override
    public void startCaptureActivity() {
        super.startCaptureActivity();
        Intent intent = new Intent(this, CaptureGroupActivity.class);
        // Request code 1 ties the scanner's result to the scan branch in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches are chosen by request code. Unknown codes, or code 9 with any result other than
        // 16, do nothing here.
        if (requestCode == REFRESH_REQUEST_CODE) {
            reloadGroupList();
        } else if (requestCode == 1) { //处理扫码结果
            // A null Intent or an Intent without extras is ignored.
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the decoded text in result_string, which goes straight to
                // joinGroup as the qrCode parameter.
                if (bundle.getInt("result_type") == 1) { //成功
                    String result = bundle.getString("result_string");
                    joinGroup(result);
                } else if (bundle.getInt("result_type") == 2) { //失败
                    Toast.makeText(this, "解析二维码失败", 1).show();
                }
            }
        } else if (requestCode == 9 && resultCode == 16) {
            reloadGroupList();
        }
    }

    private void requestGroupByQrCode(final String result) {
        GetNameByQrCodeJson byQrCode = new GetNameByQrCodeJson();
        byQrCode.setSystemType("getNameByQrCode");
        byQrCode.setQrCode(result);
        byQrCode.setTelNo(CacheUtils.getStringPhone(this, LoginActivity.REMEMBER_PHONE_KEY));
        final Gson gson = new Gson();
        String json = gson.toJson(byQrCode);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.getOkhttp(ApiUrls.garGroupGetUrl, this, json);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    GetNameByQrCodeBean bean = gson.fromJson(response, GetNameByQrCodeBean.class);
                    if (bean.getCode() == 1) {
                        showJoinConfirmDialog(result, bean.getData());
                    } else {
                        Toast.makeText(ClassifyGroupActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });
    }

    private void showJoinConfirmDialog(final String result, GetNameByQrCodeBean.DataBean data) {
        final AlertDialog dialog = new AlertDialog.Builder(ClassifyGroupActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_merchant);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvTitle = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
        tvTitle.setText("您是否加入" + data.getHostName() + "群组");
        TextView tvOpen = (TextView) dialog.getWindow().findViewById(R.id.dialog_open);
        tvOpen.setText("确定");
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                joinGroup(result);
            }
        });
        dialog.getWindow().findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    private void joinGroup(String qrCode) {
        String phone = CacheUtils.getStringPhone(this, LoginActivity.REMEMBER_PHONE_KEY);
        // The map is sent as form parameters after StringUtils.formatMap. SystemType selects the
        // joinGroup action on the POST endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "joinGroup");
        map.put("telNo", phone);
        map.put("qrCode", qrCode);
        HttpRequests.postWithParams(this, ApiUrls.garGroupPostUrl, StringUtils.formatMap(map), new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                // On success the list reloads only after the user confirms the dialog. On failure
                // the dialog just shows the server message.
                if (response.code == 1) {
                    DialogFactory.getSingleConfirmDialog(ClassifyGroupActivity.this, response.msg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reloadGroupList();
                        }
                    });
                } else {
                    DialogFactory.getSingleConfirmDialog(ClassifyGroupActivity.this, response.msg, null);
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // progressDialog is normally the one created in onCreate and is shown again here.
                // The null check builds a new one if it is missing.
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(ClassifyGroupActivity.this, "", "正在加载...", true, false);
                } else {
                    progressDialog.show();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // The dialog is dismissed in onAfter as well as in onError, so it closes whichever
                // way the request ends.
                progressDialog.dismiss();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                super.onError(call, e, id);
            }
        });
    }

    private void exitWithResult() {
        Intent intent = new Intent(this, MainActivity.class);
        // Hands back result code 18 with an Intent naming MainActivity, then finishes with the
        // slide animations.
        setResult(18, intent);
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出页面
            exitWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }
}
