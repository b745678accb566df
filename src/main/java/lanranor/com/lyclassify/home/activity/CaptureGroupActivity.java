package lanranor.com.lyclassify.home.activity;

import com.lyzh.zxing_library.activity.CaptureActivity;

/**
 * 扫描群组二维码: the scanner for a group's code (ClassifyGroup, GroupInfo, GroupMembers start it
 * for result 1). It answers as the scanner does: result_type 1 with result_string, 2 when the
 * code could not be read.
 */
public class CaptureGroupActivity extends CaptureActivity {
}
