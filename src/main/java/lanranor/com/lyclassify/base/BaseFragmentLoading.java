/*
 * Base fragment that inflates its layout, binds it with ButterKnife and can fetch its own data.
 * The binding is done in onCreateView, before initView runs in onViewCreated. Fetching then starts
 * at once unless the subclass asks for lazy loading. The reply string reaches onDataLoaded only
 * while the fragment is still added, and the binding is undone in onDestroyView.
 */
package lanranor.com.lyclassify.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zhy.http.okhttp.callback.StringCallback;

import butterknife.ButterKnife;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import okhttp3.Call;

/**
 * 自带数据加载的Fragment基类
 * <p>
 * 视图创建后调用initView；非懒加载（isLazyLoad()为false）时随即调用loadData()。
 * loadData()：用buildRequestJson()生成的json（参数paramsEntity）请求getUrl()，返回内容交给onDataLoaded。
 * 懒加载的子类在自己显示时（onResume / onHiddenChanged）调用loadData()。
 */
public abstract class BaseFragmentLoading extends Fragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens here, before onViewCreated, so bound fields are ready when initView and
        // loadData run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        if (!isLazyLoad()) {
            loadData();
        }
    }

    protected abstract int getLayoutId();

    //初始化视图
    protected void initView() {
    }

    //是否懒加载：true时创建后不自动加载，由子类在显示时调用loadData()
    protected boolean isLazyLoad() {
        return false;
    }

    //请求地址，为空时不请求
    protected abstract String getUrl();

    //请求参数json
    protected abstract String buildRequestJson();

    //请求返回的内容
    protected abstract void onDataLoaded(String response);

    //加载数据
    public void loadData() {
        String url = getUrl();
        // A null or empty URL means nothing is requested and neither callback ever runs.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String json = buildRequestJson();
        new OkhttpUtilis().postOkhttpCall(url, mContext, json).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both callbacks check isAdded() because the reply can arrive after the fragment
                // has left its activity; in that case the toast and onDataLoaded are skipped.
                if (isAdded()) {
                    Toast.makeText(mContext, "服务器请求失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (isAdded()) {
                    onDataLoaded(response);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the binding made in onCreateView.
        ButterKnife.unbind(this);
    }
}
