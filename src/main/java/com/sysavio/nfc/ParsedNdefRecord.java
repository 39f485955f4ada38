/*
 * Contract for a parsed NDEF record that builds its own view from the activity, inflater, parent
 * and offset.
 */
package com.sysavio.nfc;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ParsedNdefRecord {
    public View getView(Activity activity, LayoutInflater inflater, ViewGroup parent, int offset);
}
