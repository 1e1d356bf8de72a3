package com.elbetix.gps.routefindermapsnavigationhightrafficsolution.model;

/**
 * A tile of the home grids: the name it shows and the type that its action uses. Sorted by name.
 */
public class PlaceType implements Comparable<PlaceType> {
    private final String name;
    private final String type;

    public PlaceType(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public int compareTo(PlaceType other) {
        // Orders by name, ignoring case. Type plays no part, so two tiles with one name compare
        // equal.
        return name.compareToIgnoreCase(other.name);
    }
}
