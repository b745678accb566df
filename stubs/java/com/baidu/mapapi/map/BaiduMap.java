// Stand-in for Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what this app calls, written from its callers.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The map model behind a MapView: camera (center and zoom), overlays, the info window and the
 * listeners. Markers are hit-tested on tap, top z-index first.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<OnMarkerClickListener>();
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapLoadedCallback loadedCallback;
    private boolean loaded;
    private int mapType = MAP_TYPE_NORMAL;
    private LatLng target = new LatLng(39.915, 116.404);
    private float zoom = 12f;
    InfoWindow infoWindow;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int type) {
        this.mapType = type;
        invalidate();
    }

    public int getMapType() {
        return mapType;
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom);
    }

    public void setMapStatus(MapStatusUpdate update) {
        applyStatus(update.status);
    }

    /** Moves the camera at once (no animation) and tells the status listener. */
    public void animateMapStatus(MapStatusUpdate update) {
        applyStatus(update.status);
    }

    private void applyStatus(MapStatus status) {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(getMapStatus());
        }
        if (status.target != null) {
            target = status.target;
        }
        if (!Float.isNaN(status.zoom)) {
            zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, status.zoom));
        }
        cameraChanged();
        finishStatusChange();
    }

    /** Used by the view while dragging: moves the center without finishing the change. */
    void panTo(LatLng newTarget, boolean first) {
        if (first && statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(getMapStatus());
        }
        target = newTarget;
        cameraChanged();
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(getMapStatus());
        }
    }

    void finishStatusChange() {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeFinish(getMapStatus());
        }
    }

    private void cameraChanged() {
        view.requestLayout();
        invalidate();
    }

    LatLng target() {
        return target;
    }

    float zoom() {
        return zoom;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        invalidate();
    }

    public void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
        hideInfoWindow();
        invalidate();
    }

    /** Overlays in drawing order: lower z-index first, then in the order they were added. */
    List<Overlay> sortedOverlays() {
        List<Overlay> list = new ArrayList<Overlay>(overlays);
        Collections.sort(list, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
            }
        });
        return list;
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        view.showInfoView(window.view);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            view.hideInfoView(infoWindow.view);
            infoWindow = null;
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !markerClickListeners.contains(listener)) {
            markerClickListeners.add(listener);
        }
    }

    public void removeMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.loadedCallback = callback;
        if (loaded && callback != null) {
            callback.onMapLoaded();
        }
    }

    void onLoaded() {
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
        }
    }

    /** A tap at view pixel (x, y): the topmost marker under it, else a map click. */
    void onTap(float x, float y, LatLng at) {
        List<Overlay> list = sortedOverlays();
        for (int i = list.size() - 1; i >= 0; i--) {
            Overlay o = list.get(i);
            if (o instanceof Marker && ((Marker) o).hit(x, y)) {
                for (OnMarkerClickListener l : new ArrayList<OnMarkerClickListener>(markerClickListeners)) {
                    if (l.onMarkerClick((Marker) o)) {
                        break;
                    }
                }
                return;
            }
        }
        // POI taps are never reported here, because every tap that misses a marker goes to
        // onMapClick. The Baidu SDK calls onMapPoiClick when a point of interest on the map is
        // tapped.
        if (mapClickListener != null) {
            mapClickListener.onMapClick(at);
        }
    }

    void invalidate() {
        view.invalidateMap();
    }
}
