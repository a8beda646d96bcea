package com.nd.sdp.replugin.appfactory;

import android.content.Context;

/**
 * Gives the context of the plug-in, or of the host, for a given context.
 */
public interface IContextFetcher {
    Context fetchPlugin(Context context);

    Context fetchHost(Context context);
}
