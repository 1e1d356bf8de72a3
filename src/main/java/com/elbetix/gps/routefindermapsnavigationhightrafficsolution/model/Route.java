package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One route of a directions answer: its legs and the encoded polyline of the whole route.
 */
public class Route {
    private List<RouteLeg> legs;
    /**
     * Gson fills fields by reflection, and the JSON key is snake_case, so the name is mapped.
     */
    @SerializedName("overview_polyline")
    private OverviewPolyline overviewPolyline;

    public List<RouteLeg> getLegs() {
        return legs;
    }

    public OverviewPolyline getOverviewPolyline() {
        return overviewPolyline;
    }

    /**
     * points is the encoded polyline, such as the three-point string in the route test.
     */
    public static class OverviewPolyline {
        private String points;

        public String getPoints() {
            return points;
        }
    }
}
