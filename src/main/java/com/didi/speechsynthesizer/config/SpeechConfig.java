/*
 * Params live in a concurrent map handed out directly, so callers change them in place; each
 * config starts with aue set.
 */
package com.didi.speechsynthesizer.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The synthesis params sent with each text. */
public class SpeechConfig {
    private final Map<String, String> params = new ConcurrentHashMap<>();

    public SpeechConfig() {
        params.put("aue", "4");
    }

    public Map<String, String> getParams() {
        return params;
    }
}
