/*
 * Defines two public string constants, each holding exactly the text of its own name.
 */
package com.nd.module_collections.constant;

public class Constant {
    public static final String EVENT_CATALOG_CONTENT_DATA_CHANGED = "EVENT_CATALOG_CONTENT_DATA_CHANGED";
    public static final String EVENT_CATALOG_FAVORITES_DATA_CHANGED = "EVENT_CATALOG_FAVORITES_DATA_CHANGED";
}
