/*
 * Declares a row layout id and its toggle, check and click view ids.
 */
package com.nd.slp.faq.weiget;

public interface LayoutItem {
    int getLayoutId();
    int getToggleId();
    int getCheckedId();
    int getClickId();
}
