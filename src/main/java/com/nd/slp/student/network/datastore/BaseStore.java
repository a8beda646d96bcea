/*
 * Contract shared by stores whose update refreshes data from the server.
 */
package com.nd.slp.student.network.datastore;

/**
 * 公共有关的存储
 *
 */
public interface BaseStore {

    void update();
}
