/*
 * Base for a page's presenter. It takes the page's context and arguments at construction; the
 * fragment it presents to arrives later through attach.
 */
package com.didi.sdk.business.view.base;

import android.content.Context;
import android.os.Bundle;

/**
 * A page's presenter: made with the page's context and arguments, then attached to the fragment
 * it presents to.
 */
public class PresenterGroup<F> {
    protected final Context context;
    protected final Bundle arguments;
    private F fragment;

    public PresenterGroup(Context context, Bundle arguments) {
        this.context = context;
        this.arguments = arguments;
    }

    public void attach(F fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns null until attach has been called.
     */
    public F getFragment() {
        return fragment;
    }
}
