package sdk.didi.com.b_data;

public final class DataConfig {

    public static final String packageName = "sdk.didi.com.b_data";
    /** The module's version name. */
    public static final String versionName = "";
    /** The module's version code (integer). */
    public static final int versionCode = -1;

    /**
     * buildType and debug are constants; callers that compare them keep the values from their own
     * compilation.
     */
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String channel = "";

}
