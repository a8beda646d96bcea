/*
 * Base for one schema migration step; toNewVersion is the version it migrates to, and onUpgrade
 * skips it when the stored version is already that high.
 */
package com.nd.android.sdp.netdisk.sdk.common.db.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class Upgrader {
    public int toNewVersion;

    public Upgrader(int toNewVersion) {
        this.toNewVersion = toNewVersion;
    }

    public abstract void upgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion);
}
