/*
 * Shows messages through one Toast kept in a static field. A new message replaces the text and
 * duration of that toast instead of queuing another one. A second static Toast shows a full-screen
 * custom layout with one line of text. The resource-id overloads resolve their text through
 * MyApplication.getContext() and then delegate.
 */
package lanranor.com.lyclassify.utlis;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.MyApplication;

/**
 * 定义Toast工具类
 */
public class ToastUtil {


    private static Toast toast = null;
    private static Toast toast2 = null;

    private static Toast initToast(CharSequence message, int duration) {
        // Only the first call builds the toast with makeText; later calls update that same
        // instance.
        if (null == toast) {
            toast = Toast.makeText(MyApplication.getContext(), message, duration);
        } else {
            toast.setText(message);
            toast.setDuration(duration);
        }
        return toast;
    }

    public static void showShort(CharSequence message) {
        initToast(message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int strResId) {
        initToast(MyApplication.getContext().getResources().getText(strResId), Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence message) {
        initToast(message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int strResId) {
        initToast(MyApplication.getContext().getResources().getText(strResId), Toast.LENGTH_LONG).show();
    }

    public static void show(CharSequence message, int duration) {
        initToast(message, duration).show();
    }

    public static void show(int strResId, int duration) {
        initToast(MyApplication.getContext().getResources().getText(strResId), duration).show();
    }

    public static Toast showToastDialog(String tvStr){
        if (toast2 == null){
            toast2 = new Toast(MyApplication.getContext());
        }

        // A fresh view is inflated on each call and replaces the previous one; a null or empty
        // string shows blank text.
        View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.dialog_transparent, null);
        TextView tv = (TextView) view.findViewById(R.id.tipTextView);
        tv.setText(TextUtils.isEmpty(tvStr)?"":tvStr);

        toast2.setView(view);
        // Gravity.FILL stretches the toast to cover the whole screen.
        toast2.setGravity(Gravity.FILL, 0, 0);
        toast2.show();

        return toast2;
    }
}
