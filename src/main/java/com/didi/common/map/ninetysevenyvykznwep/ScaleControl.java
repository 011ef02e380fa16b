/*
 * Control that sets a float scale; the call may throw MapNotExistApiException.
 */
package com.didi.common.map.ninetysevenyvykznwep;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface ScaleControl extends ElementControl {
    void setScale(float scale) throws MapNotExistApiException;
}
