/*
 * A Control that can be released; release may throw MapNotExistApiException.
 */
package com.didi.common.map.ninetysevenyvykznwep;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface Releasable extends Control{
    void release() throws MapNotExistApiException;
}
