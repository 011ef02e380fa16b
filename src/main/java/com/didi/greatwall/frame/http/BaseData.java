/*
 * GreatWallHttp.getBizAction acts on code, and SceneExecutor copies code and msg into the failure
 * data of a refused component init.
 */
package com.didi.greatwall.frame.http;

/** The business part of an answer: its code and message. */
public class BaseData {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
