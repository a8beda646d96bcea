// Stand-in for the maker's IM SDK: the kind of chatter a conversation is held with.
package nd.sdp.android.im.sdk.im.enumConst;

public enum MessageEntity {
    PERSON, GROUP, APP, UNKNOWN
}
