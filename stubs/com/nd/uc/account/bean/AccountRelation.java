// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: a bean of its answers (an account related to the user).
package com.nd.uc.account.bean;

public class AccountRelation {
}
