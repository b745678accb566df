// Stand-in for the vendor QR/bar code module com.lyzh.zxing_library, which no registry serves: only what this app calls, written from its callers.
package com.lyzh.zxing_library.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The code scanner, without a camera: the code a camera would read is handed in the launching
 * Intent as the string extra "result_string". It finishes at once with RESULT_OK and the extras
 * "result_type" (1 = decoded, 2 = could not decode: an empty code) and "result_string".
 * Without the extra nothing was scanned, as when the user backs out: RESULT_CANCELED, no data.
 */
public class CaptureActivity extends Activity {

    private static final String RESULT_TYPE = "result_type";
    private static final String RESULT_STRING = "result_string";
    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_FAILED = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra(RESULT_STRING);
        if (code == null) {
            setResult(RESULT_CANCELED);
        } else {
            Bundle bundle = new Bundle();
            if (code.isEmpty()) {
                bundle.putInt(RESULT_TYPE, RESULT_FAILED);
                bundle.putString(RESULT_STRING, "");
            } else {
                bundle.putInt(RESULT_TYPE, RESULT_SUCCESS);
                bundle.putString(RESULT_STRING, code);
            }
            Intent data = new Intent();
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
