/*
 * Classifies a dentry as directory or file, either from a NetDiskDentry or from its stored int
 * code.
 */
package com.nd.android.sdp.netdisk.ui.enunn;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;

public enum DentryKind {
    Directory(1001), File(1002);

    public final int mValue;
    DentryKind(int value) {
        mValue = value;
    }

    public static DentryKind getByNetDiskDentry(NetDiskDentry dentry) {
        // Only an isDir of exactly 1 counts as a directory; 0 or any other value gives File.
        return dentry.getIsDir() == 1 ? Directory : File;
    }

    public static DentryKind getByValue(int kind) {
        if (kind == Directory.mValue) {
            return Directory;
        }
        if (kind == File.mValue) {
            return File;
        }
        // Unknown codes have no default: getByValue(1003) throws instead of returning File.
        throw new IllegalArgumentException();
    }
}
