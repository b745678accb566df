// Stand-in for Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what this app calls, written from its callers.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

/** A circle on the map, radius in meters. */
public class Circle extends Overlay {
    private LatLng center;
    private int radius;
    private final int fillColor;
    private final Stroke stroke;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Circle(LatLng center, int radius, int fillColor, Stroke stroke) {
        this.center = center;
        this.radius = radius;
        this.fillColor = fillColor;
        this.stroke = stroke;
    }

    public LatLng getCenter() { return center; }
    public int getRadius() { return radius; }

    @Override
    void draw(Canvas canvas, MapView.Projection projection) {
        PointF p = projection.toScreen(center);
        float r = projection.metersToPixels(radius, center.latitude);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawCircle(p.x, p.y, r, paint);
        if (stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke.strokeWidth);
            paint.setColor(stroke.color);
            canvas.drawCircle(p.x, p.y, r, paint);
        }
    }
}
