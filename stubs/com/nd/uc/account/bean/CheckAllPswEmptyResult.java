// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: a bean of its answers (whether the user's passwords are all unset).
package com.nd.uc.account.bean;

public class CheckAllPswEmptyResult {
}
