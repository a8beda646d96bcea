/*
 * Callbacks that let a host activity tell a fragment it has been paused or resumed.
 */
package com.nd.slp.student.qualityexam.base;

import android.app.Activity;

public interface FragmentLifecycle {
    void onPauseFragment(Activity activity);
    void onResumeFragment(Activity activity);
}
