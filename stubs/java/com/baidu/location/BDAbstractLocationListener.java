// Stand-in for Baidu location SDK (com.baidu.location), which no registry serves: only what this app calls, written from its callers.
package com.baidu.location;

/** Receives each location result from LocationClient, on the main thread. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
