package com.nd.slp.student.qom.model;

/**
 * Answer of baseinfo_exists: whether the user has filled in the base information.
 */
public class BaseInfoExists {
    private boolean exists;

    public boolean isExists() {
        return exists;
    }
}
