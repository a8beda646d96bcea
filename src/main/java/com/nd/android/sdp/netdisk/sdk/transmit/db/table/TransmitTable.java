/*
 * Defines the name, the column names and the CREATE statements for the table of transfer records
 * that TransmitDbOperator reads and writes. Each transfer is one row keyed by its text transmit
 * id. id and parent_id default to -1, which matches the operator leaving negative ids out of the
 * values it writes. A separate index is declared on transmit_id.
 */
package com.nd.android.sdp.netdisk.sdk.transmit.db.table;

public class TransmitTable {

    static final public String TRANSMIT_INFO_TABLE = "table_transmit";

    /**
     * IF NOT EXISTS lets the statement run on every database open without failing once the table
     * is there.
     */
    static final public String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TRANSMIT_INFO_TABLE
            + "(" + TransmitInfoColumns.TRANSMIT_ID + " TEXT PRIMARY KEY NOT NULL,"
            + TransmitInfoColumns.ID + " BIGINT DEFAULT -1,"
            + TransmitInfoColumns.PARENT_ID + " BIGINT DEFAULT -1,"
            + TransmitInfoColumns.DENTRY_ID + " TEXT,"
            + TransmitInfoColumns.LOCAL_PATH + " TEXT,"
            + TransmitInfoColumns.SIZE + " BIGINT,"
            + TransmitInfoColumns.TRANSMIT_SIZE + " BIGINT,"
            + TransmitInfoColumns.TYPE + " INT,"
            + TransmitInfoColumns.STATE + " INT,"
            + TransmitInfoColumns.CREATE_TIME + " BIGINT"
            + ");";


    static final public String TRANSMIT_INDEX_TABLE = "index_transmit";

    /**
     * IF NOT EXISTS likewise lets the index statement be repeated on every open.
     */
    static final public String CREATE_INDEX = "CREATE INDEX IF NOT EXISTS " + TRANSMIT_INDEX_TABLE
            + " ON " + TRANSMIT_INFO_TABLE + "(" + TransmitInfoColumns.TRANSMIT_ID + ")";

    static public final class TransmitInfoColumns {
        static public final String TRANSMIT_ID = "transmit_id";
        static public final String ID = "id";
        static public final String PARENT_ID = "parent_id";
        static public final String DENTRY_ID = "dentry_id";
        static public final String LOCAL_PATH = "local_path";
        static public final String SIZE = "size";
        static public final String TRANSMIT_SIZE = "transmit_size";
        static public final String TYPE = "type";
        static public final String STATE = "state";
        static public final String CREATE_TIME = "create_time";
    }
}
