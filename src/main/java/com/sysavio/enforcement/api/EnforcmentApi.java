/*
 * Declares the two server calls, user login and version check; each takes variadic string
 * parameters and may throw AppException.
 */
package com.sysavio.enforcement.api;

import com.sysavio.enforcement.AppException;
import com.sysavio.enforcement.model.CheckVersionResult;
import com.sysavio.enforcement.model.UserInfoResult;

public interface EnforcmentApi {
	public UserInfoResult userLogin(String... params) throws AppException;
	public CheckVersionResult checkVersion(String... params) throws AppException;
}
