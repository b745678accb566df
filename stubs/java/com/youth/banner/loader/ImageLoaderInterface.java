// Stand-in for the Banner library (com.youth.banner), which no registry serves: only what this app calls, written from its callers.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/** Makes the view of one banner page and loads an image (url, resource id, ...) into it. */
public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
