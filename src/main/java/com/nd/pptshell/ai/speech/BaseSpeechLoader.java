/*
 * Keeps one list of SpeechCallback listeners for a speech engine and sends each engine event to
 * all of them. Subclasses supply the four-argument init and initOffline overloads, which take an
 * InitParam on top of the interface's three arguments. They report progress by calling the
 * callbackOn helpers. Every method that touches the list is synchronized on the instance, so
 * registration and dispatch never interleave.
 */
package com.nd.pptshell.ai.speech;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本模块的抽象类
 * 
 */
public abstract class BaseSpeechLoader implements ISpeechLoader {
	/**
	 * Dispatch follows registration order, and the list holds each listener at most once.
	 */
	private List<SpeechCallback> callbacks = new ArrayList<>();

	@Override
	public synchronized void addCallback(SpeechCallback callback) {
		if (callbacks == null || callback == null) {
			return;
		}

		// contains compares with equals, so adding the same listener twice leaves one entry, and
		// that listener still gets each event once.
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	@Override
	public synchronized void removeCallback(SpeechCallback callback) {
		if (callbacks == null || callback == null) {
			return;
		}

		callbacks.remove(callback);
	}

	protected abstract void init(Context context, String appKey, SpeechCallback callback, InitParam param);

	protected abstract void initOffline(Context context, String appKey, SpeechCallback callback, InitParam param);

	protected synchronized void removeAllCallback() {
		if (callbacks == null) {
			return;
		}

		// Removing the list from itself empties it, just as clear would.
		callbacks.removeAll(callbacks);
	}

	protected synchronized void callbackOnError(int errorCode, String errorMessage) {
		if (callbacks == null) {
			return;
		}

		// Listeners run one after another on the caller's thread, in the order they were added,
		// while this object's lock is held.
		for (SpeechCallback callback : callbacks) {
			callback.onError(errorCode, errorMessage);
		}
	}

	protected synchronized void callbackOnEngineSuccess() {
		if (callbacks == null) {
			return;
		}

		for (SpeechCallback callback : callbacks) {
			callback.onEngineSuccess();
		}
	}

	protected synchronized void callbackOnResult(String resultJson, String waveFullPath) {
		if (callbacks == null) {
			return;
		}
		for (SpeechCallback callback : callbacks) {
			callback.onResult(resultJson, waveFullPath);
		}
	}

	protected synchronized void callbackOnReplayCompleted() {
		if (callbacks == null) {
			return;
		}
		for (SpeechCallback callback : callbacks) {
			callback.onReplayCompleted();
		}
	}

	protected synchronized void callbackOnStart() {
		if (callbacks == null) {
			return;
		}
		for (SpeechCallback callback : callbacks) {
			callback.onStart();
		}
	}

	protected synchronized void callbackOnRealTimeVolume(double vol) {
		if (callbacks == null) {
			return;
		}
		for (SpeechCallback callback : callbacks) {
			callback.onRealTimeVolume(vol);
		}
	}
}
