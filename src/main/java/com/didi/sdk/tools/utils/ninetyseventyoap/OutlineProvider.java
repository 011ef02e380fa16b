/*
 * Supplies a rounded-rectangle outline from the origin to the view's current width and height,
 * with one fixed corner radius, recomputed on every getOutline call.
 */
package com.didi.sdk.tools.utils.ninetyseventyoap;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outlines a view as a rectangle of its own size with rounded corners.
 */
class OutlineProvider extends ViewOutlineProvider {

    private final float radius;

    OutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
