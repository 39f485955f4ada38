/*
 * Callback for a WebView page's JavaScript, receiving a clicked image's URL.
 */
package com.sysavio.enforcement.common;

import android.webkit.JavascriptInterface;

public interface OnWebViewImageListener {
    @JavascriptInterface
    void onImageClick(String imgUrl);
}
