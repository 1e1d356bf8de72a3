package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.response;

import com.elbetix.gps.routefindermapsnavigationhightrafficsolution.model.Route;

import java.util.List;

/**
 * The directions service's answer, as Gson reads it from its JSON.
 */
public class DirectionsResponse {
    /**
     * Empty on ZERO_RESULTS; null when the JSON has no routes key.
     */
    private List<Route> routes;

    public List<Route> getRoutes() {
        return routes;
    }
}
