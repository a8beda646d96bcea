// Stand-in for the maker's SDK class com.nd.smartcan.frame.log.ILogConfigurator.
package com.nd.smartcan.frame.log;

public interface ILogConfigurator {
}
