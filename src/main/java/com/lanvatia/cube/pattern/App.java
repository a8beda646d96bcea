/*
 * Builds the user section of a request as JSON from the shared AIConfig singleton. The user id is
 * fixed when the object is built, while sig, alg and timestamp are read from the config on each
 * toJsonObject call.
 */
package com.lanvatia.cube.pattern;

import com.lanvatia.AIConfig;
import com.lanvatia.core.CoreService;
import com.lanvatia.cube.crash.IllegalUserIdException;

import org.json.JSONException;
import org.json.JSONObject;

public class App {

	private String userId;
	private AIConfig mConfig;

	private AIConfig getConfig() {
		if (mConfig == null) {
			mConfig = AIConfig.getInstance();
		}
		return mConfig;
	}

	/**
	 * When the config id is null or empty, true falls back to the device id and false throws
	 * IllegalUserIdException.
	 */
	public App(boolean isUseDeviceid) {
		String u = getConfig().getUserId();
		if (isUseDeviceid) {
			if (u == null || "".equals(u))
				setUserId(CoreService.getInstance().getDeviceId(null));
			else
				setUserId(u);
		} else {
			if (u == null || "".equals(u))
				throw new IllegalUserIdException();
			else
				setUserId(u);
		}
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		// Null or empty becomes "android_sdk", so even a null device id still leaves a non-empty
		// user id.
		if (userId == null || "".equals(userId))
			userId = "android_sdk";
		this.userId = userId;
	}

	public JSONObject toJsonObject() throws JSONException {
		JSONObject json = new JSONObject();

		json.put("userId", getUserId());

		String sig = getConfig().getSig();
		// sig, alg and timestamp are each left out of the JSON when null or empty, while userId is
		// always written.
		if (sig != null && !"".equals(sig))
			json.put("sig", sig);

		String alg = getConfig().getAlg();
		if (alg != null && !"".equals(alg))
			json.put("alg", alg);

		String time = getConfig().getTimestamp();
		if (time != null && !"".equals(time))
			json.put("timestamp", time);

		return json;
	}

	@Override
	public String toString() {
		try {
			return toJsonObject().toString();
		} catch (Exception e) {
			return super.toString();
		}
	}
}
