package com.nd.hy.android.ele.exam.problem.time;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * A change of the system time, as the system broadcasts it, reaches the exam clock through the manifest's receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamSysTimeChangedReceiverTest {

    @Test
    public void aTimeChangeReachesTheExamClock() {
        AppFactory.instance().getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowLog.getLogsForTag("ExamTimeManager").stream()
                .anyMatch(log -> log.msg.startsWith("system time moved by")));
    }
}
