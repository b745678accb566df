/*
 * Supplies Matisse's ImageEngine with Glide loaders. The picker calls the two thumbnail methods
 * for its grid and the two image methods for its preview, and it reads supportAnimatedGif to
 * decide whether GIFs may animate. Each request is started through Glide.with on the given
 * Context, so Glide ties it to that context's lifecycle.
 */
package lanranor.com.lyclassify.utlis.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse 图片选择器的图片加载引擎, 用 Glide 加载
 */
public class LyhjEngine implements ImageEngine {

    /**
     * 网格缩略图: 居中裁剪成 resize x resize
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap decodes a single still frame, which also gives GIFs a static thumbnail.
        // override together with centerCrop fills a square tile. Example: resize 200 gives a
        // 200x200 tile.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }

    /**
     * GIF 的缩略图只取第一帧
     */
    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        loadThumbnail(context, resize, placeholder, imageView, uri);
    }

    /**
     * 预览大图: 按比例缩放到 resizeX x resizeY 以内
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Without asBitmap or asGif, Glide chooses the decoder from the data itself. fitCenter
        // keeps the aspect ratio inside resizeX x resizeY, and HIGH priority puts the preview
        // ahead of queued thumbnails.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    /**
     * 预览 GIF 大图, 播放动画
     */
    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif yields an animated GIF drawable, so the preview plays the animation.
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Tells Matisse that animated GIF display is supported, which matches the asGif loading in
        // loadGifImage.
        return true;
    }
}
