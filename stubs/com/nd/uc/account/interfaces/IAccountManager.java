// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service that this app reaches only in its migrated mode (off): accounts.
package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.AccountPublicInfo;

import java.util.List;

public interface IAccountManager {
    List<AccountPublicInfo> getAccountPublicInfosByLoginCredentials(List<String> mobileOrEmailList) throws NdUcSdkException;
}
