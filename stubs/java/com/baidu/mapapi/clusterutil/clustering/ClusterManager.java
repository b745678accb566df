// Stand-in for Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what this app calls, written from its callers.
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups items that fall in the same 100dp grid cell at the current zoom into one numbered
 * cluster marker; lone items are shown with their own icon. Re-clusters on cluster() and whenever
 * the map camera change finishes. Marker taps go to the cluster / item click listeners.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private static final int ITEM_Z = 10;
    private static final int SELECTED_Z = 20;

    private final Context context;
    private final BaiduMap map;
    private final float density;
    private final List<T> items = new ArrayList<T>();
    private final Map<Marker, T> itemMarkers = new HashMap<Marker, T>();
    private final Map<Marker, Cluster<T>> clusterMarkers = new HashMap<Marker, Cluster<T>>();
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> itemClickListener;
    private Marker selected;
    private int type;

    public ClusterManager(Context context, BaiduMap map) {
        this.context = context;
        this.map = map;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /** The kind of items currently shown (kept for the caller). */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        this.clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void addItems(Collection<T> list) {
        items.addAll(list);
    }

    public void clearItems() {
        items.clear();
        removeMarkers();
    }

    /** Puts the last tapped item's marker back to its normal level. */
    public void clearTip() {
        if (selected != null) {
            selected.setZIndex(ITEM_Z);
            selected = null;
        }
    }

    /**
     * Clustering runs at once on the calling thread. The library's ClusterManager runs its
     * clustering algorithm in a background task.
     */
    public void cluster() {
        removeMarkers();
        MapStatus status = map.getMapStatus();
        double worldSize = 256.0 * density * Math.pow(2, status.zoom);
        double cell = 100 * density;
        Map<String, List<T>> cells = new LinkedHashMap<String, List<T>>();
        for (T item : items) {
            LatLng p = item.getPosition();
            if (p == null) {
                continue;
            }
            double wx = (p.longitude + 180.0) / 360.0 * worldSize;
            double s = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, p.latitude))));
            double wy = (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize;
            String key = (long) Math.floor(wx / cell) + ":" + (long) Math.floor(wy / cell);
            List<T> group = cells.get(key);
            if (group == null) {
                group = new ArrayList<T>();
                cells.put(key, group);
            }
            group.add(item);
        }
        for (List<T> group : cells.values()) {
            if (group.size() == 1) {
                T item = group.get(0);
                Marker m = (Marker) map.addOverlay(new MarkerOptions().position(item.getPosition())
                        .icon(item.getBitmapDescriptor()).zIndex(ITEM_Z));
                itemMarkers.put(m, item);
            } else {
                StaticCluster<T> c = new StaticCluster<T>(group);
                Marker m = (Marker) map.addOverlay(new MarkerOptions().position(c.getPosition())
                        .icon(clusterIcon(group.size())).anchor(0.5f, 0.5f).zIndex(ITEM_Z));
                clusterMarkers.put(m, c);
            }
        }
    }

    private void removeMarkers() {
        for (Marker m : itemMarkers.keySet()) {
            m.remove();
        }
        for (Marker m : clusterMarkers.keySet()) {
            m.remove();
        }
        itemMarkers.clear();
        clusterMarkers.clear();
        selected = null;
    }

    private BitmapDescriptor clusterIcon(int count) {
        int size = (int) (40 * density);
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xCC1E88E5);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        String text = count > 99 ? "99+" : String.valueOf(count);
        canvas.drawText(text, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return BitmapDescriptorFactory.fromBitmap(bmp);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = itemMarkers.get(marker);
        if (item != null) {
            clearTip();
            selected = marker;
            marker.setZIndex(SELECTED_Z);
            return itemClickListener != null && itemClickListener.onClusterItemClick(item);
        }
        Cluster<T> c = clusterMarkers.get(marker);
        if (c != null) {
            return clusterClickListener != null && clusterClickListener.onClusterClick(c);
        }
        return false;
    }

    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final List<T> items;
        private final LatLng position;

        StaticCluster(List<T> items) {
            this.items = items;
            double lat = 0;
            double lng = 0;
            for (T t : items) {
                lat += t.getPosition().latitude;
                lng += t.getPosition().longitude;
            }
            position = new LatLng(lat / items.size(), lng / items.size());
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return Collections.unmodifiableList(items);
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
