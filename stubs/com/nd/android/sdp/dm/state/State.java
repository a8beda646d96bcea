// Stand-in for the maker's download manager: the state of a download.
package com.nd.android.sdp.dm.state;

public enum State {
    WAITING, DOWNLOADING, PAUSING, FINISHED, ERROR
}
