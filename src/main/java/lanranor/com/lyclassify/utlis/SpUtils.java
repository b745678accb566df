/*
 * Lazily created singleton around one private SharedPreferences file, read with getLong and
 * written through the Editor that save() returns. getLong and save call init themselves, so an
 * explicit init() is optional. MyApplication's context must be available before first use.
 */
package lanranor.com.lyclassify.utlis;

import android.content.Context;
import android.content.SharedPreferences;

import lanranor.com.lyclassify.app.MyApplication;

/**
 * SharedPreferences 工具(单例)
 * 用法: SpUtils.newInstance().init().getLong(key);
 * SpUtils.newInstance().init().save().put(key, value).commit();
 */
public class SpUtils {

    /** 默认的配置文件名 */
    private static final String SP_NAME = "lyclassify_sp";

    private static SpUtils spUtils;
    private SharedPreferences sp;

    private SpUtils() {
    }

    //单例
    public static SpUtils newInstance() {
        // The unlocked check skips synchronization once the instance exists, and the locked check
        // stops two threads from creating separate instances.
        if (spUtils == null) {
            synchronized (SpUtils.class) {
                if (spUtils == null) {
                    spUtils = new SpUtils();
                }
            }
        }
        return spUtils;
    }

    /**
     * 用应用的 Context 打开默认配置文件
     */
    public SpUtils init() {
        if (sp == null) {
            // Opened once and reused for every later call.
            sp = MyApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return this;
    }

    /**
     * 没有存过时返回0
     */
    public long getLong(String key) {
        return init().sp.getLong(key, 0L);
    }

    /**
     * 开始一次写入, 最后调用 commit()
     */
    public Editor save() {
        return new Editor(init().sp.edit());
    }

    public static class Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor put(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        /**
         * 同步写入
         *
         * @return 是否写入成功
         */
        public boolean commit() {
            // Blocks until the write is stored and reports whether it succeeded; every put since
            // save() goes into this one commit.
            return editor.commit();
        }
    }
}
