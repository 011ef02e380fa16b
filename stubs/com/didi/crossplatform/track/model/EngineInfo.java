// Stand-in for the cross-platform tracker's engine description: which engine, app and version.
package com.didi.crossplatform.track.model;

public class EngineInfo {
    public String engineName;
    public String appId;
    public String engineVersion;
}
