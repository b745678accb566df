// Stand-in for Baidu location SDK (com.baidu.location), which no registry serves: only what this app calls, written from its callers.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands on Android's LocationManager: start() delivers the last known fix, or asks the GPS/network
 * provider for one update, to the registered listeners on the main thread; with no provider or no
 * permission it delivers a BDLocation whose getLocType() is TypeCriteriaException.
 */
public class LocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<BDAbstractLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private LocationListener pending;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Each start() delivers at most one result and ignores scanSpan, so no periodic updates
     * follow. The Baidu SDK keeps locating every scanSpan milliseconds when it is 1000 or more.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            deliver(null, null);
            return;
        }
        try {
            List<String> providers = new ArrayList<String>();
            if (option.openGps && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                providers.add(LocationManager.GPS_PROVIDER);
            }
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                providers.add(LocationManager.NETWORK_PROVIDER);
            }
            Location best = null;
            for (String p : providers) {
                Location l = manager.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
            if (best != null) {
                deliver(best, best.getProvider());
                return;
            }
            if (providers.isEmpty()) {
                deliver(null, null);
                return;
            }
            final String provider = providers.get(0);
            pending = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    pending = null;
                    deliver(location, provider);
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                }
            };
            manager.requestSingleUpdate(provider, pending, Looper.getMainLooper());
        } catch (SecurityException e) {
            deliver(null, null);
        } catch (IllegalArgumentException e) {
            deliver(null, null);
        }
    }

    public void stop() {
        started = false;
        if (pending != null) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                manager.removeUpdates(pending);
            }
            pending = null;
        }
    }

    private void deliver(Location location, String provider) {
        final BDLocation result = new BDLocation();
        if (location != null) {
            // These are Android's raw WGS84 coordinates, not converted to the option's coorType
            // (gcj02 by default) as the Baidu SDK does. Province, city and district are never
            // filled, even after setIsNeedAddress(true).
            result.setLatitude(location.getLatitude());
            result.setLongitude(location.getLongitude());
            result.setLocType(LocationManager.GPS_PROVIDER.equals(provider)
                    ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        } else {
            result.setLocType(BDLocation.TypeCriteriaException);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener l : new ArrayList<BDAbstractLocationListener>(listeners)) {
                    l.onReceiveLocation(result);
                }
            }
        });
    }
}
