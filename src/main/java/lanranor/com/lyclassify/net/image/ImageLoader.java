/*
 * Lazily created singleton that loads an image into an ImageView with Glide. load2 forwards to
 * loadImage with DEFAULT, which returns early on any null argument and otherwise dispatches on the
 * ImageType value.
 */
package lanranor.com.lyclassify.net.image;

import static lanranor.com.lyclassify.net.image.ImageConfig.DEFAULT;

import android.content.Context;
import android.support.annotation.IntDef;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 图片加载类
 */

public class ImageLoader {

    private static volatile ImageLoader instance;

    /**
     * Double-checked locking on a volatile field, so one shared instance is created lazily.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void load2(Context context, Object model, ImageView imageView) {
        loadImage(DEFAULT, context, model, imageView);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param model
     * @param imageView
     */
    private void loadImage(@ImageType int imageConfig, Context context, Object model, ImageView imageView) {
        // A null context, model or view makes the call a silent no-op.
        if (context == null || model == null || imageView == null) return;
        // Only DEFAULT has a case, so any other value loads nothing; ImageType has source
        // retention and only lets tooling check that callers pass a listed constant.
        switch (imageConfig) {
            case DEFAULT:
                Glide.with(context)//
                        .load(model)//
                        .into(imageView);
                break;
        }
    }

    /**
     * 枚举图片类型
     */
    @IntDef({DEFAULT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageType {

    }
}
