/*
 * Shows the private letter layout; createView only inflates it and initData loads nothing.
 */
package lanranor.com.lyclassify.home.fragment;

import android.view.View;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.BaseFragment;

public class PrivateLetterFragment extends BaseFragment {

    @Override
    public View createView() {
        View  view=View.inflate(mContext, R.layout.privateletter_fragment,null);
        return view;
    }

    @Override
    protected void initData() {

    }
}
