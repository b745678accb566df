/*
 * Abstract base activity with a title bar. onCreate sets the layout, looks up the optional title
 * and back views, makes back close the page with a slide, binds views, registers with the
 * application and then runs the four init hooks. It also manages one reusable, non-cancelable
 * loading dialog, which onDestroy dismisses before unregistering.
 */
package lanranor.com.lyclassify.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.MyApplication;

/**
 * 带标题栏的基类：标题（R.id.tv_title）、返回（R.id.back）、加载弹窗
 * <p>
 * 初始化顺序：initTitle → initData → initView → initListeners
 */
public abstract class BaseAppActivity extends AppCompatActivity {
    //标题栏标题，布局里没有时为null
    protected TextView tvTitle;
    protected ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        tvTitle = (TextView) findViewById(R.id.tv_title);
        View back = findViewById(R.id.back);
        // Layouts without a back view get no listener.
        if (back != null) {
            //子类用@OnClick绑定了返回键时以子类为准（绑定在后）
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
                }
            });
        }
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);

        // The hooks run after binding and registration, so bound views can be used in each of
        // them.
        initTitle();
        initData();
        initView();
        initListeners();
    }

    protected abstract int getLayoutId();

    //设置标题栏
    protected void initTitle() {
    }

    //读取页面参数、初始化数据
    protected void initData() {
    }

    //初始化视图
    protected void initView() {
    }

    //设置监听
    protected void initListeners() {
    }

    //加载弹窗，msg为空时显示默认文字
    public void showLoading(String msg) {
        // Created once on first use and then reused; neither Back nor an outside touch can close
        // it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(TextUtils.isEmpty(msg) ? "正在加载..." : msg);
        // It is not shown while finishing or shown twice; a dialog that is already showing only
        // gets the new message.
        if (!isFinishing() && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away.
        hideLoading();
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
