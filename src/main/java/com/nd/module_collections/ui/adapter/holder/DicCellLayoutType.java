/*
 * Declares an empty interface that has no members.
 */
package com.nd.module_collections.ui.adapter.holder;

public interface DicCellLayoutType {
}
