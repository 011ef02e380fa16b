package sdk.didi.com.b_apollo;

/**
 * Values are inlined at compile time, so a changed versionCode reaches only recompiled callers.
 */
public final class ApolloConfig {

    public static final String packageName = "sdk.didi.com.b_apollo";
    /** The module's version name. */
    public static final String versionName = "";
    /** The module's version code (integer). */
    public static final int versionCode = -1;

    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String channel = "";

}
