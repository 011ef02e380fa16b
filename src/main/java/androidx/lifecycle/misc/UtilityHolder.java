/*
 * Holds a final class whose only constructor is private, so other classes cannot instantiate it.
 */
package androidx.lifecycle.misc;

@SuppressWarnings("all")
public final class UtilityHolder {
    private UtilityHolder() {
    }
}
