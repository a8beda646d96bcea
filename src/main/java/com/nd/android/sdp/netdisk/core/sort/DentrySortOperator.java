/*
 * Sorts lists of entries, either directly through sortDentries or as an RxJava operator that sorts
 * each list passing through a stream with a fixed SortOrder. Sorting applies the shared default
 * comparator first and uses the SortOrder's comparator only for ties, via ChainComparator.
 */
package com.nd.android.sdp.netdisk.core.sort;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.enunn.SortOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * NetDiskDentry 排序
 */

public class DentrySortOperator implements Observable.Operator<List<NetDiskDentry>, List<NetDiskDentry>> {

    private final SortOrder sortOption;

    public DentrySortOperator(SortOrder order) {
        this.sortOption = order;
    }

    public static List<NetDiskDentry> sortDentries(List<NetDiskDentry> dentries, SortOrder sortOption) {
        // Sorts a copy, so the caller's list stays unchanged; a null list fails here.
        List<NetDiskDentry> newList = new ArrayList<>(dentries);

        Comparator<NetDiskDentry> optionedComparator = sortOption.getComparator();
        ChainComparator chainComparator = new ChainComparator(
                ChainComparator.defaultComparator,      // 默认优先排序
                optionedComparator);                    // 然后排序的其他方式
        // Collections.sort is stable, so entries equal under both comparators keep their incoming
        // order.
        Collections.sort(newList,  chainComparator);
        return newList;
    }

    @Override
    public Subscriber<? super List<NetDiskDentry>> call(final Subscriber<? super List<NetDiskDentry>> subscriber) {

        // Passing the downstream subscriber to the constructor shares its subscription, so
        // unsubscribing downstream also unsubscribes this wrapper.
        return new Subscriber<List<NetDiskDentry>>(subscriber) {

            @Override
            public void onNext(List<NetDiskDentry> netDiskDentries) {
                List<NetDiskDentry> sortedResult = sortDentries(netDiskDentries, sortOption);
                // Each event is forwarded only while downstream is still subscribed.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(sortedResult);
                }
            }

            @Override
            public void onCompleted() {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            }
        };
    }

}
