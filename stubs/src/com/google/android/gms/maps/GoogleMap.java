// Stand-in for the Maps API's GoogleMap: draws nothing, but keeps its camera and the polylines
// it is given.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final List<Polyline> polylines = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (update.zoom != null) zoom = update.zoom;
    }

    public void animateCamera(CameraUpdate update) {
        // The camera moves at once here; the real map animates it over time.
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options.getPoints(), options.getColor(), polylines);
        polylines.add(polyline);
        return polyline;
    }
}
