/*
 * Holds one compile-time flag, DEBUG, fixed at true.
 */
package com.nd.sdp.slp.datastore;

public final class Config {
    public static final boolean DEBUG = true;
}
