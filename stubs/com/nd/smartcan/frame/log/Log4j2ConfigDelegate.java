// Stand-in for the maker's logging setup (com.nd.smartcan.frame): the log4j2 logger context of the app, with the
// root level that ConfigureLog4J asks for (the app keeps no log file).
package com.nd.smartcan.frame.log;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;

public class Log4j2ConfigDelegate {
    private LoggerContext loggerContext;

    public void init() {
        loggerContext = (LoggerContext) LogManager.getContext(false);
    }

    public Configuration getConfig() {
        return loggerContext.getConfiguration();
    }

    public LoggerContext getLoggerContext() {
        return loggerContext;
    }

    public LoggerConfig getRootLoggerConfig() {
        return getConfig().getLoggerConfig(LogManager.ROOT_LOGGER_NAME);
    }

    /** Adds the rolling file appender of the log file: the app keeps none, so nothing changes. */
    public boolean configureRollingFileAppender() {
        return false;
    }

    /** Sets the root logger to the configured level; true when it changed. */
    public boolean setRootLevel() {
        Level level = Level.toLevel(ConfigureLog4J.getInstance().getRootLevel(), Level.DEBUG);
        if (getRootLoggerConfig().getLevel() == level) {
            return false;
        }
        getRootLoggerConfig().setLevel(level);
        return true;
    }

    /** Sets the level of one logger, adding its configuration when it has none of its own. */
    public void setLevel(String logName, String level) {
        LoggerConfig config = getConfig().getLoggerConfig(logName);
        if (!logName.equals(config.getName())) {
            config = new LoggerConfig(logName, Level.toLevel(level), true);
            getConfig().addLogger(logName, config);
        }
        config.setLevel(Level.toLevel(level));
        loggerContext.updateLoggers();
    }

    /** Takes the root level (or the default when it is not a level's name) and applies it; returns its name. */
    public String setRootLevel(String level, String defaultLevel) {
        String name = Level.toLevel(level, Level.toLevel(defaultLevel, Level.DEBUG)).name();
        ConfigureLog4J.getInstance().setRootLevel(name);
        if (setRootLevel()) {
            loggerContext.updateLoggers();
        }
        return name;
    }
}
