/*
 * Holds voice activity detection settings and writes them as two JSON objects: a small one for
 * launching and a fuller one for creating, which carries the resource path. The constructor takes
 * the path from the AIConfig singleton and sets the defaults: speechLowSeek 60, sample rate 16000,
 * strip off and refDuration 0.
 */
package com.lanvatia.cube.pattern;

import com.lanvatia.AIConfig;
import com.lanvatia.cube.util.ValidationUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class Vad {
	private AIConfig mConfig;

	private AIConfig getConfig() {
		if (mConfig == null) {
			mConfig = AIConfig.getInstance();
		}
		return mConfig;
	}

	/**
	 * 是否使能VAD
	 */
	private boolean vadEnable;

	/**
	 * vad资源路径
	 */
	private String vadPath;

	/**
	 * vad超时时间，默认为60
	 */
	private int speechLowSeek;

	/**
	 * 音频采样率，默认为16000
	 */
	private int sampleRate;

	/**
	 * 设置为true，则返回无VAD信息的音频，默认为false
	 */
	private boolean strip;

	/**
	 * 备注: 0- 不需要ref, 1- 需要ref，默认为0
	 */
	private long refDuration;

	public boolean isVadEnable() {
		return vadEnable;
	}

	public void setVadEnable(boolean vadEnable) {
		this.vadEnable = vadEnable;
	}

	public String getVadPath() {
		return vadPath;
	}

	public void setVadPath(String vadPath) {
		this.vadPath = vadPath;
	}

	public int getSpeechLowSeek() {
		return speechLowSeek;
	}

	public void setSpeechLowSeek(int speechLowSeek) {
		this.speechLowSeek = speechLowSeek;
	}

	public int getSampleRate() {
		return sampleRate;
	}

	public void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}

	public boolean getStrip() {
		return strip;
	}

	public void setStrip(boolean strip) {
		this.strip = strip;
	}

	public long getRefDuration() {
		return refDuration;
	}

	public void setRefDuration(long refDuration) {
		this.refDuration = refDuration;
	}

	public Vad(boolean enable) {
		setStrip(false);
		setRefDuration(0);

		setVadEnable(enable);
		setSpeechLowSeek(0x3c);
		setSampleRate(16000);

		// A null config path leaves vadPath null; a relative path is resolved against the
		// process's current directory by getAbsolutePath.
		String path = getConfig().getVadRes();
		if(path != null) {
			File file = new File(path);
			setVadPath(file.getAbsolutePath());
		}
	}

	/**
	 * Only the enable flag, as 1 or 0, and refDuration go into this object.
	 */
	public JSONObject toLaunchJsonObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("vadEnable", isVadEnable() ? 1 : 0);
		json.put("refDuration", getRefDuration());
		return json;
	}

	public JSONObject toCreateJsonObject() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("enable", isVadEnable() ? 1 : 0);
		// Throws only when validation is on, VAD is enabled and no path was found; otherwise a
		// null path leaves res out of the object.
		if (ValidationUtil.isValidationEnabled() && isVadEnable() && getVadPath() == null)
			throw new JSONException("vad not exist!");
		else
			json.put("res", getVadPath());
		json.put("speechLowSeek", getSpeechLowSeek());
		json.put("sampleRate", getSampleRate());
		json.put("strip", getStrip() ? 1 : 0);
		return json;
	}

}
