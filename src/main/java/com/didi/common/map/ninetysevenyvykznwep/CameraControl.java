/*
 * Control that sets the map level, either as a raw long or as a MapLevel value, with either call
 * able to throw MapNotExistApiException.
 */
package com.didi.common.map.ninetysevenyvykznwep;

import com.didi.common.map.model.MapLevel;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface CameraControl  extends ElementControl {
    void setLevel(long level) throws MapNotExistApiException;
    void setLevel(MapLevel level) throws MapNotExistApiException;
}
