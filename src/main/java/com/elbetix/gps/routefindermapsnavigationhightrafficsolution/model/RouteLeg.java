package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.model;

import com.google.gson.annotations.SerializedName;

/**
 * One leg of a route: its distance and duration as the service words them, and where it starts.
 */
public class RouteLeg {
    private TextValue distance;
    private TextValue duration;
    /**
     * The field name differs from the JSON key start_location, so it is mapped.
     */
    @SerializedName("start_location")
    private Location location;

    public TextValue getDistance() {
        return distance;
    }

    public TextValue getDuration() {
        return duration;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Only text is read, such as "252 km" or "3 hours".
     */
    public static class TextValue {
        private String text;

        public String getText() {
            return text;
        }
    }

    public static class Location {
        /**
         * A missing key leaves 0.0, as Gson leaves primitives at their default.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
