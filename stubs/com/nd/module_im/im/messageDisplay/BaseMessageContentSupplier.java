// Stand-in for the maker's IM module: the text that the conversation list shows for a kind of message.
package com.nd.module_im.im.messageDisplay;

import android.content.Context;
import androidx.core.util.Pair;

import com.nd.android.im.extend.interfaces.view.IContentSupplier;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import rx.Observable;

public abstract class BaseMessageContentSupplier implements IContentSupplier {
    protected abstract CharSequence getContent(Context context, ISDPMessage message);

    protected Observable<Pair<Boolean, CharSequence>> getContentObservable(Context context, ISDPMessage message) {
        return Observable.just(Pair.create(true, getContent(context, message)));
    }
}
