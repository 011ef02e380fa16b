package com.peltelin.driver;

/**
 * The base of the app's toggle key definitions; the driver keys add theirs to it.
 */
public interface BaseToggleKeys {
}
