/*
 * Thin wrapper over one private SharedPreferences file named by ConfigUtils.oss. with builds a
 * reader, edit hands out a chainable Editor, and writes are stored only when commite is called on
 * that Editor.
 */
package com.example.oss.config;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    private SharedPreferences sp;

    private SpUtils(Context context) {
        // The application context is used, so the wrapper does not keep an Activity alive.
        sp = context.getApplicationContext().getSharedPreferences(ConfigUtils.oss, Context.MODE_PRIVATE);
    }

    public static SpUtils with(Context context) {
        return new SpUtils(context);
    }

    public String getString(String key) {
        // A missing key reads as an empty string, never null.
        return sp.getString(key, "");
    }

    public long getLong(String key) {
        // A missing key reads as 0.
        return sp.getLong(key, 0);
    }

    public Editor edit() {
        return new Editor(sp.edit());
    }

    public static class Editor {

        private SharedPreferences.Editor editor;

        private Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor put(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        public Editor put(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        /**
         * Writes synchronously through commit and returns whether they were stored; puts made
         * without this call are not persisted.
         */
        public boolean commite() {
            return editor.commit();
        }
    }

}
