// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: its token adapter.
package com.nd.uc.account.interfaces;

public interface ITokenAdapter {
}
