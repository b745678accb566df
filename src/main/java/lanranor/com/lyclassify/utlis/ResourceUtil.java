package lanranor.com.lyclassify.utlis;

import android.util.Log;

import java.lang.reflect.Field;

/**
 * 按名字取资源id
 */
public class ResourceUtil {

    private static final String TAG = "ResourceUtil";

    private ResourceUtil() {
    }

    /**
     * 通过反射从 R 的内部类里按名字取资源id
     *
     * @param clazz 如 R.drawable.class
     * @param name  资源名, 如 "a0101"
     * @return 资源id, 没有这个名字时返回0
     */
    public static int getResIdByString(Class<?> clazz, String name) {
        if (clazz == null || name == null) {
            return 0;
        }
        try {
            Field field = clazz.getField(name);
            return field.getInt(null);
        } catch (Exception e) {
            Log.w(TAG, "no resource " + clazz.getSimpleName() + "." + name);
            return 0;
        }
    }
}
