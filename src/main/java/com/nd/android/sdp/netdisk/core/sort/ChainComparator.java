/*
 * Combines several entry comparators into one that consults them in the order given and takes the
 * first non-zero result, so later comparators only break ties left by earlier ones.
 */
package com.nd.android.sdp.netdisk.core.sort;

import com.nd.android.sdp.netdisk.comparator.DefaultDentryComparator;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 比较器链
 */

public final class ChainComparator implements Comparator<NetDiskDentry> {
    private List<Comparator<NetDiskDentry>> comparators = new ArrayList<>();

    public static final Comparator<NetDiskDentry> defaultComparator = new DefaultDentryComparator();

    public ChainComparator(Comparator<NetDiskDentry>... comparators) {
        Collections.addAll(this.comparators, comparators);
    }

    @Override
    public int compare(NetDiskDentry o1, NetDiskDentry o2) {
        // For example, if the first comparator returns 0 and the second -1, the result is -1; with
        // no comparators, or all returning 0, the entries compare equal.
        for (Comparator<NetDiskDentry> comparator : comparators) {
            int ret = comparator.compare(o1, o2);
            if (ret != 0) {
                return ret;
            }
        }

        return 0;
    }
}
