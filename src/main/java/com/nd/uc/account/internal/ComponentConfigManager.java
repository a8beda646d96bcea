package com.nd.uc.account.internal;

import com.nd.uc.account.interfaces.IComponentConfigManager;

/**
 * The components' settings of the SDK; the app asks it for none.
 */
public class ComponentConfigManager implements IComponentConfigManager {
}
