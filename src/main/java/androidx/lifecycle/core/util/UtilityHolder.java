/*
 * Defines a final class that only its own code can construct, since its constructor is private.
 */
package androidx.lifecycle.core.util;

@SuppressWarnings("all")
public final class UtilityHolder {
    private UtilityHolder() {
    }
}
