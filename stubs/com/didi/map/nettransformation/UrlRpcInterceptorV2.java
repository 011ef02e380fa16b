// Stand-in for the map network SDK's URL interceptor that MapApi's @Interception names; the RPC
// stand-in runs no interceptors.
package com.didi.map.nettransformation;

public class UrlRpcInterceptorV2 {
}
