// Stand-in for Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what this app calls, written from its callers.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Description of a circle: center, radius in meters, fill color, stroke and z-index. */
public class CircleOptions extends OverlayOptions {
    LatLng center;
    int radius;
    int fillColor = 0xFF000000;
    Stroke stroke;
    int zIndex;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public CircleOptions stroke(Stroke stroke) {
        this.stroke = stroke;
        return this;
    }

    public CircleOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (center == null) {
            throw new IllegalArgumentException("circle center can not be null");
        }
        Circle c = new Circle(center, radius, fillColor, stroke);
        c.zIndex = zIndex;
        return c;
    }
}
