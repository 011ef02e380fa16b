/*
 * Holds a bundle's config in public fields for Gson; toString writes the whole object, modules
 * included, as JSON, so logs show every field.
 */
package com.didi.mait.sdk.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * A bundle's config: its static version, whether installing it is mandatory, and its modules.
 */
public class BundleConfig {
    public String version;
    public int isMandatory;
    public List<Module> modules;

    public static class Module {
        public long id;
        public String version;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
