/*
 * Applies settings from ConfigureLog4J and a Log4j2ConfigDelegate to the Log4j2 root logger.
 * configure does nothing until canConfigure(true); its first active run initialises the delegate.
 * Each run reconciles the logcat appender, lets the delegate update the rolling file appender and
 * root level, and calls updateLoggers only if a step reported a change. Only configure is
 * synchronized.
 */
package com.nd.smartcan.appfactory.log4j2;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.log.ConfigureLog4J;
import com.nd.smartcan.frame.log.ILogConfigurator;
import com.nd.smartcan.frame.log.Log4j2ConfigDelegate;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.Layout;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.filter.ThresholdFilter;
import org.apache.logging.log4j.core.layout.PatternLayout;

/**
 * Log4j2日志配置
 */
public class Log4j2LogConfigurator implements ILogConfigurator {


    /**
     * One name is used both to attach and to remove the appender, so the two must match.
     */
    private final String LOGCAT_NAME = "logcat";
    /**
     * Whether this instance currently has a logcat appender attached; compared with ConfigureLog4J
     * on each run.
     */
    private boolean mUseLogCatAppender = false;
    private boolean mNeedInit = true;
    private boolean mCanConfigure = false;

    /**
     * Pattern the attached appender was built with, kept to detect pattern changes.
     */
    private String mLogCatPattern;

    private Log4j2ConfigDelegate mLog4j2ConfigDelegate = new Log4j2ConfigDelegate();

    private Configuration mConfig;

    private LoggerContext mLoggerContext;
    private LoggerConfig mRootLoggerConfig;

    public Log4j2LogConfigurator() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public synchronized void configure() {
        // Until canConfigure(true), calls return without touching any logger state.
        if (mCanConfigure) {
            //init setting
            if(mNeedInit){
                mLog4j2ConfigDelegate.init();
                mNeedInit = false;
            }
            // Re-read each run; the appender steps below rely on these being set.
            mConfig = mLog4j2ConfigDelegate.getConfig();
            mLoggerContext = mLog4j2ConfigDelegate.getLoggerContext();
            mRootLoggerConfig = mLog4j2ConfigDelegate.getRootLoggerConfig();

            //add logcat appender
            boolean isChanged = false;
            // The three steps are separate ifs, so all of them run even after an earlier one
            // reports a change.
            if (configureLogCatAppender()) {
                isChanged = true;
            }

            //add rolling file appender
            if (mLog4j2ConfigDelegate.configureRollingFileAppender()) {
                isChanged = true;
            }

            //set root level
            if (mLog4j2ConfigDelegate.setRootLevel()) {
                isChanged = true;
            }

            //update logger context
            if (isChanged) {
                // Makes existing loggers pick up the edited configuration.
                mLoggerContext.updateLoggers();
            }
        }

    }

    //    **********************************************************1:Log4j配置***********************************************************************************************

    private void addLogCatAppender() {
        // Recorded here so configureLogCatAppender can compare it on later runs.
        mLogCatPattern = ConfigureLog4J.getInstance().getLogCatPattern();

        // At Level.ALL the filter accepts every event.
        ThresholdFilter filter = ThresholdFilter.createFilter(Level.ALL, Filter.Result.ACCEPT, Filter.Result.DENY);
        Layout layout = PatternLayout.createLayout(mLogCatPattern, mConfig, null, null, true, true, null, null);
        LogcatAppender newAppender = LogcatAppender.createAppender(LOGCAT_NAME, true, layout, filter);
        // Started before it is attached to the root logger.
        newAppender.start();
        mRootLoggerConfig.addAppender(newAppender, null, null);
    }

    //    **********************************************************2:外部动态配置***********************************************************************************************

    /**
     * 配置logcat appender
     * 
     * @return true：logcat配置有变化；false：logcat配置无变化
     */
    private boolean configureLogCatAppender() {
        boolean isChanged = false;

        // Case 1: attached but now disabled, so the appender is removed.
        if (mUseLogCatAppender
                && (!ConfigureLog4J.getInstance().isUseLogCatAppender())) {

            mRootLoggerConfig.removeAppender(LOGCAT_NAME);

            mUseLogCatAppender = !mUseLogCatAppender;
            isChanged = true;
        } else if ((!mUseLogCatAppender)
                && ConfigureLog4J.getInstance().isUseLogCatAppender()) {
            // Case 2: now enabled but not attached, so a new appender is added.
            addLogCatAppender();

            mUseLogCatAppender = !mUseLogCatAppender;
            isChanged = true;
        } else if (mUseLogCatAppender
                && !TextUtils.equals(mLogCatPattern, ConfigureLog4J.getInstance().getLogCatPattern())) {
            if (mUseLogCatAppender) {
                mRootLoggerConfig.removeAppender(LOGCAT_NAME);
            }
            addLogCatAppender();
            mUseLogCatAppender = true;
            isChanged = true;
        }

        return isChanged;
    }




    @Override
    public void setLevel(@NonNull String logName,@NonNull String level) {
        // Passed straight to the delegate without checking mCanConfigure.
        mLog4j2ConfigDelegate.setLevel(logName,level);
    }

    @Override
    public String setRootLevel(String strlevel, String defaultLevel) {
        return mLog4j2ConfigDelegate.setRootLevel(strlevel, defaultLevel);
    }

    @Override
    public void canConfigure(boolean can) {
        // Only sets the gate; the next configure call does the work.
        mCanConfigure = can;
    }


}
