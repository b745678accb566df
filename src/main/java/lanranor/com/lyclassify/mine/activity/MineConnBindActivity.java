/*
 * Shows a bind screen with a search text, a RecyclerView and a clickable search row, and sets the
 * top translucent view to white. onCreate sets the layout and binds the views before initViews and
 * loadData run.
 */
package lanranor.com.lyclassify.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.utlis.StatusBarUtil;

public class MineConnBindActivity extends BaseActivity {
    @Bind(R.id.main_translucent)
    View mainTranslucent;
    @Bind(R.id.group_members_search)
    TextView groupMembersSearch;
    @Bind(R.id.mine_connBind_rcy)
    RecyclerView mineConnBindRcy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_conn_bind);
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    private void loadData() {

    }

    private void initViews() {
        // The translucent view behind the status bar is given a solid white background.
        mainTranslucent.setBackgroundColor(Color.parseColor("#ffffff"));

    }

    @OnClick(R.id.search_ll)
    public void onViewClicked() {



    }
}
