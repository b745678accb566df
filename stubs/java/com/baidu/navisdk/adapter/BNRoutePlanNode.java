// Stand-in for Baidu Navi SDK (com.baidu.navisdk.adapter), which no registry serves: only what this app calls, written from its callers.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

/** A route point: longitude first, then latitude, a name, a description and the coordinate type. */
public class BNRoutePlanNode implements Serializable {
    private final double longitude;
    private final double latitude;
    private final String name;
    private final String description;
    private final int coordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description, int coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
        this.coordinateType = coordinateType;
    }

    public double getLongitude() { return longitude; }
    public double getLatitude() { return latitude; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public int getCoordinateType() { return coordinateType; }
}
