/*
 * An empty marker interface; Releasable extends it, giving such controls a common supertype.
 */
package com.didi.common.map.ninetysevenyvykznwep;

public interface Control {
}
