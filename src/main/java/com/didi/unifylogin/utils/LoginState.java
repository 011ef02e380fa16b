/*
 * The two login steps; the page holds the current one and presenters switch it.
 */
package com.didi.unifylogin.utils;

/** The login flow's steps. */
public enum LoginState {
    STATE_INPUT_PHONE,
    STATE_BIND_THIRD_PHONE
}
