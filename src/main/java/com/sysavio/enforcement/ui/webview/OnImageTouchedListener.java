/*
 * Callback fired when an image is touched; carries no arguments.
 */
package com.sysavio.enforcement.ui.webview;

public interface OnImageTouchedListener {
	public void onImageTouched();
}
