/*
 * Declares an empty interface that has no constants or methods.
 */
package com.nd.module_collections.ui.expose;

public interface DictCollectionsConstants {
}
