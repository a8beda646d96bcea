// Stand-in for the maker's SDK class com.nd.smartcan.frame.log.ConfigureLog4J.
package com.nd.smartcan.frame.log;

public class ConfigureLog4J {
}
