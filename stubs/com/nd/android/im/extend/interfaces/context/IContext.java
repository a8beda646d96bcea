// Stand-in for the maker's IM extension points: what an IM page tells a plug-in.
package com.nd.android.im.extend.interfaces.context;

import android.content.Context;

public interface IContext {
    Context getContext();
}
