package com.didi.common.map.model;

/**
 * Options of a map element to add or update.
 */
public class ElementOptions {
}
