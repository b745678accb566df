/*
 * Shows a two-column grid of category centres, filled from a group list fetched from the server
 * each time the screen resumes. onCreate makes the status bar translucent and inflates the layout.
 * It then binds the views through ButterKnife and lets initViews set up the toolbar and grid.
 * onResume calls loadGroupList, which posts a JSON request built from the stored phone number. On
 * a success code its callback stores groupList, and bindAdapter combines that list with three
 * fixed icons and three fixed names. The toolbar back button and the hardware back key both leave
 * through goBack.
 */
package lanranor.com.lyclassify.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.app.bean.UserInfoJson;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.home.adapter.ClassifySchoolAdapter;
import lanranor.com.lyclassify.home.adapter.decoration.GridDividerItemDecoration;
import lanranor.com.lyclassify.home.bean.MyGroupListBean;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.ToastUtil;

/**
 * Description : 分类学院页面.
 */
public class ClassifySchoolActivity extends BaseActivity {


    /**
     * The bound fields are filled by the generated ViewBinder during ButterKnife.bind. They must
     * not be private, because the binder assigns them directly from the same package.
     */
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

    @Bind(R.id.main_translucent)
    View mainTranslucent;
    @Bind(R.id.toolbar_more)
    ImageView toolbarMore;
    @Bind(R.id.toolbar_message)
    ImageView toolbarMessage;
    @Bind(R.id.toolbar_rigth_share)
    ImageView toolbarRigthShare;
    @Bind(R.id.toolbar_rigth_add)
    ImageView toolbarRigthAdd;
    @Bind(R.id.toolbar_bottomLine)
    View toolbarBottomLine;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    /**
     * Its adapter is replaced with a new one after every successful load.
     */
    @Bind(R.id.school_rcy)
    RecyclerView schoolRcy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置沉浸式
        Window window = getWindow();
        // A translucent status bar lets the layout draw beneath it; the light-mode call below then
        // keeps the status bar icons readable.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_classify_school);
        StatusBarUtil.StatusBarLightMode(this);//状态栏亮色模式

        // ButterKnife.bind has to follow setContentView because it searches the inflated layout.
        // initViews has to follow bind because it uses the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        toolbarBack.setVisibility(View.VISIBLE);// 手动控制标题栏后退按钮显示.
        toolbarTitle.setText("分类学院");
        // Two spans, vertical, not reversed: items fill rows of two from the top down.
        schoolRcy.setLayoutManager(new GridLayoutManager(ClassifySchoolActivity.this, 2, GridLayoutManager.VERTICAL, false));
        // 设置分割线
        schoolRcy.addItemDecoration(new GridDividerItemDecoration(ConvertUtils.dp2px(10)));
    }

    /**
     * 类型中心icon.
     */
    private ArrayList<Integer> getClassIcons() {
        // Kept in the same order as getClassNames, so one index gives the icon and the name of the
        // same entry.
        ArrayList<Integer> data = new ArrayList<>();
        data.add(R.drawable.bg_class_rubbish);
        data.add(R.drawable.bg_class_knowledge);
        data.add(R.drawable.bg_class_answer);
        return data;
    }

    /**
     * 类型中心名字.
     */
    private List<String> getClassNames() {
        String[] items = {"垃圾分类课堂", "分类知识库", "分类知识竞答"};
        // Arrays.asList returns a fixed-size list backed by the array, so adding to or removing
        // from it throws UnsupportedOperationException.
        List<String> data = Arrays.asList(items);
        return data;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this on every resume means that returning from another screen refetches the
        // groups and rebuilds the grid.
        loadGroupList();// 加载分组列表.
    }

    /**
     * 我的分组列表.
     */
    private List<MyGroupListBean.DataBean.GroupListBean> groupList;


    /**
     * Posts a request for the user's group list and handles the reply in a callback. A failure
     * never clears the grid; it only shows a toast.
     */
    private void loadGroupList() {
        /**
         * 网络请求工具类.
         */
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        // The phone number remembered at login under LoginActivity's key identifies the user in
        // the request.
        String phone = CacheUtils.getStringPhone(ClassifySchoolActivity.this, LoginActivity.REMEMBER_PHONE_KEY);
        Log.e("df", "phone: " + phone);
        /**
         * 对象数据转json.
         */
        UserInfoJson userInfoJson = new UserInfoJson();
        userInfoJson.setSystemType("getGroupList");
        userInfoJson.setTelNo(phone);

        Gson gson = new Gson();
        String json = gson.toJson(userInfoJson);

        okhttpUtilis.getOkhttp(ApiUrls.garGroupGetUrl, this, json);


        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    // Any parse error lands in the catch below. So does an empty response:
                    // fromJson then returns null and getCode throws. Either way the generic
                    // server-data toast is shown.
                    MyGroupListBean listBean = gson.fromJson(response, MyGroupListBean.class);
                    int code = listBean.getCode();
                    //判断返回接口码.
                    if (code == 1) {
                        // Code 1 counts as success; any other code shows the server's msg text
                        // instead.
                        MyGroupListBean.DataBean data = listBean.getData();
                        if (data == null || data.equals("")) {
                            Toast.makeText(ClassifySchoolActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            // Overwrites the previous groupList before the adapter is rebuilt from
                            // it.
                            groupList = data.getGroupList();
                            bindAdapter();
                        }
                    } else {
                        Toast.makeText(ClassifySchoolActivity.this, listBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    ToastUtil.showShort("服务器数据异常");
                    e.printStackTrace();
                }
            }
        });
    }


    private void bindAdapter() {
        // A fresh adapter is built on every successful load rather than updating the existing one.
        ClassifySchoolAdapter schoolAdapter = new ClassifySchoolAdapter(this, getClassIcons(), getClassNames(), groupList);
        schoolRcy.setAdapter(schoolAdapter);
    }

    /**
     * 标题栏后退按钮.
     */
    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        // toolbar_back is the only id routed here.
        switch (view.getId()) {
            case R.id.toolbar_back:
                goBack();
                break;
        }
    }

    private void goBack() {
        finish();
        // Called after finish to set the transition: the returning screen slides in from the left
        // and this one slides out to the right.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also goes through goBack; the event is still passed on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           goBack();
        }
        return super.onKeyDown(keyCode, event);
    }
}
