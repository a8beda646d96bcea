/*
 * Base for one schema upgrade step: the constructor records the target version, and each subclass
 * applies its SQL in upgrade.
 */
package com.nd.module_cloudalbum.sdk.sync.db.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class Upgrader {

    public int toNewVersion;

    public Upgrader(int toNewVersion) {
        this.toNewVersion = toNewVersion;
    }

    public abstract void upgrade(Context context, SQLiteDatabase databaase, int oldVer, int newVer);

}
