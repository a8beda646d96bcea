/*
 * Anonymous-marking switches for term, unit and daily tests, serialized with Gson. The
 * @SerializedName annotations map each field to its snake_case JSON key. A key missing from the
 * JSON leaves that flag false.
 */
package com.nd.slp.exam.teacher.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 阅卷匿名设置
 */
public class MarkingSetBean implements Serializable {

    /**
     * UID
     */
    private static final long serialVersionUID = -6418713622569814406L;

    @SerializedName("termtest_is_anonymous")
    private boolean isTermTestAnonymous;

    @SerializedName("unittest_is_anonymous")
    private boolean isUnitTestAnonymous;

    @SerializedName("dailytest_is_anonymous")
    private boolean isDailyTestAnonymous;

    /**
     * Gson reads and writes the fields directly, so these accessor names do not affect the JSON
     * keys.
     */
    public boolean isTermTestAnonymous() {
        return isTermTestAnonymous;
    }

    public void setTermTestAnonymous(boolean termTestAnonymous) {
        isTermTestAnonymous = termTestAnonymous;
    }

    public boolean isUnitTestAnonymous() {
        return isUnitTestAnonymous;
    }

    public void setUnitTestAnonymous(boolean unitTestAnonymous) {
        isUnitTestAnonymous = unitTestAnonymous;
    }

    public boolean isDailyTestAnonymous() {
        return isDailyTestAnonymous;
    }

    public void setDailyTestAnonymous(boolean dailyTestAnonymous) {
        isDailyTestAnonymous = dailyTestAnonymous;
    }
}
