package com.didi.common.map.ninetysevenyvykznwep;

/**
 * A control of map elements.
 */
public interface ElementControl extends Control {
}
