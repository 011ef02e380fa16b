/*
 * RPC service type with no methods of its own. Its annotations set the /mapapi path, the
 * UrlRpcInterceptorV2 interceptor and the RootCATransporter transport.
 */
package com.sdk.poibase;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.RpcTransport;

@Path(value = "/mapapi")
@Interception(value = UrlRpcInterceptorV2.class)
@RpcTransport(transporter = RootCATransporter.class)
public interface MapApi extends com.didichuxing.foundation.rpc.RpcService {

}
