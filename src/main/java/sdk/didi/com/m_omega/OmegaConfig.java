package sdk.didi.com.m_omega;

/**
 * Every value here is fixed at compile time and inlined into each class that reads it.
 */
public final class OmegaConfig {

    public static final String packageName = "sdk.didi.com.m_omega";
    /** The module's version name. */
    public static final String versionName = "";
    /** The module's version code (integer). */
    public static final int versionCode = -1;

    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String channel = "";

}
