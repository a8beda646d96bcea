// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service that this app reaches only in its migrated mode (off): the components' settings.
package com.nd.uc.account.interfaces;

public interface IComponentConfigManager {
}
