/*
 * Defines a final class; its private constructor means no external instances and no subclasses.
 */
package androidx.lifecycle.helpers.core;

@SuppressWarnings("all")
public final class UtilityHolder {
    private UtilityHolder() {
    }
}
