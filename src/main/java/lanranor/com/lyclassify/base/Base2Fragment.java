/*
 * Abstract fragment base. onCreateView inflates the subclass layout without attaching it and binds
 * views. onViewCreated then runs initView, initListeners and initData in that order. It also
 * provides a lazy Gson, a reusable non-cancelable loading dialog built on the host activity, and
 * navigation helpers that apply slide animations to a passed activity. onDestroyView hides the
 * dialog and unbinds the views.
 */
package lanranor.com.lyclassify.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import butterknife.ButterKnife;
import lanranor.com.lyclassify.R;

/**
 * Fragment基类：按getLayoutId加载布局并绑定，然后依次调用initView、initListeners、initData
 */
public abstract class Base2Fragment extends Fragment {
    private Gson gson;
    private ProgressDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three hooks run after binding, so the bound views are ready in each one.
        initView();
        initListeners();
        initData();
    }

    protected abstract int getLayoutId();

    //初始化视图
    protected void initView() {
    }

    //设置监听
    protected void initListeners() {
    }

    //初始化数据、发起请求
    protected void initData() {
    }

    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    //加载弹窗，msg为空时显示默认文字
    public void showLoading(String msg) {
        Context context = getActivity();
        // With no host activity, as after detach, no dialog is shown.
        if (context == null) {
            return;
        }
        if (loadingDialog == null) {
            // Built on the current host activity and reused after that.
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(TextUtils.isEmpty(msg) ? "正在加载..." : msg);
        // Shown only if it is not already visible; an open dialog just gets the new message.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //打开页面
    public void openActivity(Activity activity, Intent intent) {
        // A null activity, which getActivity returns once the fragment is detached, makes this
        // call do nothing.
        if (activity == null) {
            return;
        }
        activity.startActivity(intent);
        // The slide animation is applied right after startActivity so the opening transition uses
        // it.
        activity.overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
    }

    //关闭所在页面
    public void closeActivity(Activity activity) {
        // A null activity makes this call do nothing.
        if (activity == null) {
            return;
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    @Override
    public void onDestroyView() {
        // The dialog is closed before the view goes away.
        hideLoading();
        super.onDestroyView();
        // Unbinding drops references to the destroyed views; they are bound again on the next
        // onCreateView.
        ButterKnife.unbind(this);
    }
}
