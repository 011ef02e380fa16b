package com.didichuxing.dfbasesdk.http;

/** The interceptor OneSdkCheckApi declares for its requests; the declaration is all that uses it here. */
public class BizAccessInterceptor {
}
