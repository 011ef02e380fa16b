package com.didichuxing.dfbasesdk.http;

/** The JSON body serializer OneSdkCheckApi declares; the declaration is all that uses it here. */
public class JsonBodySerializer {
}
