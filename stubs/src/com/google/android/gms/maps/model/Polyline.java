// Stand-in for the Maps API's Polyline: a line kept by the GoogleMap stand-in until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private final int color;
    private final List<Polyline> map;

    public Polyline(List<LatLng> points, int color, List<Polyline> map) {
        this.points = points;
        this.color = color;
        this.map = map;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public void remove() {
        map.remove(this);
    }
}
