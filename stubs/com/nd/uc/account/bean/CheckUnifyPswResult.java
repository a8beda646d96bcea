// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: a bean of its answers (the check of a unified password).
package com.nd.uc.account.bean;

public class CheckUnifyPswResult {
}
