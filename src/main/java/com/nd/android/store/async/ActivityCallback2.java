/*
 * Command callback that passes a result or failure on to the subclass only while the activity it
 * was built with is still reachable and not finishing. Otherwise the outcome is dropped without
 * notice.
 */
package com.nd.android.store.async;

import android.app.Activity;

import com.nd.smartcan.frame.command.CommandCallback;

import java.lang.ref.WeakReference;

public abstract class ActivityCallback2<T> implements CommandCallback<T> {
	
	/**
	 * Held weakly, so a pending command does not keep the activity from being collected.
	 */
	private final WeakReference<Activity> activityRef;

	public ActivityCallback2(final Activity activity) {
		this.activityRef = new WeakReference<Activity>(activity);
	}

	@Override
	public void onSuccess(T t) {
		if (getActivity() != null && !getActivity().isFinishing()) {
			handleSuccess(t);
		}
	}

	private Activity getActivity() {
		return activityRef.get();
	}

	public abstract void handleSuccess(T t);

	@Override
	public void onFail(Exception exeption) {
		if (getActivity() != null && !getActivity().isFinishing()) {
			handleFailure(exeption);
		}
	}

	public abstract void handleFailure(Exception e);
}
