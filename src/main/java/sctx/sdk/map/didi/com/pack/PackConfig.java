/*
 * Compile-time constants identify the pack module and its release build. As static final strings
 * and primitives, they are inlined into the classes that read them.
 */
package sctx.sdk.map.didi.com.pack;

public final class PackConfig {

    public static final String packageName = "sctx.sdk.map.didi.com.pack";
    /** The module's version name. */
    public static final String versionName = "1.0";
    /** The module's version code (integer). */
    public static final int versionCode = 1;

    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String channel = "";


    /**
     * Holds the same string as packageName.
     */
    @Deprecated
    public static final String legacyPackageName = "sctx.sdk.map.didi.com.pack";
}
