/*
 * Fragment that only supplies its layout to Base2Fragment, with an empty data step.
 */
package lanranor.com.lyclassify.home.activity.integral;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.Base2Fragment;

public class MedalWallFragment extends Base2Fragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medal_wall;
    }

    @Override
    protected void initData() {

    }
}
