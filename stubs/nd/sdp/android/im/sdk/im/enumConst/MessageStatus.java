// Stand-in for the maker's IM SDK: a message's delivery state.
package nd.sdp.android.im.sdk.im.enumConst;

public enum MessageStatus {
    SENDING, SEND_SUCCESS, SEND_FAIL, RECEIVED
}
