/*
 * Orders entries by update time, oldest first when ascending and newest first otherwise, by
 * subtracting the two times and reducing the result to its sign.
 */
package com.nd.android.sdp.netdisk.comparator;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;

import java.util.Comparator;

    /**
     * 时间排序
     */
    public class UpdateTimeComparator implements Comparator<NetDiskDentry> {

        private boolean ascending; // ascending or descending

        public UpdateTimeComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public int compare(NetDiskDentry obj1, NetDiskDentry obj2) {
            Long result;
            if (ascending)
                result = obj1.getUpdateTime() - obj2.getUpdateTime();
            else
                result = obj2.getUpdateTime() - obj1.getUpdateTime();
            // A difference of 5000 becomes 1 and -5000 becomes -1, so callers see only the sign.
            return result == 0 ? 0 : result > 0 ? 1 : -1;
        }
    }
