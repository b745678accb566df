package it.sephiroth.android.library.imagezoom.graphics;

import android.graphics.Bitmap;

/**
 * ImageViewTouch's IBitmapDrawable: a drawable that hands out its bitmap.
 */
public interface IBitmapDrawable {
    Bitmap getBitmap();
}
