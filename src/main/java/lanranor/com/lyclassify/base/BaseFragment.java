/*
 * Base fragment whose subclasses build their view in createView; once Android reports the view
 * created, initView and then initData run, so both can already touch the finished view.
 */
package lanranor.com.lyclassify.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类：子类在createView里创建视图，视图创建后依次调用initView、initData
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, so it is null until the fragment is attached to its host.
     */
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container are ignored; createView must build and return the whole view
        // by itself.
        return createView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    //创建视图
    public abstract View createView();

    //初始化视图
    protected void initView() {
    }

    //初始化数据
    protected void initData() {
    }
}
