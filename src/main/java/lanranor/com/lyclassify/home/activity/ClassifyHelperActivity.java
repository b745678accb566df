/*
 * Home screen of the classification helper, with an auto-playing three-image banner, a search bar,
 * four category images and a back button. A click on the search bar opens ClassifySearchActivity.
 * A click on a category opens QueryHandClassifyResultActivity with the category key in the "args"
 * extra. Both are started with request code 0x30. When a started screen returns result code 0x30,
 * that result is passed on to this screen's caller and this screen closes.
 */
package lanranor.com.lyclassify.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.loader.BannerImageLoader;
import lanranor.com.lyclassify.base.SimpleBaseActivity;

public class ClassifyHelperActivity extends SimpleBaseActivity {
  @Bind(R.id.textView2) TextView mTextView2;
  @Bind(R.id.iv_kitchen_garbage) ImageView mIvKitchenGarbage;
  @Bind(R.id.iv_recyclable) ImageView mIvRecyclable;
  @Bind(R.id.iv_other) ImageView mIvOther;
  @Bind(R.id.iv_hazardous_waste) ImageView mIvHazardousWaste;
  @Bind(R.id.rl_search) RelativeLayout mRlSearch;
  @Bind(R.id.banner) Banner banner;
  @Bind(R.id.iv_back) ImageView mIvBack;

  @Override protected int getLayoutId() {
    return R.layout.activity_classify_helper;
  }

  /**
   * ButterKnife.bind needs the layout's views, so it comes after super.onCreate, which must have
   * set the content view by then.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  /**
   * banner must already be bound when this runs. The three drawable ids are handed to
   * BannerImageLoader to display.
   */
  @Override protected void initContent() {
    List<Integer> list = new ArrayList<>();
    list.add(R.drawable.icon_classsify_query1);
    list.add(R.drawable.icon_classsify_query2);
    list.add(R.drawable.icon_classsify_query3);
    banner.setImages(list).setImageLoader(new BannerImageLoader()).start();
  }

  /**
   * Auto-play starts here and stops in onStop, so the banner does not scroll while the screen is
   * hidden.
   */
  @Override protected void onStart() {
    super.onStart();
    banner.startAutoPlay();
  }

  @Override protected void onStop() {
    super.onStop();
    banner.stopAutoPlay();
  }

  @OnClick({ R.id.iv_back, R.id.rl_search, R.id.iv_kitchen_garbage, R.id.iv_recyclable, R.id.iv_other, R.id.iv_hazardous_waste })
  public void onViewClicked(View view) {
    // Built for every click, but only sent for the four category images.
    Intent intent = new Intent(this, QueryHandClassifyResultActivity.class);
    switch (view.getId()) {
      case R.id.iv_back://返回
        goBack();
        break;
      case R.id.rl_search://搜索
        Intent searchIntent = new Intent(this, ClassifySearchActivity.class);
        startActivityForResult(searchIntent, 0x30);
        break;
      case R.id.iv_kitchen_garbage://厨余垃圾
        intent.putExtra("args", "kitchen_garbage");
        startActivityForResult(intent, 0x30);
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
        break;
      case R.id.iv_recyclable://可回收物
        intent.putExtra("args", "recyclable");
        startActivityForResult(intent, 0x30);
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
        break;
      case R.id.iv_other://其他垃圾
        intent.putExtra("args", "other");
        startActivityForResult(intent, 0x30);
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
        break;
      case R.id.iv_hazardous_waste://有害垃圾
        intent.putExtra("args", "hazardous_waste");
        startActivityForResult(intent, 0x30);
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
        break;

    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the result code is checked, not the request code. For example, a child that finishes
    // with result 0x30 and some data makes this screen set 0x30 with the same data and finish. A
    // cancelled child (result 0) leaves this screen open.
    if (resultCode == 0x30) {
      setResult(0x30, data);
      finish();
    }
  }
}
