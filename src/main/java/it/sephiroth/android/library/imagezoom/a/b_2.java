package it.sephiroth.android.library.imagezoom.a;

import android.graphics.Bitmap;

/**
 * ImageViewTouch's IBitmapDrawable: a drawable that hands out its bitmap (a() is getBitmap).
 */
public interface b_2 {
    Bitmap a();
}
