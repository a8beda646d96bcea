/*
 * Listener for engine events: ready, error, result with wave path, replay end, start, live volume.
 */
package com.nd.pptshell.ai.speech;

/**
 * 评测引擎的回调接口
 * 
 */
public interface SpeechCallback {
	void onEngineSuccess();

	void onError(int errorCode, String errorMessage);

	void onResult(String resultJson, String waveFullPath);

	void onReplayCompleted();

	void onStart();

	void onRealTimeVolume(double vol);
}
