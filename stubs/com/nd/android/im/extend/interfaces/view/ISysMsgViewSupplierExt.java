// Stand-in for the maker's IM extension points: the text shown for a system message.
package com.nd.android.im.extend.interfaces.view;

import android.content.Context;
import androidx.core.util.Pair;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import rx.Observable;

public interface ISysMsgViewSupplierExt {
    void initParam(Context context, SystemMessageImpl message);

    Observable<CharSequence> getContentStringObservable();

    Observable<Pair<Boolean, CharSequence>> getContentObservable();
}
