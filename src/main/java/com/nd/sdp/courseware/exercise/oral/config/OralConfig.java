/*
 * Shared constants for oral questions: spoken types, languages, engine codes and assessment modes.
 * OralConfigUtils compares the engine codes and modes against component configuration values.
 */
package com.nd.sdp.courseware.exercise.oral.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description  语音题配置类
 */

public class OralConfig {

    public static final String PRED = "pred";
    public static final String SENT = "sent";
    public static final String WORD = "word";
    public static final String EN = "en";
    public static final String CN = "cn";
    public static final String CORE_XS = "xs";
    public static final String CORE_CS = "cs";
    public static final String MODE_ONLINE = "online";
    public static final String MODE_OFFLINE = "offline";
    /**
     * Volume values are bounded to the inclusive range 0 to 100.
     */
    public static final int MINIMUM_VOLUME = 0;
    public static final int MAXIMUM_VOLUME = 100;
    public static final String PASS = "pass";

    /**
     * Source-retention marker annotations with no elements; they are discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpokenType {

    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface SpokenLanguage {

    }

}
