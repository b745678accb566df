/*
 * Shows one group's details: block name, host number, points and member count, with a two-page tab
 * pager below them. The group arrives serialized in the launching intent, and its citizen id keys
 * every server request. onCreate reads the group first, then builds the pager, then fetches the
 * details as JSON and fills in the text views. Clicks open the points and members screens, and the
 * add-member button starts a QR scan; a scan result or a changed member list triggers another
 * fetch. Leaving by the back arrow or the back key returns result 0x10 to the previous screen.
 */
package lanranor.com.lyclassify.home.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.bean.LoginBean;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.home.adapter.TabFragmentAdapter;
import lanranor.com.lyclassify.home.bean.AddMemberJson;
import lanranor.com.lyclassify.home.bean.GroupInfoBean;
import lanranor.com.lyclassify.home.bean.GroupMembersJson;
import lanranor.com.lyclassify.home.bean.MyGroupListBean;
import lanranor.com.lyclassify.home.fragment.KitchenWasteFragment;
import lanranor.com.lyclassify.home.fragment.OtherFragment;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.ToastUtil;

//分组信息
public class GroupInfoActivity extends BaseActivity {

    /**
     * Request code for GroupMembersActivity. A result that carries GroupMembersActivity.resultCode
     * under this code reloads the group info.
     */
    public static int memberRequestCode = 0x07;

    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.group_info_BlockName)
    TextView groupInfoBlockName;
    @Bind(R.id.group_info_hostNo)
    TextView groupInfoHostNo;
    @Bind(R.id.group_info_addMember)
    TextView groupInfoAddMember;
    @Bind(R.id.group_info_intCurrency)
    TextView groupInfoIntCurrency;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.group_info_memberCount)
    TextView groupInfoMemberCount;
    @Bind(R.id.group_info_vp)
    ViewPager groupInfoVp;
    @Bind(R.id.tab_left)
    TextView tvLeft;
    @Bind(R.id.tab_right)
    TextView tvRight;
    @Bind(R.id.tab_line_left)
    View lineLeft;
    @Bind(R.id.tab_line_right)
    View lineRight;
    /**
     * Index 0 holds the kitchen-waste page and index 1 the other page, matching tab indices 0 and
     * 1 used by selectTab and onPageSelected.
     */
    private List<Fragment> fragments;
    /**
     * Copied from the intent's group and sent in every request this screen makes.
     */
    private String citizenId;

    /**
     * Set once by readGroupFromIntent; initViewPager and the click handlers dereference it, so it
     * must be set before either runs.
     */
    private MyGroupListBean.DataBean.GroupListBean group;
    /**
     * Non-cancelable progress dialog, because the last argument to show is false; it is handed to
     * the GET helper with the first request.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent-status flag and light status-bar mode are set around setContentView so
        // that the layout draws under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_group_info);
        StatusBarUtil.StatusBarLightMode(this);
        // Must follow setContentView so that the ids resolve against the inflated layout.
        ButterKnife.bind(this);
        loadingDialog = ProgressDialog.show(this, "", "Loading...", true, false);
        // Order matters here: initViewPager reads group's member role and loadGroupInfo sends
        // citizenId, so both depend on this call.
        readGroupFromIntent();
        initViewPager();
        loadGroupInfo();
    }

    //得到数据
    private void loadGroupInfo() {
        // The body is a JSON object with systemType "getGroupByCitizenId" and the citizen id, sent
        // to the group GET endpoint.
        GroupMembersJson membersJson = new GroupMembersJson();
        membersJson.setSystemType("getGroupByCitizenId");
        membersJson.setCitizenId(citizenId);

        Gson gson = new Gson();
        String json = gson.toJson(membersJson);

        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.getOkhttp(ApiUrls.garGroupGetUrl, this, json, null, null, loadingDialog);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    // A malformed body, or a null bean whose getCode is then called, lands in the
                    // catch below and shows the server-data-error toast.
                    GroupInfoBean bean = gson.fromJson(response, GroupInfoBean.class);
                    // Code 1 means success; any other code shows the server's message and leaves
                    // the current text unchanged.
                    if (bean.getCode() == 1) {
                        GroupInfoBean.DataBean data = bean.getData();
                        if (data != null && !data.equals("")) {
                            showGroupInfo(data);
                        }
                    } else {
                        Toast.makeText(GroupInfoActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });
    }

    //把数据显示到界面
    private void showGroupInfo(GroupInfoBean.DataBean data) {
        String blockName = data.getBlockName();
        String hostNo = data.getHostNo();
        String hostName = data.getHostName();
        int intCurrency = data.getIntCurrency();
        int memberCount = data.getMemberCount();
        groupInfoBlockName.setText(blockName);
        groupInfoHostNo.setText(hostNo);
        // The ints are turned into strings because TextView.setText(int) would treat the number as
        // a string resource id.
        groupInfoIntCurrency.setText(intCurrency + "");
        groupInfoMemberCount.setText(memberCount + "");
    }

    //初始化viewPager
    private void initViewPager() {
        // Members whose role equals "成员" cannot add others, so the add button is hidden for them;
        // other roles keep it.
        if (group.getMemberRole().equals("成员")) {
            groupInfoAddMember.setVisibility(View.GONE);
        }
        fragments = new ArrayList<>();
        fragments.add(new KitchenWasteFragment());
        fragments.add(new OtherFragment());
        List<String> titles = new ArrayList<>();
        titles.add("厨余");
        titles.add("其他");

        // The titles and fragments lists are passed in the same order, so title i labels page i.
        groupInfoVp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments));
        groupInfoVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the underline in step when the user swipes, mirroring what selectTab does
                // on a tap. For example, swiping to page 1 shows lineRight and hides lineLeft.
                if (position == 0) {
                    lineLeft.setVisibility(View.VISIBLE);
                    lineRight.setVisibility(View.GONE);
                } else {
                    lineLeft.setVisibility(View.GONE);
                    lineRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //从intent中得到data
    private void readGroupFromIntent() {
        // Expects a bundle extra named "bundle" holding the group under "data". If either is
        // absent, the chained call or getCitizenId throws a NullPointerException.
        group = (MyGroupListBean.DataBean.GroupListBean) this.getIntent().getBundleExtra("bundle").getSerializable("data");
        citizenId = group.getCitizenId();
    }


    @OnClick({R.id.back_iv, R.id.memberCount_layout, R.id.intCurrency_layout, R.id.group_info_addMember})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                returnToClassify();
                break;
            case R.id.group_info_addMember:
                checkPermissionsThenScan(view);
                break;
            case R.id.intCurrency_layout:
                // The points value passed on comes from the group received at launch, not from the
                // latest loadGroupInfo response.
                Intent ii = new Intent(this, IntegralAetailActivity.class);
                ii.putExtra("citizenId", citizenId);
                ii.putExtra("intCurrency", group.getIntCurrency());
                startActivity(ii);
                overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.memberCount_layout:

                Intent intent = new Intent(this, GroupMembersActivity.class);
                intent.putExtra("citizenId", citizenId);
                intent.putExtra("merberRole", group.getMemberRole());
                // Started for a result so that returning with GroupMembersActivity.resultCode
                // triggers a refresh in onActivityResult.
                startActivityForResult(intent, memberRequestCode);
                overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
        }
    }

    @OnClick({R.id.tab_left, R.id.tab_right})
    public void selectTab(View view) {
        // Any view other than tab_left is treated as the right tab; both branches also move the
        // pager so that the page and the underline agree.
        if (view.getId() == R.id.tab_left) {
            lineLeft.setVisibility(View.VISIBLE);
            lineRight.setVisibility(View.GONE);
            groupInfoVp.setCurrentItem(0);
        } else {
            lineLeft.setVisibility(View.GONE);
            lineRight.setVisibility(View.VISIBLE);
            groupInfoVp.setCurrentItem(1);
        }
    }

    //扫码
    private void checkPermissionsThenScan(View view) {
        // Scanning needs both camera and storage; hasPermissions must report both granted for the
        // scan to start directly.
        String[] permission = new String[2];
        permission[0] = Manifest.permission.CAMERA;
        permission[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        // When the permissions are missing, this method only sends the request under
        // REQUEST_CODE_SCAN_PERMISSION and does not start the scanner.
        if (hasPermissions(view, permission)) {
            //判断是否开启摄像机权限
            startCaptureActivity();
        } else {
            //请求权限
            requestPermission(REQUEST_CODE_SCAN_PERMISSION, permission);
        }
    }


    /**
     * 启动扫码界面
     */
    @Override
    public void startCaptureActivity() {
        // Request code 1 here must match the scan branch in onActivityResult.
        super.startCaptureActivity();
        Intent intent = new Intent(this, CaptureGroupActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result of type 1 carries the decoded text in result_string, and type 2 means
        // decoding failed; any other type, or a missing bundle, is ignored.
        if (requestCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        addMember(result);
                    } else if (bundle.getInt("result_type") == 2) {
                        Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else if (requestCode == memberRequestCode && resultCode == GroupMembersActivity.resultCode) {
            // Refreshes only when the members screen returned its own result code under
            // memberRequestCode.
            loadGroupInfo();
        }
    }

    //添加成员
    private void addMember(String qrCode) {
        // Sends systemType "addMember" with this group's citizen id and the scanned QR text as a
        // POST.
        AddMemberJson addMemberJson = new AddMemberJson();
        addMemberJson.setSystemType("addMember");
        addMemberJson.setCitizenId(citizenId);
        addMemberJson.setQrCode(qrCode);

        Gson gson = new Gson();
        String json = gson.toJson(addMemberJson);

        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.postOkhttp(ApiUrls.garGroupPostUrl, this, json);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    LoginBean loginBean = gson.fromJson(response, LoginBean.class);
                    // The server message is shown on success and on failure alike; only code 1
                    // reloads, so the member count updates.
                    Toast.makeText(GroupInfoActivity.this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                    if (loginBean.getCode() == 1) {
                        loadGroupInfo();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });

    }


    //回到上一页面
    private void returnToClassify() {
        // Result code 0x10 lets the caller tell this screen's exit apart from its other results.
        Intent intent = new Intent(this, ClassifyGroupActivity.class);
        setResult(0x10, intent);
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same exit path as the back arrow, then falls through to
        // the default key handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            returnToClassify();
        }
        return super.onKeyDown(keyCode, event);
    }
}
