package com.didi.common.map.model.animation;

/**
 * An animation run on the map.
 */
public class Animation {
}
