package com.nd.android.forum;

/**
 * What the forum SDK asks of its host: the signed-in user and the forum service's address.
 */
public interface IForumConfig {
    long getCurrentUid();

    String getForumUrl();
}
