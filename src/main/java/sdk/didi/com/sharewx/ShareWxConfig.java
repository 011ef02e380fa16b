package sdk.didi.com.sharewx;

public final class ShareWxConfig {

    public static final String packageName = "sdk.didi.com.sharewx";
    /** The module's version name. */
    public static final String versionName = "";
    /** The module's version code (integer). */
    public static final int versionCode = -1;

    /**
     * Changing buildType or debug affects a caller only after that caller is recompiled against
     * this class.
     */
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String channel = "";

}
