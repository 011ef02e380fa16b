/*
 * Writes info and error lines to the platform log under a tag fixed at creation; SceneManager and
 * SceneLauncher each create one with their own tag.
 */
package com.didi.greatwall.frame.ninetysevenyvykznwep;

import android.util.Log;

class GreatWallLogger {
    private final String tag;

    GreatWallLogger(String tag) {
        this.tag = tag;
    }

    void info(String msg) {
        Log.i(tag, msg);
    }

    void error(String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
