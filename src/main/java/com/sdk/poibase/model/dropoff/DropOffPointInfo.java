package com.sdk.poibase.model.dropoff;

/**
 * The drop-off points the RPC service gives, handed on by DropOffCallback.
 */
public class DropOffPointInfo {
}
