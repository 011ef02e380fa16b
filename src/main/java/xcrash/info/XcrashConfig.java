/*
 * Compile-time constants name the crash library and mark a release build with debug off.
 */
package xcrash.info;

public final class XcrashConfig {

    public static final String libraryName = "xcrash.lib";

    public static final String buildType = "release";

    public static final boolean debug = false;
}
