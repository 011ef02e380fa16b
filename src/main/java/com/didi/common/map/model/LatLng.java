package com.didi.common.map.model;

/**
 * A map point, as the map and navigation interfaces pass it.
 */
public class LatLng {
}
