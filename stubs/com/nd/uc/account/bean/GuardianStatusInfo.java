// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: a bean of its answers (the state of a user's guardians).
package com.nd.uc.account.bean;

public class GuardianStatusInfo {
}
