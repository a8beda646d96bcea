/*
 * Contract for a speech evaluation engine: listener registration, online or offline init,
 * evaluation of microphone recordings or wav files against a reference text, replay and teardown.
 * Events and results come back through SpeechCallback listeners rather than return values.
 */
package com.nd.pptshell.ai.speech;

import android.content.Context;

import com.nd.pptshell.ai.speech.util.RankType;
import com.nd.pptshell.ai.speech.util.RefTextType;

import java.io.File;

/**
 * 基本模块接口
 * 
 */
public interface ISpeechLoader {
	EngineType getEngineType();

	void addCallback(SpeechCallback callback);

	void removeCallback(SpeechCallback callback);

	/**
	 * 初始化
	 */
	void init(Context context, String appKey, SpeechCallback callback);

	void initOffline(Context context, String appKey, SpeechCallback callback);

	/**
	 * 开始录音并评测朗读音频
	 * 
	 * @param refText 参考文本
	 * @param refTextType RefTextType.CN_WORD等不同语种和类型
	 * @param rankType RankType.RANK_100等级
	 */
	public boolean startRecord(Context context, String refText, RefTextType refTextType, RankType rankType);

	/**
	 * 停止录音并评测朗读音频
	 * 
	 */
	public void stopRecord();

	boolean startWithFile(File wavFile, String refText, RefTextType refTextType, RankType rankType);

	void startReplay(Context context);

	void stopReplay();

	/**
	 * 销毁引擎
	 */
	void destroy();

	boolean isEngineStarted();
}
