package com.nd.smartcan.appfactory;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.apache.logging.log4j.LogManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The logging that the shell configures at start (Log4j2LogConfigurator): log4j2 loggers write to logcat. */
@RunWith(RobolectricTestRunner.class)
public class LoggingTest {
    @Test
    public void loggersWriteToLogcatFromTheDebugLevel() {
        LogManager.getLogger("ExamSync").debug("synced {} exams", 3);
        LogManager.getLogger("ExamSync").trace("not shown");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ExamSync");
        assertEquals(1, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("synced 3 exams", logs.get(0).msg);
    }
}
