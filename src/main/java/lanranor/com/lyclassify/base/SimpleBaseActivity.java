/*
 * Base activity that sets the layout, binds ButterKnife, registers itself with MyApplication and
 * prepares one loading dialog before calling the four init hooks in a fixed order. openActivity,
 * openActivityForResult and goBack pair each navigation with slide animations. onDestroy dismisses
 * the dialog and unregisters the activity.
 */
package lanranor.com.lyclassify.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.MyApplication;

/**
 * 基类：布局、ButterKnife绑定、加载弹窗和页面跳转
 * <p>
 * 初始化顺序：initData（读取参数和数据）→ initView（视图）→ initListeners（监听）→ initContent（依赖前面结果的内容和请求）
 */
public abstract class SimpleBaseActivity extends AppCompatActivity {
    protected Context mContext;
    //加载弹窗，子类直接show/dismiss
    protected ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, since ButterKnife looks the views up in the content
        // that was just set.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);

        mLoadingDialog = new ProgressDialog(this);
        mLoadingDialog.setMessage("正在加载...");
        // Neither back nor an outside touch closes the dialog, so a subclass that shows it must
        // dismiss it itself.
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);

        initData();
        initView();
        initListeners();
        initContent();
    }

    protected abstract int getLayoutId();

    //读取页面参数、初始化数据
    protected void initData() {
    }

    //初始化视图
    protected void initView() {
    }

    //设置监听
    protected void initListeners() {
    }

    //视图和数据准备好之后加载内容
    protected void initContent() {
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
        // The transition is set right after startActivity so that it replaces the default
        // animation for this switch; goBack does the same after finish.
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
    }

    public void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
    }

    //关闭页面
    public void goBack() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy().
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
