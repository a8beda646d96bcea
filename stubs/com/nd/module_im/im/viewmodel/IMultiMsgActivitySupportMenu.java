// Stand-in for the maker's IM module: a page that says whether the forwarded-messages page shows its menu.
package com.nd.module_im.im.viewmodel;

public interface IMultiMsgActivitySupportMenu {
    boolean enableMultMsgActivityMenu();
}
