package com.didi.common.map.model.throwable;

/**
 * Thrown when the map vendor in use has no such API.
 */
public class MapNotExistApiException extends Exception {
}
