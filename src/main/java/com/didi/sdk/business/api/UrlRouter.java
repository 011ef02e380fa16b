/*
 * Routes a URL by its scheme. http and https go to WebNavigator. Any other scheme becomes an
 * ACTION_VIEW intent limited to this app's package, so only this app's activities can take it.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL: web pages through WebNavigator, any other scheme in this app's own activities.
 */
public class UrlRouter {
    private static final UrlRouter INSTANCE = new UrlRouter();

    public static UrlRouter getInstance() {
        return INSTANCE;
    }

    public void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        // The scheme comparison is exact, so an upper-case "HTTP" takes the in-app path.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            WebNavigator.getInstance().openUrl(context, url);
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName()));
        }
    }
}
