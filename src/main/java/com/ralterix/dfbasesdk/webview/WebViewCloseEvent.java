package com.ralterix.dfbasesdk.webview;

/** Asks the web page's activity to close. */
public class WebViewCloseEvent {
}
