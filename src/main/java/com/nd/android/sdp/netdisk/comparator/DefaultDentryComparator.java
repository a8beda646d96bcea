/*
 * Puts entries with a higher getIsDir value first by negating the difference; equal values tie.
 */
package com.nd.android.sdp.netdisk.comparator;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;

import java.util.Comparator;

public class DefaultDentryComparator implements Comparator<NetDiskDentry> {
    @Override
    public int compare(NetDiskDentry o1, NetDiskDentry o2) {
        // 文件夹排序优先
        return -(o1.getIsDir() - o2.getIsDir());
    }
}
