// Stand-in for the maker's IM module: names its person-to-person chat page.
package com.nd.module_im.im.fragment;

public final class ChatFragment_P2P {
    private ChatFragment_P2P() {
    }
}
