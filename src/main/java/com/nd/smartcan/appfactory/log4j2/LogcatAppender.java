/*
 * A Log4j2 appender that writes each event's layout-formatted text with android.util.Log.println.
 * The logger's name is used as the tag, and the Log4j level is mapped to a logcat priority.
 * createAppender builds the appender from a name, layout and filter.
 */
package com.nd.smartcan.appfactory.log4j2;

import android.util.Log;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.Layout;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;

import java.io.Serializable;

/**
 * Writes each log event to logcat, under the logger's name as tag, at the matching priority.
 */
public class LogcatAppender extends AbstractAppender {

    protected LogcatAppender(String name, Filter filter, Layout<? extends Serializable> layout, boolean ignoreExceptions) {
        super(name, filter, layout, ignoreExceptions);
    }

    public static LogcatAppender createAppender(String name, boolean ignoreExceptions, Layout<? extends Serializable> layout, Filter filter) {
        return new LogcatAppender(name, filter, layout, ignoreExceptions);
    }

    @Override
    public void append(LogEvent event) {
        // A layout is required, since getLayout() is called on every event. String.valueOf turns
        // whatever the layout serializes into text.
        Log.println(priority(event.getLevel()), event.getLoggerName(), String.valueOf(getLayout().toSerializable(event)));
    }

    /**
     * The checks run from the most severe level down, and isMoreSpecificThan also holds for an
     * equal level. For example, WARN fails the ERROR test and passes the WARN test, giving
     * Log.WARN. FATAL maps to Log.ERROR, and TRACE falls through to Log.VERBOSE.
     */
    private static int priority(Level level) {
        if (level.isMoreSpecificThan(Level.ERROR)) {
            return Log.ERROR;
        }
        if (level.isMoreSpecificThan(Level.WARN)) {
            return Log.WARN;
        }
        if (level.isMoreSpecificThan(Level.INFO)) {
            return Log.INFO;
        }
        return level.isMoreSpecificThan(Level.DEBUG) ? Log.DEBUG : Log.VERBOSE;
    }
}
