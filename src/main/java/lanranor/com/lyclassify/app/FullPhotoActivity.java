/*
 * Full-screen viewer that pages through a list of image paths passed in the launching intent,
 * opening at a chosen index and showing a 'current / total' counter. initView reads the index and
 * the paths from the data bundle. initContent builds one ImageView per path, loading each with
 * Glide, and serves them from a pager adapter.
 */
package lanranor.com.lyclassify.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.SimpleBaseActivity;

public class FullPhotoActivity extends SimpleBaseActivity {
	
	
	@Bind(R.id.vp_photo)
	ViewPager mVpPhoto;
	@Bind(R.id.tv_guide)
	TextView mTvGuide;
	/**
	 * One ImageView per image path, in the same order, built once and reused by the adapter.
	 */
	List<View> pageViews;
	
	ArrayList<String> imagePaths;
	
	int selectedIndex;
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_full_photo;
	}
	
	/**
	 * Relies on imagePaths having been set by initView, so that method has to run first.
	 */
	@Override
	protected void initContent() {
		pageViews = new ArrayList<>();
		
		for (int i = 0; i < imagePaths.size(); i++) {
			ImageView iv = new ImageView(mContext);
			ViewPager.LayoutParams layout = new ViewPager.LayoutParams();
			iv.setLayoutParams(layout);
			iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			Glide.with(mContext)
					.asBitmap()
					.load(imagePaths.get(i))
					.placeholder(R.drawable.defaul_doing)
					.error(R.drawable.defaul_doing)
					.into(iv);
			pageViews.add(iv);
		}
		
		
		// Pages are kept in pageViews, so destroyItem only detaches a view and instantiateItem
		// re-adds the same instance. isViewFromObject works because the page view itself is the
		// key.
		mVpPhoto.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pageViews.size();
			}
			
			@Override
			public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
				return view == object;
			}
			
			@Override
			public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
				container.removeView(pageViews.get(position));
			}
			
			@NonNull
			@Override
			public Object instantiateItem(@NonNull ViewGroup container, int position) {
				container.addView(pageViews.get(position));
				return pageViews.get(position);
			}
		});
		mVpPhoto.setCurrentItem(selectedIndex);
		mVpPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageSelected(int position) {
				// The counter is 1-based: position 0 of 5 images reads '1 / 5'.
				String tvGuiStr = (position + 1) + " / " + imagePaths.size();
				mTvGuide.setText(tvGuiStr);
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		
	}
	
	@Override
	protected void initView() {
		super.initView();
		
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("data")) {
			Bundle bundle = intent.getBundleExtra("data");
			
			selectedIndex = bundle.getInt("index");
			imagePaths = bundle.getStringArrayList("imagesPath");
			
			// Same 1-based counter for the opening page; for example, index 2 with 4 paths reads
			// '3 / 4'.
			String tvGuiStr = (selectedIndex + 1) + " / " + imagePaths.size();
			mTvGuide.setText(tvGuiStr);
			
		}
		
	}
}
