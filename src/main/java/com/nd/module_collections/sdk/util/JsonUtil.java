/*
 * Converts objects to JSON and JSON to objects through ClientResourceUtils, returning null instead
 * of throwing when conversion fails.
 */
package com.nd.module_collections.sdk.util;

import android.text.TextUtils;

import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

public final class JsonUtil {

	public static String toJson(Object obj) {
		// Strings are returned unchanged, so text that is already JSON is not converted again.
		if (obj == null) return null;
		else if (obj instanceof String) return (String) obj;
		try {
			return ClientResourceUtils.turnObjectToJsonParams(obj);
		} catch (ResourceException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static <T> T parseObj(String json, Class<T> clz) {
		if (TextUtils.isEmpty(json)) return null;
		try {
			return ClientResourceUtils.stringToObj(json, clz);
		} catch (ResourceException e) {
			e.printStackTrace();
			return null;
		}
	}
}
