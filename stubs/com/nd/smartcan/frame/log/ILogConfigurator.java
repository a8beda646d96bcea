// Stand-in for the maker's logging setup (com.nd.smartcan.frame): what configures the app's loggers.
package com.nd.smartcan.frame.log;

public interface ILogConfigurator {
    void configure();

    void setLevel(String logName, String level);

    String setRootLevel(String level, String defaultLevel);

    void canConfigure(boolean can);
}
