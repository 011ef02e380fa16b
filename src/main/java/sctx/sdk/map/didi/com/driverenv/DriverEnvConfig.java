package sctx.sdk.map.didi.com.driverenv;

/**
 * Fields are compile-time constants, so referencing classes inline them and need recompiling after
 * any change.
 */
public final class DriverEnvConfig {

    public static final String packageName = "sctx.sdk.map.didi.com.driverenv";
    /** The module's version name. */
    public static final String versionName = "1.0";
    /** The module's version code (integer). */
    public static final int versionCode = 1;

    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String channel = "";

}
