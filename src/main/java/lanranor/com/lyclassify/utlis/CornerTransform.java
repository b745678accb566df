/*
 * Glide transformation that center-crops a bitmap to the requested size and redraws it with
 * rounded corners, optionally leaving chosen corners square. transform does the drawing, while
 * key() folds the radius and the four corner flags into one string that drives updateDiskCacheKey
 * and hashCode. Glide therefore treats transforms with equal settings as the same cache entry. The
 * corner flags should be set before the transform is handed to Glide, since they are part of that
 * identity.
 */
package lanranor.com.lyclassify.utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换: 先居中裁剪到目标大小, 再把四个角切成圆角;
 * 用 setExceptCorner 可以让某几个角保持直角
 */
public class CornerTransform extends BitmapTransformation {

    private static final String ID = "lanranor.com.lyclassify.utlis.CornerTransform";

    /** 圆角半径(px) */
    private final float radius;
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    /**
     * @param context 上下文(保留与调用方一致的写法)
     * @param radius  圆角半径, 单位px
     */
    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * 设置哪些角不做圆角处理, true 表示该角保持直角
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // 先居中裁剪, 保证圆角画在最终显示的边上
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();

        // An ARGB_8888 bitmap has an alpha channel, and setting hasAlpha on a reused pool bitmap
        // makes sure the cut-away corners stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The result is the same size as the cropped source, so the clamped shader lays each
        // source pixel on the same position.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // 整张图画成圆角
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

        // 不需要圆角的角再用直角补上
        float r = Math.min(radius, Math.min(width, height) / 2f);
        // r keeps each square patch within half the shorter side; for example, a 100x60 bitmap
        // with radius 40 gives r = 30, so each patch is 30x30 and no two overlap. Painting with
        // the same shader refills that corner with source pixels, undoing the rounding there.
        if (exceptLeftTop) {
            canvas.drawRect(0, 0, r, r, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - r, 0, width, r, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - r, r, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - r, height - r, width, height, paint);
        }
        canvas.setBitmap(null);
        // Only an intermediate bitmap produced by centerCrop goes back to the pool; the input
        // bitmap is not released here.
        if (source != toTransform) {
            pool.put(source);
        }
        return result;
    }

    private String key() {
        return ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Compares the same fields that key() uses, keeping equals consistent with hashCode and
        // the disk cache key.
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        return radius == other.radius
                && exceptLeftTop == other.exceptLeftTop
                && exceptRightTop == other.exceptRightTop
                && exceptLeftBottom == other.exceptLeftBottom
                && exceptRightBottom == other.exceptRightBottom;
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
