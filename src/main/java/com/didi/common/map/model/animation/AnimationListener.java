package com.didi.common.map.model.animation;

/**
 * Listens to a map animation.
 */
public interface AnimationListener {
}
