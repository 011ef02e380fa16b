/*
 * Holds a final class with no members; the private constructor prevents instances from outside.
 */
package androidx.lifecycle.core.util.internal;

@SuppressWarnings("all")
public final class UtilityHolder {
    private UtilityHolder() {
    }
}
