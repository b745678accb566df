package lanranor.com.lyclassify.home.activity;

import com.lyzh.zxing_library.activity.CaptureActivity;

/**
 * 扫描用户付款码: the cashier's scanner (MerchantManageActivity starts it for result 1 with the
 * shop's "userid"). It answers as the scanner does: result_type 1 with result_string, 2 when the
 * code could not be read.
 */
public class CaptureCodeActivity extends CaptureActivity {
}
