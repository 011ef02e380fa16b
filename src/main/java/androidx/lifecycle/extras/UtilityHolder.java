/*
 * Declares a final class whose sole, private constructor stops other code creating instances.
 */
package androidx.lifecycle.extras;

@SuppressWarnings("all")
public final class UtilityHolder {
    private UtilityHolder() {
    }
}
