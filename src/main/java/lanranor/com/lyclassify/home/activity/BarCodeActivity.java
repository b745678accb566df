/*
 * Displays a barcode drawn from the "BarCodeValue" intent extra, sized from the screen's shorter
 * side, together with an instructions panel. Tapping the barcode closes the screen, and tapping
 * the button hides only the instructions.
 */
package lanranor.com.lyclassify.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

/**
 * 条形码界面
 */
public class BarCodeActivity extends Activity {

    private String barCodeValue;
    @Bind(R.id.barCode_iv_barCode)
    ImageView barCodeIvBarCode;
    @Bind(R.id.barCode_ll_barCodeParent)
    LinearLayout barCodeLlBarCodeParent;
    @Bind(R.id.barCode_btn_iKnow)
    Button barCodeBtnIKnow;
    @Bind(R.id.barCode_ll_iKnowParent)
    LinearLayout barCodeLlIKnowParent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code);
        // Binding must follow setContentView, because the views it looks up come from that layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // If there is no intent, barCodeValue stays null and null is what reaches
            // createBarCode.
            barCodeValue = intent.getStringExtra("BarCodeValue");
        }

        // Both panels are made visible here whatever the layout sets.
        barCodeLlBarCodeParent.setVisibility(View.VISIBLE);
        barCodeLlIKnowParent.setVisibility(View.VISIBLE);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Using the shorter side keeps the size the same in either orientation; for 1080 by 1920
        // pixels, minSize is 1080 and minSize / cut is 360.
        int minSize = dm.heightPixels < dm.widthPixels ? dm.heightPixels : dm.widthPixels;

        double longDivideShort = 3.625;


        int cut = 3;//取短边的三分之一

        // The size argument is a third of the short side, and longDivideShort is passed as the
        // width-to-height ratio.
        Bitmap barCode = com.lyzh.zxing_library.activity.CodeCreator.createBarCode(barCodeValue,
                minSize / cut,
                longDivideShort,//宽高比
                true
        );

        barCodeIvBarCode.setImageBitmap(barCode);

        BarCodeClickListener listener = new BarCodeClickListener();
        barCodeIvBarCode.setOnClickListener(listener);
        barCodeBtnIKnow.setOnClickListener(listener);
    }


    /**
     * One listener serves both views and tells them apart by view id.
     */
    private class BarCodeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.barCode_iv_barCode://点击条形码，结束BarCodeActivity
                    finish();
                    break;
                case R.id.barCode_btn_iKnow://我知道了，隐藏使用说明
                    barCodeLlIKnowParent.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
