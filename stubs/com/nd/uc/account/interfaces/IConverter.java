// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service that this app reaches only in its migrated mode (off): its converter of identifiers.
package com.nd.uc.account.interfaces;

public interface IConverter {
}
