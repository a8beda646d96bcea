package com.nd.sdp.uc.adapter.auth;

import java.util.ArrayList;
import java.util.List;

/**
 * The organisation users associated with the signed-in account (their user ids).
 */
public final class UCOrgCurrentUser {
    private static final UCOrgCurrentUser INSTANCE = new UCOrgCurrentUser();
    private final List<Long> associateUsers = new ArrayList<>();

    private UCOrgCurrentUser() {
    }

    public static UCOrgCurrentUser getInstance() {
        return INSTANCE;
    }

    public List<Long> getAssociateUsers() {
        return associateUsers;
    }
}
