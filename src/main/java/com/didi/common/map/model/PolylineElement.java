package com.didi.common.map.model;

/**
 * A polyline drawn on the map.
 */
public class PolylineElement {
}
