/*
 * Fragment that inflates the cardview_fragment layout with no parent and shows it; initData is
 * empty, so nothing loads or binds.
 */
package lanranor.com.lyclassify.mine.fragment;

import android.view.View;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.BaseFragment;

public class CardVolumeFragment extends BaseFragment {


    @Override
    public View createView() {
        View view = View.inflate(mContext, R.layout.cardview_fragment, null);
        return view;
    }

    @Override
    protected void initData() {

    }

}
