// Stand-in for Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what this app calls, written from its callers.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

import com.baidu.mapapi.model.LatLng;

/**
 * A map view drawn in code: child 0 is the map surface (a plain background with a tile grid and
 * the overlays, Web Mercator projection; drag to pan, tap for markers / map clicks), child 1 the
 * zoom controls, child 2 the scale bar; an open info window is added after them.
 */
public class MapView extends FrameLayout {
    private static final double EARTH_CIRCUMFERENCE = 40075016.686;

    private final BaiduMap map;
    private final Surface surface;
    private final ZoomControls zoomControls;
    private final ScaleBar scaleBar;
    private View infoView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new BaiduMap(this);
        surface = new Surface(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(map.zoom() + 1).build()));
            }
        });
        zoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(map.zoom() - 1).build()));
            }
        });
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        scaleBar = new ScaleBar(context);
        addView(scaleBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void showScaleControl(boolean show) {
        scaleBar.setVisibility(show ? VISIBLE : GONE);
    }

    public void onResume() {
        surface.invalidate();
    }

    /**
     * Does nothing in this stub, whereas the SDK's MapView.onPause pauses map rendering. Here
     * onResume only redraws the surface.
     */
    public void onPause() {
    }

    /**
     * Only clears the overlays here, whereas the SDK's onDestroy also releases the map itself.
     */
    public void onDestroy() {
        map.clear();
    }

    void invalidateMap() {
        surface.invalidate();
        scaleBar.invalidate();
    }

    void showInfoView(View view) {
        if (view.getParent() != null) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        infoView = view;
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void hideInfoView(View view) {
        removeView(view);
        if (infoView == view) {
            infoView = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow w = map.infoWindow;
        if (infoView != null && w != null) {
            PointF p = projection().toScreen(w.position);
            int cw = infoView.getMeasuredWidth();
            int ch = infoView.getMeasuredHeight();
            int l = Math.round(p.x - cw / 2f);
            int t = Math.round(p.y - ch - w.yOffset);
            infoView.layout(l, t, l + cw, t + ch);
        }
        if (getWidth() > 0 && getHeight() > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    map.onLoaded();
                }
            });
        }
    }

    Projection projection() {
        return new Projection(getContext(), map.target(), map.zoom(), surface.getWidth(), surface.getHeight(),
                getResources().getDisplayMetrics().density);
    }

    /** Web Mercator projection for the current camera and view size. */
    static class Projection {
        private final Context context;
        private final float density;
        private final double worldSize;
        private final double centerX;
        private final double centerY;
        private final int width;
        private final int height;

        Projection(Context context, LatLng center, float zoom, int width, int height, float density) {
            this.context = context;
            this.density = density;
            this.worldSize = 256.0 * density * Math.pow(2, zoom);
            this.width = width;
            this.height = height;
            this.centerX = worldX(center.longitude);
            this.centerY = worldY(center.latitude);
        }

        private double worldX(double lng) {
            return (lng + 180.0) / 360.0 * worldSize;
        }

        private double worldY(double lat) {
            double s = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, lat))));
            return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize;
        }

        PointF toScreen(LatLng p) {
            return new PointF((float) (worldX(p.longitude) - centerX + width / 2.0),
                    (float) (worldY(p.latitude) - centerY + height / 2.0));
        }

        LatLng fromScreen(float x, float y) {
            double wx = centerX + x - width / 2.0;
            double wy = centerY + y - height / 2.0;
            double lng = wx / worldSize * 360.0 - 180.0;
            double n = Math.PI * (1 - 2 * wy / worldSize);
            double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
            return new LatLng(lat, lng);
        }

        float metersToPixels(double meters, double latitude) {
            double metersPerPixel = EARTH_CIRCUMFERENCE * Math.cos(Math.toRadians(latitude)) / worldSize;
            return (float) (meters / metersPerPixel);
        }

        double worldOffsetX() {
            return centerX - width / 2.0;
        }

        double worldOffsetY() {
            return centerY - height / 2.0;
        }

        Context context() {
            return context;
        }

        float density() {
            return density;
        }
    }

    /** Child 0: draws the map background, a grid and the overlays; handles pan and tap. */
    private class Surface extends View {
        private final Paint grid = new Paint();
        private final GestureDetector detector;
        private boolean scrolling;

        Surface(Context context) {
            super(context);
            grid.setColor(0xFFDDDAD2);
            grid.setStrokeWidth(1);
            // Only single-finger drag and tap are handled in this stub. The SDK map also zooms by
            // pinch and double tap.
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    map.onTap(e.getX(), e.getY(), projection().fromScreen(e.getX(), e.getY()));
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                    LatLng c = projection().fromScreen(getWidth() / 2f + dx, getHeight() / 2f + dy);
                    map.panTo(c, !scrolling);
                    scrolling = true;
                    return true;
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean handled = detector.onTouchEvent(event);
            int action = event.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrolling) {
                scrolling = false;
                map.finishStatusChange();
            }
            return handled || super.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A flat color and a grid of 256-density-pixel squares are drawn instead of the SDK's
            // map tiles, so no roads, labels or places appear.
            canvas.drawColor(0xFFF2EFE9);
            Projection p = projection();
            float tile = 256 * p.density();
            float ox = (float) -(p.worldOffsetX() % tile);
            float oy = (float) -(p.worldOffsetY() % tile);
            for (float x = ox; x < getWidth(); x += tile) {
                canvas.drawLine(x, 0, x, getHeight(), grid);
            }
            for (float y = oy; y < getHeight(); y += tile) {
                canvas.drawLine(0, y, getWidth(), y, grid);
            }
            for (Overlay o : map.sortedOverlays()) {
                if (o.visible) {
                    o.draw(canvas, p);
                }
            }
        }
    }

    /** Child 2: a scale bar of a round distance for the current zoom at the map center. */
    private class ScaleBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ScaleBar(Context context) {
            super(context);
            paint.setColor(0xFF333333);
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            float d = getResources().getDisplayMetrics().density;
            setMeasuredDimension(resolveSize((int) (100 * d) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                    resolveSize((int) (24 * d) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float d = getResources().getDisplayMetrics().density;
            Projection p = projection();
            float maxPx = 80 * d;
            double metersPerPx = 1.0 / p.metersToPixels(1.0, map.target().latitude);
            double maxMeters = maxPx * metersPerPx;
            double base = Math.pow(10, Math.floor(Math.log10(maxMeters)));
            double meters = base;
            if (base * 5 <= maxMeters) {
                meters = base * 5;
            } else if (base * 2 <= maxMeters) {
                meters = base * 2;
            }
            float len = (float) (meters / metersPerPx);
            float x0 = getPaddingLeft() + 4 * d;
            float y = getHeight() - getPaddingBottom() - 4 * d;
            canvas.drawLine(x0, y, x0 + len, y, paint);
            String label = meters >= 1000 ? (Math.round(meters / 1000) + "公里") : (Math.round(meters) + "米");
            canvas.drawText(label, x0, y - 4 * d, paint);
        }
    }
}
