/*
 * Registers script-callable system helpers under the module name "sys". toast synchronously shows
 * the param's "message" as a long toast. getLocation asynchronously asks LocationHelper for a
 * position on the UI thread and returns longitude and latitude through success, or reports failure
 * through fail.
 */
package com.nd.smartcan.appfactory.js;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.widget.Toast;

import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class SysModule {

	private static final String TAG = "SysModule";
	public static final String MODULE_NAME = "sys";

	@JsMethod(sync = true)
	public void toast(final INativeContext context, final JSONObject param) {
		// Without a "message" key the call does nothing and shows no toast.
		if (param.has("message")) {
			try {
				String message = param.getString("message");
				Toast.makeText(context.getContext(), message, Toast.LENGTH_LONG).show();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@JsMethod(sync = false)
	public void getLocation(final INativeContext context, final JSONObject param) {
		Log.i("FileManager", "================= getLocation ================ " + param);
		// Callback invoked by LocationHelper; a null location becomes a fail result, and otherwise
		// a {"longitude","latitude"} object goes to success.
		final LocationHelper.LocationResult locationResult = new LocationHelper.LocationResult() {
			@Override
			public void gotLocation(Location location) {
				if (location == null) {
					Log.w(TAG, "location == null !!!!");
					context.fail("Cannot get the location!");
				} else {
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("longitude", location.getLongitude());
						jsonObject.put("latitude", location.getLatitude());
					} catch (JSONException e) {
						context.fail("Get Location Fail : " + e.getMessage());
						// Returning here keeps success from being called after fail for the same
						// request.
						return;
					}

					context.success(jsonObject);
				}
			}
		};
		final Context realContext = context.getContext();
		// Location is requested only when the context is an Activity, so the helper runs on its UI
		// thread; other contexts get no callback.
		if (realContext instanceof Activity) {
			Activity activity = (Activity) realContext;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					LocationHelper locationHelper = new LocationHelper();
					locationHelper.getLocation(realContext, locationResult);
				}
			});
		}
	}
}
