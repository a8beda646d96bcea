// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: its converter of identifiers.
package com.nd.uc.account.interfaces;

public interface IConverter {
}
