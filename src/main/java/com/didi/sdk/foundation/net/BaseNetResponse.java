/*
 * Holds the errno and errmsg that every driver server answer carries. NetRequestManager parses
 * this first to tell success from error.
 */
package com.didi.sdk.foundation.net;

import java.io.Serializable;

/**
 * The common part of every answer of the driver server: errno 0 is a success, else errmsg says why.
 */
public class BaseNetResponse implements Serializable {
    public int errno;
    public String errmsg;
}
