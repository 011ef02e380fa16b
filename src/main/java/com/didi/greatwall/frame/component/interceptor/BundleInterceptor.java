/*
 * SceneExecutor loads one by component name through ServiceProvider and passes it into that
 * component's ComponentCreateCallback.
 */
package com.didi.greatwall.frame.component.interceptor;

import android.os.Bundle;

/** Registered under a component's name, it may change or replace the Bundle the component starts with. */
public interface BundleInterceptor {
    Bundle intercept(Bundle bundle);
}
