// Stand-in for the maker's logging setup (com.nd.smartcan.frame): the logging settings of the app: logcat output
// with its pattern, and the root level.
package com.nd.smartcan.frame.log;

public final class ConfigureLog4J {
    private static final ConfigureLog4J INSTANCE = new ConfigureLog4J();

    private volatile String rootLevel = "DEBUG";

    private ConfigureLog4J() {
    }

    public static ConfigureLog4J getInstance() {
        return INSTANCE;
    }

    public boolean isUseLogCatAppender() {
        return true;
    }

    /** The layout of a logcat line: the message (logcat shows the tag and level itself). */
    public String getLogCatPattern() {
        return "%m%throwable";
    }

    public String getRootLevel() {
        return rootLevel;
    }

    void setRootLevel(String level) {
        rootLevel = level;
    }
}
