// Stand-in for Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what this app calls, written from its callers.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

/** Same map view as MapView (this stand-in has no separate texture-backed surface). */
public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
