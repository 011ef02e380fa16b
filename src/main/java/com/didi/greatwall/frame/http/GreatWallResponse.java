/*
 * Gson fills code and data directly into the fields, and GreatWallHttp.post chooses data's type
 * through a TypeToken.
 */
package com.didi.greatwall.frame.http;

/** One server answer: the transport code and the business data. */
public class GreatWallResponse<T> {
    int code;
    T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
