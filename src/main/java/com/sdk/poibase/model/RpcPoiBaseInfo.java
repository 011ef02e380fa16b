package com.sdk.poibase.model;

/**
 * A POI as the RPC service gives it: a start, end or pass point of a PoiDetail.
 */
public class RpcPoiBaseInfo {
}
