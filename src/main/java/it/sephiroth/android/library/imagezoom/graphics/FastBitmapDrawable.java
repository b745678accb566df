/*
 * Wraps one Bitmap as a Drawable that paints it unscaled at the canvas origin through a single
 * Paint, which has dithering and bitmap filtering on. Alpha, color filter and anti-alias settings
 * all go to that Paint, so each one applies to every later draw. The constructor reads the
 * intrinsic and minimum sizes from the bitmap once, and they stay fixed afterwards, even when
 * setBitmap swaps in a bitmap of another size.
 */
package it.sephiroth.android.library.imagezoom.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class FastBitmapDrawable extends Drawable implements IBitmapDrawable {
    // intrinsic width of the bitmap
    protected int mIntrinsicWidth;
    // intrinsic height of the bitmap
    protected int mIntrinsicHeight;
    // paint used to draw the bitmap
    protected Paint mPaint;
    // the drawn bitmap
    protected Bitmap mBitmap;

    /**
     * A null bitmap gives a 0x0 drawable, and draw then paints nothing.
     */
    public FastBitmapDrawable(Bitmap bitmap) {
        mBitmap = bitmap;

        if (bitmap != null) {
            mIntrinsicWidth = bitmap.getWidth();
            mIntrinsicHeight = bitmap.getHeight();
        } else {
            mIntrinsicWidth = 0;
            mIntrinsicHeight = 0;
        }

        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
    }

    /**
     * Only the reference is replaced; the sizes recorded by the constructor are kept and no redraw
     * is requested.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * The Resources argument is not read. When the stream cannot be decoded, BitmapFactory returns
     * null, which leads to the empty 0x0 case.
     */
    public FastBitmapDrawable(Resources res, InputStream is) {
        this(BitmapFactory.decodeStream(is));
    }

    @Override
    public void draw(Canvas canvas) {
        // Recycled bitmaps are skipped because drawing one makes Canvas throw.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            canvas.drawBitmap(mBitmap, 0f, 0f, mPaint);
        }
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the bitmap's real alpha, so callers never treat the
        // area behind it as hidden.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public int getIntrinsicWidth() {
        return mIntrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mIntrinsicHeight;
    }

    @Override
    public int getMinimumWidth() {
        return mIntrinsicWidth;
    }

    @Override
    public int getMinimumHeight() {
        return mIntrinsicHeight;
    }

    /**
     * invalidateSelf asks the host callback for a redraw, so the change in edge smoothing shows at
     * once.
     */
    public void setAntiAlias(boolean value) {
        mPaint.setAntiAlias(value);
        invalidateSelf();
    }

    @Override
    public Bitmap getBitmap() {
        return mBitmap;
    }

    public Paint getPaint() {
        return mPaint;
    }
}
