/*
 * Builds the shelf-life screen: a two-page pager under a rotating image banner. The first page is
 * a registration fragment and the second a record-list fragment. getLayoutId names the layout, and
 * initData wires pager, tabs and banner; it dereferences the bound views, so it must run after
 * binding. selectTab lets other code switch pages once initData has set the adapter.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.Base2Activity;
import lanranor.com.lyclassify.home.adapter.TabFragmentAdapter;
import lanranor.com.lyclassify.home.fragment.ShelfLifeListFragment;
import lanranor.com.lyclassify.home.fragment.ShelfLifeRegisterFragment;
import lanranor.com.lyclassify.utlis.click.ClickUtils;

/**
 * 保质期
 */
public class ShelfLifeActivity extends Base2Activity {
    @Bind( R.id.shelfLife_banner )
    Banner shelfLife_banner;
    @Bind( R.id.shelfLife_tablayout )
    TabLayout shelfLife_tablayout;
    @Bind( R.id.shelfLife_viewpager )
    ViewPager shelfLife_viewpager;

    /**
     * Titles pair by index with the fragments added in initData, so both must change together to
     * keep labels on the right pages.
     */
    private String [] tabTitles = { "保质期登记", "登记记录" };
    private int[] bannerImages = {R.mipmap.shelf_life1, R.mipmap.shelf_life2, R.mipmap.shelf_life3};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shelf_life;
    }

    @Override
    protected void initData() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new ShelfLifeRegisterFragment());
        fragmentList.add(new ShelfLifeListFragment());
        TabFragmentAdapter baseFragPagerAdapter =
                new TabFragmentAdapter(getSupportFragmentManager(), Arrays.asList(tabTitles), fragmentList);
        shelfLife_viewpager.setAdapter(baseFragPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's titles, so it has to follow
        // setAdapter.
        shelfLife_tablayout.setupWithViewPager(shelfLife_viewpager);
        initBanner(shelfLife_banner, 3000, bannerImages);
    }

    @OnClick( R.id.actionbar_left )
    public void onViewClicked(View view) {
        // Acts only when ClickUtils.clickable accepts the view; the single bound id closes the
        // screen.
        if (ClickUtils.clickable(view)) {
            switch (view.getId()) {
                case R.id.actionbar_left:
                    finish();
                    break;
                }
        }
    }

    public void selectTab(int position){
        // getAdapter is null until initData runs. Only the upper bound is checked: with two pages,
        // selectTab(1) shows the second tab and selectTab(2) is ignored.
        if(position < shelfLife_viewpager.getAdapter().getCount()){
            shelfLife_viewpager.setCurrentItem(position);
        }
    }
}
