/*
 * Builds the sentence-result options as JSON: a use_contispeech switch plus a nested
 * SentResultDetails object that holds the detail flags. Each public detail getter and setter
 * forwards to that nested object, which the constructor creates and only a private setter can
 * replace.
 */
package com.lanvatia.cube.pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SentResult {
	static final String TAG = SentResult.class.getSimpleName();

	public boolean isResultDetailsPhone() {
		return getResultDetailParam().isPhone();
	}

	/**
	 * For example, setResultDetailsPhone(true) makes the details object carry phone 1.
	 */
	public void setResultDetailsPhone(boolean isDetailsPhone) {
		getResultDetailParam().setPhone(isDetailsPhone);
	}

	public boolean isResultDetailsConnti() {
		return getResultDetailParam().isConnti();
	}

	public void setResultDetailsConnti(boolean isResultDetailsConnti) {
		getResultDetailParam().setConnti(isResultDetailsConnti);
	}

	public boolean isResultDetailsTonematch() {
		return getResultDetailParam().isTonematch();
	}

	public void setResultDetailsTonematch(boolean isResultDetailsTonematch) {
		getResultDetailParam().setTonematch(isResultDetailsTonematch);
	}

	public boolean isResultDetailWord() {
		return getResultDetailParam().isWord();
	}

	public void setResultDetailsWord(boolean isResultDetailsWord) {
		getResultDetailParam().setWord(isResultDetailsWord);
	}

	public boolean isResultDetailsRaw() {
		return getResultDetailParam().isRaw();
	}

	public void setResultDetailsRaw(boolean isResultDetailsRaw) {
		getResultDetailParam().setRaw(isResultDetailsRaw);
	}

	public boolean isResultDetailsSym() {
		return getResultDetailParam().isSym();
	}

	public void setResultDetailsSym(boolean isResultDetailsSym) {
		getResultDetailParam().setSym(isResultDetailsSym);
	}

	private boolean useContiSpeech;// 客户端断句

	private SentResultDetails _sentResultDetails;

	/**
	 * Starts with use_contispeech off and every detail flag false, since SentResultDetails begins
	 * with all flags false.
	 */
	public SentResult() {
		super();
		setUseContiSpeech(false);
		setResultDetailParam(new SentResultDetails());
	}

	/**
	 * Never null after construction, so the forwarding methods do not check it.
	 */
	private SentResultDetails getResultDetailParam() {
		return _sentResultDetails;
	}

	private void setResultDetailParam(SentResultDetails _sentResultDetails) {
		this._sentResultDetails = _sentResultDetails;
	}

	public boolean isUseContiSpeech() {
		return useContiSpeech;
	}

	public void setUseContiSpeech(boolean useContiSpeech) {
		this.useContiSpeech = useContiSpeech;
	}

	public JSONObject toJsonObject() throws JSONException {
		JSONObject json = new JSONObject();
		// Written as 1 or 0 rather than a JSON boolean.
		json.put("use_contispeech", isUseContiSpeech() ? 1 : 0);

		// Always true after construction, so details is always present; its contents follow
		// SentResultDetails.toJsonObject.
		if (_sentResultDetails != null)
			json.put("details", getResultDetailParam().toJsonObject());

		return json;
	}

}
