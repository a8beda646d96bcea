/*
 * Wraps the framework's JSON conversion so callers get null instead of a ResourceException.
 */
package com.nd.module_cloudalbum.util;

import android.text.TextUtils;

import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

public final class JsonUtils2 {

	public static <T> T fromJson(String jsonText, Class<T> clazz) {
		// Null or empty text returns null without parsing.
		if (TextUtils.isEmpty(jsonText)) {
			return null;
		}
		try {
			return  ClientResourceUtils.stringToObj(jsonText, clazz);
		} catch (ResourceException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static String toJson(Object object) {
		if (object == null) {
			return null;
		}
		// A String is returned as is rather than encoded as a JSON string literal.
		if (object instanceof String) {
			return (String) object;
		}
		
		try {
			// Any other object, including one whose conversion fails, goes through the framework;
			// failure is printed and gives null.
			return ClientResourceUtils.turnObjectToJsonParams(object);
		} catch (ResourceException e) {
			e.printStackTrace();
			return null;
		}
	}

}
