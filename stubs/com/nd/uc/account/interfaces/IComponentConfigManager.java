// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: the components' settings.
package com.nd.uc.account.interfaces;

public interface IComponentConfigManager {
}
