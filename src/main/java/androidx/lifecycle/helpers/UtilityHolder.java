/*
 * Provides a final class with no fields or methods, constructible only from within itself.
 */
package androidx.lifecycle.helpers;

@SuppressWarnings("all")
public final class UtilityHolder {
    private UtilityHolder() {
    }
}
