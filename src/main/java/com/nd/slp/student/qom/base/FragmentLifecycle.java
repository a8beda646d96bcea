/*
 * Callbacks for a fragment being paused or resumed, each given the host Activity.
 */
package com.nd.slp.student.qom.base;

import android.app.Activity;

public interface FragmentLifecycle {

    /**
     * 暂停fragment临界时执行的方法
     */
    void onPauseFragment(Activity activity);

    /**
     * 恢复fragment临界时执行的方法
     */
    void onResumeFragment(Activity activity);
}
