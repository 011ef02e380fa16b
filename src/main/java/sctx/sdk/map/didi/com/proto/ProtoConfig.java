package sctx.sdk.map.didi.com.proto;

public final class ProtoConfig {

    public static final String packageName = "sctx.sdk.map.didi.com.proto";
    /** The module's version name. */
    public static final String versionName = "1.0";
    /** The module's version code (integer). */
    public static final int versionCode = 1;

    public static final String buildType = "release";
    /**
     * Because debug is a constant false, javac can drop code guarded by if (debug) in callers.
     */
    public static final boolean debug = false;
    public static final String channel = "";

}
