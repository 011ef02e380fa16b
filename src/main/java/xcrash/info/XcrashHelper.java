/*
 * The private constructor blocks instantiation from outside, and the class declares no other
 * members.
 */
package xcrash.info;

public final class XcrashHelper {

    private XcrashHelper() {
    }
}
