package com.didi.sdk.tools.utils.ninetyseventyoap;

import android.os.Build;
import android.view.View;

/**
 * A generic class which is able to make a view clipped into a round shape.
 * The clipping is
 * based on Android's API Level 21 ViewOutlineProvider.
 * <p>
 * OutlineClipper will only work when the API Level >= 21.
 */
public class OutlineClipper {

    private final View view;

    /**
     * Clips a view to rounded corners.
     *
     * @param view   this view will be clipped
     * @param radius corner radius
     */
    public static void clipView(View view, float radius) {
        new OutlineClipper(view).setRadius(radius);
    }

    public OutlineClipper(View view) {
        this.view = view;
    }

    /**
     * Below API 21 this does nothing and the view keeps square corners.
     */
    public void setRadius(float radius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Without clipToOutline the outline only shapes the shadow and does not clip content.
            view.setClipToOutline(true);
            view.setOutlineProvider(new OutlineProvider(radius));
        }
    }
}
