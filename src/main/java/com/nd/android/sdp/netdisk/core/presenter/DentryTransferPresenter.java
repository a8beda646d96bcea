/*
 * Declares copy, save and task-cancel operations on entries; unlike its siblings it has no nested
 * view interface, only onDestroy from BasePresenter2.
 */
package com.nd.android.sdp.netdisk.core.presenter;

import com.nd.android.sdp.netdisk.adapter.ItemViewFactory;
import com.nd.android.sdp.netdisk.core.presenter.base.BasePresenter2;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;

import java.util.List;

public interface DentryTransferPresenter extends BasePresenter2 {
    void copyDentries(List<NetDiskDentry> dentries);
    void saveDentry(NetDiskDentry entry);
    void cancelTask(ItemViewFactory.DentryViewHolder holder);
}
