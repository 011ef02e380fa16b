package com.didi.common.map.model;

/**
 * The map's overlay layer.
 */
public class Overlay {
}
