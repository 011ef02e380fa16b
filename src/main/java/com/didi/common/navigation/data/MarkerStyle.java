package com.didi.common.navigation.data;

/**
 * The style of a navigation marker.
 */
public class MarkerStyle {
}
