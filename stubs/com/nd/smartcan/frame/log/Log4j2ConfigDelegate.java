// Stand-in for the maker's SDK class com.nd.smartcan.frame.log.Log4j2ConfigDelegate.
package com.nd.smartcan.frame.log;

public class Log4j2ConfigDelegate {
}
