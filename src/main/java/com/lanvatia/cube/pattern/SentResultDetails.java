/*
 * Holds six detail switches for a sentence result, all false until set, and writes them out as
 * JSON flags.
 */
package com.lanvatia.cube.pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SentResultDetails {

	private boolean raw;// 原始识别文本
	private boolean sym;// 符号识别文本
	private boolean phone;// 音素评分
	private boolean word;// 单词评分
	private boolean connti;// 复读
	private boolean tonematch;// 拼音评分 以及 声调评分

	public SentResultDetails() {
		super();
		setRaw(false);
		setSym(false);
		setPhone(false);
		setWord(false);
		setConnti(false);
		setTonematch(false);
	}

	public boolean isWord() {
		return word;
	}

	public void setWord(boolean isWord) {
		this.word = isWord;
	}

	public boolean isConnti() {
		return connti;
	}

	public void setConnti(boolean isConnti) {
		this.connti = isConnti;
	}

	public boolean isTonematch() {
		return tonematch;
	}

	public void setTonematch(boolean isTonematch) {
		this.tonematch = isTonematch;
	}

	public boolean isRaw() {
		return raw;
	}

	public void setRaw(boolean isRaw) {
		this.raw = isRaw;
	}

	public boolean isSym() {
		return sym;
	}

	public void setSym(boolean isSym) {
		this.sym = isSym;
	}

	public boolean isPhone() {
		return phone;
	}

	public void setPhone(boolean isPhone) {
		this.phone = isPhone;
	}

	public JSONObject toJsonObject() throws JSONException {
		JSONObject json = new JSONObject();
		// raw, sym, phone and word are always written, each as 1 or 0.
		json.put("raw", isRaw() ? 1 : 0);
		json.put("sym", isSym() ? 1 : 0);
		json.put("phone", isPhone() ? 1 : 0);
		json.put("word", isWord() ? 1 : 0);

		// connti and tonematch appear only when true, as 1, and are absent rather than 0 when
		// false. For example, setting only word and tonematch gives raw 0, sym 0, phone 0, word 1
		// and tonematch 1.
		if (isConnti())
			json.put("connti", 1);
		if (isTonematch())
			json.put("tonematch", 1);

		return json;
	}

}
