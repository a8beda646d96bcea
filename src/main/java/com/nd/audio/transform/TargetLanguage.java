/*
 * Maps each recognition language to the code passed to the recognizer and stored in cache rows;
 * getLanByValue returns ZH for any unmatched or null code.
 */
package com.nd.audio.transform;

public enum  TargetLanguage {
    ZH("zh_cn"),
    EN("en_us");

    private String mLan;

    TargetLanguage(String lan) {
        this.mLan = lan;
    }

    public String getLan() {
        return mLan;
    }

    public static TargetLanguage getLanByValue(String value) {
        for (TargetLanguage lan : TargetLanguage.values()) {
            if (lan.getLan().equals(value)) {
                return lan;
            }
        }
        return ZH;
    }
}
