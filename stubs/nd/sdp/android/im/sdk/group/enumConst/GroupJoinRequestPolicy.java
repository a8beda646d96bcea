// Stand-in for the maker's IM SDK: who may join a group.
package nd.sdp.android.im.sdk.group.enumConst;

public enum GroupJoinRequestPolicy {
    AUTOMATIC_GRANT(0), MANUAL_GRANT(1), AUTOMATIC_REJECT(2);

    private final int mValue;

    GroupJoinRequestPolicy(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
