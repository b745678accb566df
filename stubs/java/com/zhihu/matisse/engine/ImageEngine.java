// Stand-in for Matisse (com.zhihu.matisse), which no registry serves: only what this app calls, written from its callers.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads images into the picker's views; the app supplies its own (utlis/photo/LyhjEngine).
 * The picker grid calls loadThumbnail / loadGifThumbnail. The other methods are here so an engine written
 * against the full interface can override them; by default they fall back to the thumbnail loader.
 */
public interface ImageEngine {
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    default void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        loadThumbnail(context, resize, placeholder, imageView, uri);
    }

    default void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        loadThumbnail(context, Math.max(resizeX, resizeY), null, imageView, uri);
    }

    default void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        loadImage(context, resizeX, resizeY, imageView, uri);
    }

    default boolean supportAnimatedGif() {
        return false;
    }
}
