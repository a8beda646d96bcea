/*
 * Converts between two entry kinds and their fixed integer codes, either from a stored code or
 * from a NetDiskDentry's type field.
 */
package com.nd.android.sdp.netdisk.ui.enunn;

import com.nd.android.sdp.netdisk.sdk.netdisklist.bean.NetDiskDentry;

public enum DentryType {
    Directory(1001),

    File(1002);

    public final int mValue;

    DentryType(int pValue) {
        mValue = pValue;
    }

    /**
     * Reverse lookup of mValue. For example, 1002 gives File, and any code other than 1001 or 1002
     * throws IllegalArgumentException.
     */
    public static DentryType getByValue(int pValue) {
        if (pValue == Directory.mValue) {
            return Directory;
        } else if (pValue == File.mValue) {
            return File;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Dentry type 0 maps to Directory, and types 1 and 2 both map to File. Any other type throws.
     */
    public static DentryType getByNetDiskDentry(NetDiskDentry pNetDiskDentry) {
        if (pNetDiskDentry.getType() == 0) {
            return Directory;
        } else if (pNetDiskDentry.getType() == 1 || pNetDiskDentry.getType() == 2) {
            return File;
        }
        throw new IllegalArgumentException();
    }
}
