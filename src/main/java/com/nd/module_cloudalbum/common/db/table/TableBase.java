/*
 * An empty base type shared by the per-user table classes; it adds no members.
 */
package com.nd.module_cloudalbum.common.db.table;

public class TableBase {
}
