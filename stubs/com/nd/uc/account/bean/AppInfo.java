// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: a bean of its answers (an application of an organisation).
package com.nd.uc.account.bean;

public class AppInfo {
}
