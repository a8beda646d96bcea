package com.nd.android.store.businiss;

import com.nd.android.store.businiss.serviceExt.InteractionServiceExt;

/**
 * The store's own services beside the store SDK's {@code ServiceFactory}: one instance each, made on first use.
 */
public enum StoreServiceManager {
    INSTANCE;

    private InteractionServiceExt mInteractionService;

    public synchronized InteractionServiceExt getInteractionService() {
        if (mInteractionService == null) {
            mInteractionService = new InteractionServiceExt();
        }
        return mInteractionService;
    }
}
