// Stand-in for the cross-platform tracker's item: one named step with its url, result, duration and
// error code; CommonIndicator names the engine's common steps.
package com.didi.crossplatform.track.model;

public class EngineItem {
    public enum CommonIndicator { UPDATE_CONFIG, DOWNLOAD_BUNDLE, UNZIP_BUNDLE }

    public String name;
    public String url;
    public boolean success;
    public long duration;
    public String errorCode;
}
