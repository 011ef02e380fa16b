package com.sdk.poibase.model;

/**
 * The base of the RPC service's results that RequestCallback hands to an HttpListener.
 */
public class HttpResultBase {
}
