/*
 * A plain enum of four constants with no fields or methods.
 */
package com.didi.common.map;

/**
 * The map vendors MapVendorResolver chooses from.
 */
public enum MapVendor {
    DIDI, DMAP_ONLY, TENCENT, GOOGLE
}
