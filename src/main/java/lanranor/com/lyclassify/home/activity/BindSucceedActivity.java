package lanranor.com.lyclassify.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 绑定成功: shown after BindActivity's request (started for result 0x13). Its button, like back,
 * answers 0x14, on which BindActivity returns to the screen that opened it.
 */
public class BindSucceedActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setText("绑定成功");
        Button done = new Button(this);
        done.setId(android.R.id.button1);
        done.setText("完成");
        done.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                onBackPressed();
            }
        });
        layout.addView(text);
        layout.addView(done);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        setResult(0x14);
        finish();
    }
}
