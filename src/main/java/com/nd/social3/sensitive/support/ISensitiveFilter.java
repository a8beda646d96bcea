/*
 * A callback for a sensitive-word check, with one method for each outcome.
 */
package com.nd.social3.sensitive.support;

/**
 * 敏感词检测结果
 */
public interface ISensitiveFilter {
    void onHasCensor();

    void onNoCensor();

    void onError(String message);
}
