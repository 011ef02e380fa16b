/*
 * Interface for any object that can report a POI id string.
 */
package com.didi.map.sdk.assistant.ninetyseventyoap;

public interface PoiIdProvider {
    String getPoiId();
}
