package com.nd.smartcan.appfactory.component;

import java.util.Map;

/**
 * A badge listener that is also given the parameters that came with the change.
 */
public interface IBadgetChangeExtendListener extends IBadgetChangeListener {
    void onChange(String pageName, BadgetStatus badgetStatus, Map<String, Object> param);
}
