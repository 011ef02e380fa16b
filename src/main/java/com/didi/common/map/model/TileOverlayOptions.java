package com.didi.common.map.model;

/**
 * Options of a tile overlay.
 */
public class TileOverlayOptions {
}
