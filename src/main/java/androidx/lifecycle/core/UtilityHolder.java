/*
 * Declares a final, memberless class whose private constructor blocks outside instantiation and
 * subclassing.
 */
package androidx.lifecycle.core;

@SuppressWarnings("all")
public final class UtilityHolder {
    private UtilityHolder() {
    }
}
