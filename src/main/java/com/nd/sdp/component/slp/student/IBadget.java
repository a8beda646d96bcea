/*
 * Declares a BadgetStatus query by module name, together with register and unregister calls for an
 * IBadgetChangeListener on that module.
 */
package com.nd.sdp.component.slp.student;

import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.IBadgetChangeListener;

public interface IBadget {
    BadgetStatus queryBadget(String moduleName);

    void unRegisterBadgetChange(String moduleName, IBadgetChangeListener listener);

    void registerBadgetChange(String moduleName, IBadgetChangeListener listener);
}
