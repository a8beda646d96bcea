package com.nd.hy.android.ele.exam.problem.time;

import android.os.SystemClock;
import android.util.Log;

/**
 * The exam's clock: the device time less the time since boot. A change of the system time moves
 * the device time alone, so it shows as a jump of this offset and not as exam time passing.
 */
public final class ExamTimeManager {

    private static final String TAG = "ExamTimeManager";

    private static long sClockOffset = currentOffset();

    private ExamTimeManager() {
    }

    private static long currentOffset() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static synchronized void onSysTimeChanged() {
        long offset = currentOffset();
        Log.i(TAG, "system time moved by " + (offset - sClockOffset) + " ms");
        sClockOffset = offset;
    }
}
