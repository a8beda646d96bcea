// Stand-in for the maker's hot-fix library marker class: the code only names it (Hack.class), so that class loaders resolve it.
package com.nd.sdp.imapp.fix;

public final class Hack {
    private Hack() {
    }
}
