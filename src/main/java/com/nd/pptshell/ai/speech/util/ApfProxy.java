package com.nd.pptshell.ai.speech.util;

import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;

/**
 * Calls into the app factory; only used once {@link ApfUtil#isLoadAppFactory()} holds.
 */
public final class ApfProxy {
    private static final String TAG = "ApfProxy";

    private ApfProxy() {
    }

    /**
     * The app factory creates and initialises its components at start; this only reports an
     * evaluation component that the app does not hold, whose settings then stay empty.
     */
    public static ComponentBase initLazyComponentBase(String componentId) {
        ComponentBase component = AppFactory.instance().getComponent(componentId);
        if (component == null) {
            Log.w(TAG, "component not in the app: " + componentId);
        }
        return component;
    }
}
