/*
 * Names the SQLite table that caches conversion results keyed by audio MD5, together with the
 * result text and language, plus the statements that create the table and an index on the MD5
 * column.
 */
package com.nd.audio.transform.db;

public class AudioConvertTable {

    public static final String TABLE_NAME = "audio_to_text_result";

    public static final String COLUMN_MD5 = "_md5";
    public static final String COLUMN_RESULT = "result";
    public static final String COLUMN_LANGUAGE = "language";

    public static final String INDEX = "index_audio_to_text_result";

    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_MD5 + " TEXT PRIMARY KEY NOT NULL,"
            + COLUMN_RESULT + " TEXT,"
            + COLUMN_LANGUAGE + " TEXT);";

    public static final String CREATE_INDEX = "CREATE INDEX IF NOT EXISTS " + INDEX + " ON " + TABLE_NAME + "(" + COLUMN_MD5 + ")";
}
