package it.sephiroth.android.library.imagezoom.a;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * Drawable that paints one bitmap at its natural size from the top-left corner, using a dithered,
 * bitmap-filtering paint.
 */
public class a_2 extends Drawable implements b_2 {
    // intrinsic width of the bitmap
    protected int c;
    // intrinsic height of the bitmap
    protected int d;
    // paint used to draw the bitmap
    protected Paint b;
    // the drawn bitmap
    protected Bitmap a;

    /**
     * A null bitmap gives an intrinsic size of 0 x 0, and draw then paints nothing.
     */
    public a_2(Bitmap bitmap) {
        a = bitmap;

        if (bitmap != null) {
            c = bitmap.getWidth();
            d = bitmap.getHeight();
        } else {
            c = 0;
            d = 0;
        }

        b = new Paint();
        b.setDither(true);
        b.setFilterBitmap(true);
    }

    /**
     * Width and height keep the values set in the constructor.
     */
    public void a(Bitmap bitmap) {
        a = bitmap;
    }

    public a_2(Resources res, InputStream is) {
        this(BitmapFactory.decodeStream(is));
    }

    @Override
    public void draw(Canvas canvas) {
        // A recycled bitmap cannot be drawn by a Canvas, so it is skipped.
        if (a != null && !a.isRecycled()) {
            canvas.drawBitmap(a, 0f, 0f, b);
        }
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, since the alpha can be lowered through setAlpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        b.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        b.setColorFilter(cf);
    }

    @Override
    public int getIntrinsicWidth() {
        return c;
    }

    @Override
    public int getIntrinsicHeight() {
        return d;
    }

    @Override
    public int getMinimumWidth() {
        return c;
    }

    @Override
    public int getMinimumHeight() {
        return d;
    }

    /**
     * Invalidates so the next draw picks up the new anti-alias setting.
     */
    public void a(boolean value) {
        b.setAntiAlias(value);
        invalidateSelf();
    }

    @Override
    public Bitmap a() {
        return a;
    }

    public Paint b() {
        return b;
    }
}
