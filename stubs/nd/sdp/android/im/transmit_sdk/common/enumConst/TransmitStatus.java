// Stand-in for the maker's IM transmit SDK: the state of a file transfer.
package nd.sdp.android.im.transmit_sdk.common.enumConst;

public enum TransmitStatus {
    WAITING, RUNNING, STOP, SUCCESS, FAIL
}
