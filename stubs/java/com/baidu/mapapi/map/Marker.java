// Stand-in for Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what this app calls, written from its callers.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/** A clickable icon at a point; with no icon a plain pin dot is drawn. */
public class Marker extends Overlay {
    private LatLng position;
    private BitmapDescriptor icon;
    private final float anchorX;
    private final float anchorY;
    private Bundle extraInfo;
    private final RectF bounds = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Marker(LatLng position, BitmapDescriptor icon, float anchorX, float anchorY, int zIndex) {
        this.position = position;
        this.icon = icon;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.zIndex = zIndex;
    }

    public LatLng getPosition() { return position; }

    /**
     * This stub accepts a null position without a check, unlike the Baidu Map SDK, whose
     * Marker.setPosition throws IllegalArgumentException for null.
     */
    public void setPosition(LatLng position) {
        this.position = position;
        if (map != null) {
            map.invalidate();
        }
    }

    public BitmapDescriptor getIcon() { return icon; }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        if (map != null) {
            map.invalidate();
        }
    }

    public Bundle getExtraInfo() { return extraInfo; }
    public void setExtraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; }

    boolean hit(float x, float y) {
        return visible && bounds.contains(x, y);
    }

    @Override
    void draw(Canvas canvas, MapView.Projection projection) {
        PointF p = projection.toScreen(position);
        Bitmap bmp = icon != null ? icon.getBitmap(projection.context()) : null;
        if (bmp != null) {
            float left = p.x - bmp.getWidth() * anchorX;
            float top = p.y - bmp.getHeight() * anchorY;
            bounds.set(left, top, left + bmp.getWidth(), top + bmp.getHeight());
            canvas.drawBitmap(bmp, left, top, null);
        } else {
            float r = 12 * projection.density();
            float cy = p.y - r * 2 * (anchorY - 0.5f);
            bounds.set(p.x - r, cy - r, p.x + r, cy + r);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(p.x, cy, r, paint);
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(p.x, cy, r / 3, paint);
        }
    }
}
