/*
 * Turns one server JSON object into a result of type T.
 */
package com.sysavio.enforcement.api.impl;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JSONBuilder<T> {

	public abstract T build(JSONObject jsonObject) throws JSONException;
}
