package com.didi.common.map.model;

/**
 * An icon image for map elements.
 */
public class BitmapDescriptor {
}
