/*
 * Opens the Matisse image picker for an activity and reads its result back. The caller starts it
 * with a request code and later passes the returned resultCode and Intent to one of the obtain
 * methods, from onActivityResult.
 */
package lanranor.com.lyclassify.utlis.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

public class PhotoUtils {
    /**
     * The photograph flag turns on both counted selection and camera capture. num caps how many
     * images can be selected.
     */
    public static void openPhoto(Activity activity, boolean photograph, int num, int code) {
        SelectionCreator imagePromiseMatisse = Matisse.from(activity).choose(MimeType.ofImage()).countable(photograph).thumbnailScale(0.85f).restrictOrientation(-1).imageEngine(new LyhjEngine()).maxSelectable(num);
        if (photograph) {
            //photograph mode
            imagePromiseMatisse.capture(true).captureStrategy(new CaptureStrategy(true, "lanranor.com.lyclassify.Fileprovider"));
        }
        imagePromiseMatisse.forResult(code);
    }

    public static List<Uri> obtainResult(int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as the user cancelling, returns null instead of a
        // list, so callers must check for null.
        if (resultCode == Activity.RESULT_OK) {
            return Matisse.obtainResult(data);
        }
        return null;
    }

    public static List<String> obtainPathResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            return Matisse.obtainPathResult(data);
        }
        return null;
    }
}
