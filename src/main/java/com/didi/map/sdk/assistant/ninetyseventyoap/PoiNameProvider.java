/*
 * Exposes a POI's name, address and category as plain strings.
 */
package com.didi.map.sdk.assistant.ninetyseventyoap;

public interface PoiNameProvider {
    String getName();

    String getAddress();

    String getCategory();
}
