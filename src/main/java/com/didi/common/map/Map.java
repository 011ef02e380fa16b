/*
 * Nests empty marker interfaces that serve only as types; the outer name Map clashes with
 * java.util.Map, so a file that uses both must qualify one of them.
 */
package com.didi.common.map;

/**
 * The map, with the element types MapControl adds and updates.
 */
public class Map {
    public interface Marker {
    }

    public interface Polyline {
    }

    public interface Circle {
    }

    public interface Polygon {
    }

    public interface InfoWindowAdapter {
    }
}
