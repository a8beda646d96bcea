/*
 * Carries the app key and secret key for a request. They are copied from the AIConfig singleton
 * when the object is built and written out as JSON.
 */
package com.lanvatia.cube.pattern;

import com.lanvatia.AIConfig;
import com.lanvatia.cube.util.ValidationUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Key {
	static final String TAG = Key.class.getSimpleName();
	private AIConfig mConfig;
	/**
	 * appkey
	 */
	private String appKey;

	/**
	 * seckey
	 */
	private String secretKey;

	private AIConfig getConfig() {
		if (mConfig == null) {
			mConfig = AIConfig.getInstance();
		}
		return mConfig;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public Key() {
		super();
		// Keys are read only once, here, so later config changes need setAppKey or setSecretKey to
		// take effect.
		setAppKey(getConfig().getAppKey());
		setSecretKey(getConfig().getSecretKey());
	}

	public JSONObject toJsonObject() throws JSONException {
		JSONObject json = new JSONObject();

		// With validation on, a null key throws; with it off, org.json's put with a null value
		// leaves that key out of the object.
		if (ValidationUtil.isValidationEnabled()
				&& (getAppKey() == null))
			throw new JSONException("appkey null.");
		else
			json.put("appKey", getAppKey());

		if (ValidationUtil.isValidationEnabled()
				&& (getSecretKey() == null))
			throw new JSONException("secretKey null.");
		else
			json.put("secretKey", getSecretKey());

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
