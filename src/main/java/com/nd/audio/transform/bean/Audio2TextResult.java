package com.nd.audio.transform.bean;

/**
 * A cached conversion: the text recognised in an audio file (by its md5) for a language.
 */
public class Audio2TextResult {
    private final String md5;
    private final String language;
    private final String result;

    public Audio2TextResult(String md5, String language, String result) {
        this.md5 = md5;
        this.language = language;
        this.result = result;
    }

    public String getMd5() {
        return md5;
    }

    public String getLanguage() {
        return language;
    }

    public String getResult() {
        return result;
    }
}
