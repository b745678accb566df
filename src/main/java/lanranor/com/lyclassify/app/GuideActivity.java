/*
 * Runs a four-page onboarding pager where each page shows a Lottie animation with a title and
 * description, keeps a row of dot indicators in step with the selected page, and reveals the next
 * button only on the last page. onCreate binds the views and then builds the adapter, page
 * listener and dots; the adapter records each page's animation view by position so the listener
 * can start it when that page is selected. Tapping the visible next button stores a cache flag,
 * opens MyCordovaActivity in a fresh task and finishes this screen.
 */
package lanranor.com.lyclassify.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SizeUtils;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.home.activity.MyCordovaActivity;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.click.ClickUtils;

public class GuideActivity extends BaseActivity {
    @Bind(R.id.guilde_vp)
    ViewPager guildeVp;
    @Bind(R.id.guide_next)
    View guide_next;
    @Bind(R.id.guide_linear)
    LinearLayout guide_linear;
    /**
     * Cache key under which true is written once the guide is completed.
     */
    public static String startMainKey = "start_main";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Binding must come before setupViewPager, which dereferences guildeVp and guide_linear.
        ButterKnife.bind(this);
        setupViewPager();
    }

    private void setupViewPager() {

        final GuideAdapter myViewPagerAdapter = new GuideAdapter();
        guildeVp.setAdapter(myViewPagerAdapter);
        // With four pages the limit is 3, so every page stays attached once created and its
        // animation view remains available to playAnimation.
        guildeVp.setOffscreenPageLimit(myViewPagerAdapter.getCount() - 1);
        guildeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                myViewPagerAdapter.playAnimation(position);
                // Only the last index (3 of 0..3) shows the button; INVISIBLE keeps its layout
                // space so the row does not shift.
                if (position == myViewPagerAdapter.getCount() - 1) {
                    guide_next.setVisibility(View.VISIBLE);
                } else {
                    guide_next.setVisibility(View.INVISIBLE);
                }
                // With one page no dots are built and the tag stays null, so unboxing throws and
                // the catch leaves the indicators alone.
                try {
                    // The indicator container's tag holds the index of the selected dot.
                    int end = (int) guide_linear.getTag();
                    // Moving from page 0 to page 2 clears dot 0, selects dot 2 and stores 2 as the
                    // new tag.
                    guide_linear.getChildAt(end).setSelected(false);
                    guide_linear.getChildAt(position).setSelected(true);
                    guide_linear.setTag(position);
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // onPageSelected does not fire for the initial page, and page 0 is put into animations
        // only once the pager lays out, so playing it is posted rather than called here.
        guildeVp.post(new Runnable() {
            @Override
            public void run() {
                myViewPagerAdapter.playAnimation(0);
            }
        });
        int size = myViewPagerAdapter.getCount();
        // Each dot is a 10dp square with 10dp margins on both sides; the first starts selected
        // with tag 0, the state the page listener reads.
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                View view = new View(this);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(10), SizeUtils.dp2px(10));
                linearLayoutParams.leftMargin = SizeUtils.dp2px(10);
                linearLayoutParams.rightMargin = SizeUtils.dp2px(10);
                view.setLayoutParams(linearLayoutParams);
                view.setBackgroundResource(R.drawable.select_back_seletor_1);
                if (i == 0) {
                    view.setSelected(true);
                    guide_linear.setTag(i);
                }
                guide_linear.addView(view);
            }
        }
    }

    class GuideAdapter extends PagerAdapter {
        private String[] titles = new String[]{"欢迎来到分好啦", "预约回收", "分类积分", "更多惊喜"};
        private String[] descriptions = new String[]{"一款全面的分类综合APP", "足不出户 回收垃圾", "垃圾分类新玩法 积分享不停", "功能不断升级 垃圾分类就在身边"};
        private String[] animationFiles = new String[]{"guide1.json", "guide2.json", "guide3.json", "guide4.json"};
        /**
         * Filled by instantiateItem and read by playAnimation; a position missing here means its
         * page is not yet created.
         */
        SparseArray<LottieAnimationView> animations = new SparseArray<>();

        @Override
        public int getCount() {
            // Titles and descriptions are read at the same positions, so they must be at least
            // this long.
            return animationFiles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View view = LayoutInflater.from(container.getContext()).inflate(R.layout.guide_iv, container, false);

            LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.lottie_view);

            // Image assets that the animation JSON refers to are loaded from this assets folder.
            lottieAnimationView.setImageAssetsFolder("images");
            lottieAnimationView.setAnimation(animationFiles[position]);
            animations.put(position, lottieAnimationView);
            ((TextView) view.findViewById(R.id.title)).setText(titles[position]);
            ((TextView) view.findViewById(R.id.content)).setText(descriptions[position]);
            container.addView(view);
            return view;
        }

        public void playAnimation(int pos) {
            final LottieAnimationView animationView = animations.get(pos);
            // Skips pages not yet created and pages already animating, so reselecting a page
            // mid-play does not restart it.
            if (animationView != null && !animationView.isAnimating())
                animationView.playAnimation();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is removed; its entry in animations remains.
            container.removeView((View) object);
        }
    }

    @OnClick({R.id.guide_next})
    public void onViewClicked(View view) {
        if (!ClickUtils.clickable(view))
            return;
        switch (view.getId()) {
            case R.id.guide_next:
                // Acts only when the button is shown, which is only on the last page.
                if (view.getVisibility() == View.VISIBLE) {
                    // The flag is written before leaving so the completed guide is recorded.
                    CacheUtils.putBoolean(this, startMainKey, true);
                    Intent intent = new Intent(this, MyCordovaActivity.class);
                    // Clearing the task removes this screen from the back stack, so back from the
                    // main screen does not return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                    finish();
                }
                break;
        }
    }
}
