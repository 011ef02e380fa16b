/*
 * Static helpers that accept the MapNotExistApiException declared throughout this package's
 * control interfaces.
 */
package com.didi.common.map.ninetysevenyvykznwep;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public class MapExceptions {
    public static void ignore(MapNotExistApiException e) {
    }

    public static void check(MapNotExistApiException e) throws MapNotExistApiException {

    }
}
