// Stand-in for the maker's user-count answer (com.nd.smartcan.accountclient).
package com.nd.smartcan.accountclient.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserAmount {
    @JsonProperty("user_amount")
    private int userAmount;

    public int getUserAmount() {
        return userAmount;
    }
}
