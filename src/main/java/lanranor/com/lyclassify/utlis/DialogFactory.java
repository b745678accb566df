/*
 * Builds and shows custom-styled message dialogs with one or two buttons, sized to a fraction of
 * the screen width. Each button runs the caller's listener, if any, and then dismisses the dialog.
 * The shown dialog is returned so callers can also dismiss it themselves.
 */
package lanranor.com.lyclassify.utlis;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import lanranor.com.lyclassify.R;

public class DialogFactory {

    public static final int DIALOG_TYPE_CONFIRM = 0;
    public static final int DIALOG_TYPE_TIP = 1;
    public static final int DIALOG_TYPE_LOADING = 2;


    public static Dialog getSingleConfirmDialog(final Activity activity, String content,
                                                final View.OnClickListener onClickListener) {
        // R.style.custom_dialog supplies the theme; this dialog keeps the Dialog defaults for
        // outside taps and the back key.
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);

        View convertView = LayoutInflater.from(activity).inflate(R.layout.dialog_single_common, null);
        dialog.setContentView(convertView);
        final TextView tvContent = (TextView) convertView.findViewById(R.id.dialog_msg);
        // A null content leaves whatever text the layout defines.
        if (content != null)
            tvContent.setText(content);
        TextView tvButton = (TextView) convertView.findViewById(R.id.dialog_ok_btn);
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog showing; a null
                // listener just closes it.
                if (onClickListener != null)
                    onClickListener.onClick(v);

                dialog.dismiss();
            }
        });
        dialog.show();
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Resizes the already shown window to 65% of the display width, for example 702 px on a
        // 1080 px wide screen; the height is left as the window has it.
        lp.width = (int) (display.getWidth() * 0.65); // 改成你想要的宽度
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    public static Dialog getConfirmDialog(final Activity activity, String content,
                                          final View.OnClickListener onRightListener, final View.OnClickListener onLeftListener) {
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        // Outside taps do not close this dialog, but the back key can still cancel it, and then
        // neither listener runs.
        dialog.setCanceledOnTouchOutside(false);
        View convertView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm_common, null);
        dialog.setContentView(convertView);
        final TextView tvContent = (TextView) convertView.findViewById(R.id.dialog_msg);
        if (content != null)
            tvContent.setText(content);
        TextView tvButton = (TextView) convertView.findViewById(R.id.dialog_ok_btn);
        TextView tvCancel = (TextView) convertView.findViewById(R.id.dialog_cancel_btn);
        // The cancel button maps to onLeftListener and the OK button to onRightListener.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLeftListener != null)
                    onLeftListener.onClick(v);

                dialog.dismiss();
            }
        });
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightListener != null)
                    onRightListener.onClick(v);

                dialog.dismiss();
            }
        });
        dialog.show();
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 75% of the display width, for example 810 px on a 1080 px wide screen.
        lp.width = (int) (display.getWidth() * 0.75); // 改成你想要的宽度
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }
}
