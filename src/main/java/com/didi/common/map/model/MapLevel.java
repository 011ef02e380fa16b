package com.didi.common.map.model;

/**
 * A camera level of the map.
 */
public class MapLevel {
}
