/*
 * Resolves dimension resources to whole-pixel sizes through the context ContextHolder looks up on
 * each call.
 */
package com.didi.sdk.foundation.tools;

/**
 * Screen sizes from the app's resources.
 */
public final class ScreenTools {

    private ScreenTools() {
    }

    /** The dimension resource in whole pixels. */
    public static int dimenPixel(int dimenId) {
        return ContextHolder.getContext().getResources().getDimensionPixelSize(dimenId);
    }
}
