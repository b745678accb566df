// Stand-in for the Baidu face SDK's capture screen (com.baidu.idl.face), which no registry serves: a plain stand-in, no camera or face engine.
package com.baidu.idl.face;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Answers the action "com.baidu.idl.face" (declared in the app manifest with the default category): the user
 * passes the check (RESULT_OK) or cancels it (RESULT_CANCELED, as backing out does).
 */
public class FaceCheckActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        buttons.addView(button("通过", RESULT_OK));
        buttons.addView(button("取消", RESULT_CANCELED));
        setContentView(buttons);
    }

    private Button button(String text, int result) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> {
            setResult(result);
            finish();
        });
        return button;
    }
}
