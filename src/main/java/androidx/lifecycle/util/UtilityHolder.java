/*
 * Declares a final class with a private constructor and no other members, blocking outside
 * instances.
 */
package androidx.lifecycle.util;

@SuppressWarnings("all")
public final class UtilityHolder {
    private UtilityHolder() {
    }
}
