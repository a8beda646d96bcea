// Stand-in for the maker's IM SDK: the state of the connection to the IM server.
package nd.sdp.android.im.sdk.im.enumConst;

public enum IMConnectionStatus {
    CONNECTING, CONNECTED, DISCONNECT
}
