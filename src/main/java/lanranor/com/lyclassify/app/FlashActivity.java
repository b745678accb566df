/*
 * Splash ad screen: it loads the ad image from the "flash" extra and counts down on the skip
 * label. It moves on to the next page when the count ends, when the skip label is tapped or when
 * the image is touched. A touch also posts a click report with the screen coordinates and device
 * details. Every exit goes through leave, so goNext runs only once and the countdown stops.
 */
package lanranor.com.lyclassify.app;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.bean.FlashBean2;
import lanranor.com.lyclassify.app.bean.FlashClickRequest;
import lanranor.com.lyclassify.base.Base2Activity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.utlis.SystemUtils;

/**
 * 闪屏广告页：倒计时结束或跳过后进入下一页，点击广告上报
 */
public class FlashActivity extends Base2Activity {
    /**
     * Number of seconds shown before the screen leaves on its own.
     */
    private static final int SHOW_SECONDS = 3;
    private final Handler handler = new Handler();
    private TextView skipView;
    private int secondsLeft = SHOW_SECONDS;
    /**
     * Set on the first exit, so a late timer tick or a second tap cannot open the next page twice.
     */
    private boolean left;

    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // The runnable runs once a second. With SHOW_SECONDS 3 the label reads 3, then 2, then
            // 1, and the fourth run, about three seconds in, leaves.
            if (secondsLeft <= 0) {
                leave();
                return;
            }
            skipView.setText("跳过 " + secondsLeft);
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash;
    }

    @Override
    protected void initData() {
        // The "flash" extra is required, because data is dereferenced right away by the image load
        // and the click report.
        final FlashBean2.DataBean data = (FlashBean2.DataBean) getIntent().getSerializableExtra("flash");
        ImageView imageView = (ImageView) findViewById(R.id.flash_image);
        skipView = (TextView) findViewById(R.id.flash_skip);
        Glide.with(this).load(data.getZstp()).into(imageView);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger lift counts as a click; returning true consumes the whole
                // gesture.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The position is sent as raw screen coordinates joined by a comma, e.g.
                    // "540.0,960.0".
                    reportClick(data, event.getRawX() + "," + event.getRawY());
                    leave();
                }
                return true;
            }
        });
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });
        // The first tick runs at once, so the starting count shows immediately.
        handler.post(countDown);
    }

    //上报广告点击
    private void reportClick(FlashBean2.DataBean data, String position) {
        FlashClickRequest request = new FlashClickRequest();
        request.setFlashscreenpageid(data.getFlashscreenpageid());
        request.setGglx(data.getGglx());
        request.setSpylx(data.getSpylx());
        request.setPmzb(position);
        request.setPmfbl(SystemUtils.obtainRp(this));
        request.setWllx(SystemUtils.obtainNetType(this));
        request.setKhdjx(SystemUtils.obtainPhotoType());
        // Posted without a callback, and leave runs right after without waiting for the response.
        HttpRequests.postJson(this, false, ApiUrls.flashScreenClickUrl, getGson().toJson(request), null);
    }

    private void leave() {
        if (!left) {
            left = true;
            handler.removeCallbacks(countDown);
            goNext();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so the runnable cannot run after the activity is destroyed.
        handler.removeCallbacks(countDown);
    }
}
