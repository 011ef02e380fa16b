/*
 * Declares a memberless final class that outside code can neither instantiate nor extend.
 */
package androidx.lifecycle.helpers.util;

@SuppressWarnings("all")
public final class UtilityHolder {
    private UtilityHolder() {
    }
}
