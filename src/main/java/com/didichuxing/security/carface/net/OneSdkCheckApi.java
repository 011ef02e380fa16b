/*
 * Declares an RPC call that sends identifying query parameters and a JSON body to a risk-gateway
 * check path. The reply comes back as a plain string through a callback that runs on the main
 * thread.
 */
package com.didichuxing.security.carface.net;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.JsonBodySerializer;
import com.didichuxing.foundation.codec.StringDeserializer;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interceptor;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.RpcService;

import java.util.Map;

/**
 * Each request made through this interface passes through BizAccessInterceptor.
 */
@Interceptor(value = BizAccessInterceptor.class)
public interface OneSdkCheckApi extends RpcService {
    /**
     * oneId, bizCode, token and dataJson travel as query parameters, while mapBody is serialized
     * as the JSON body. The response is read as an unparsed string and delivered to result on the
     * main thread.
     */
    @Path(value = "sec/risk-gateway/common/dd_carface_check_sdk_onesdk")
    @Deserialization(value = StringDeserializer.class)
    @Serialization(value = JsonBodySerializer.class)
    @com.didichuxing.foundation.net.rpc.http.annotation.ContentType(value = "application/json")
    Object checkOneSdk(@QueryParameter(value = "oneId") String oneid, @QueryParameter(value = "bizCode") int bizCode, @QueryParameter(value = "token") String token, @QueryParameter(value = "dataJson") String dataJson, @BodyParameter(value = "") Map<String, Object> mapBody, @TargetThread(value = ThreadType.MAIN) Callback<String> result);
}
