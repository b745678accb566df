// Stand-in for Umeng share SDK (com.umeng.socialize), which no registry serves: only what this app calls, written from its callers.
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share: either a drawable resource or an image URL. */
public class UMImage {
    private final Context context;
    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.context = context;
        this.resId = 0;
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
