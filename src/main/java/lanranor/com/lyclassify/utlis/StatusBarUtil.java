/*
 * Switches the status bar to dark icons and sets its color. StatusBarLightMode uses the platform
 * flag on Android 6.0 and later; on older systems it tries two vendor-specific reflection paths in
 * turn, returning which one took effect. setStatusBarColor paints the bar and, on 6.0 and later,
 * chooses dark or light icons from the color's brightness through the same flag helper.
 */
package lanranor.com.lyclassify.utlis;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具: 白底黑字(亮色模式)与状态栏颜色
 */
public class StatusBarUtil {

    /** 没有可用的亮色模式 */
    private static final int TYPE_NONE = 0;
    /** 通过 Android 6.0 的 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR */
    private static final int TYPE_ANDROID_M = 1;
    /** 通过小米 MIUI 的 extraFlags */
    private static final int TYPE_MIUI = 2;
    /** 通过魅族 Flyme 的 meizuFlags */
    private static final int TYPE_FLYME = 3;

    private StatusBarUtil() {
    }

    /**
     * 状态栏亮色模式(白底黑字)
     *
     * @return 生效的方式, TYPE_NONE 表示系统不支持
     */
    public static int StatusBarLightMode(Activity activity) {
        Window window = activity.getWindow();
        // On 6.0 and later the vendor paths are never tried.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setLightStatusBarFlag(window, true);
            return TYPE_ANDROID_M;
        }
        if (MIUISetStatusBarLightMode(window, true)) {
            return TYPE_MIUI;
        }
        if (FlymeSetStatusBarLightMode(window, true)) {
            return TYPE_FLYME;
        }
        return TYPE_NONE;
    }

    /**
     * 魅族 Flyme 的状态栏图标深浅设置, 其他系统上什么也不做
     *
     * @param dark true为黑色图标, false为白色图标
     * @return 是否设置成功(只有 Flyme 上才会成功)
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The bit is read from a static field and then set or cleared in the per-window flags,
            // leaving other bits as they were; setAttributes applies the changed params.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            value = dark ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            // 不是 Flyme
            return false;
        }
    }

    /**
     * 小米 MIUI 的状态栏图标深浅设置, 其他系统上什么也不做
     */
    private static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask, so only the dark-mode bit changes; passing 0 as the
            // value clears it.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            // 不是 MIUI
            return false;
        }
    }

    /**
     * 设置状态栏颜色(5.0以上), 浅色背景时同时切换为黑色图标
     *
     * @param colorId 颜色资源id, 如 R.color.white
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        int color = ContextCompat.getColor(activity, colorId);
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The window must draw system bar backgrounds and must not be translucent for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setLightStatusBarFlag(window, isLightColor(color));
        }
    }

    private static void setLightStatusBarFlag(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            // Only the light-status-bar bit is changed; any other system UI flags already on the
            // decor view are kept.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 按亮度(0.299R+0.587G+0.114B)判断是否浅色
     */
    private static boolean isLightColor(int color) {
        double luma = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        // White gives 255 and is light, so the icons turn dark; pure red gives about 76 and keeps
        // light icons; a gray of 160 sits exactly on the threshold and counts as light.
        return luma >= 160;
    }
}
