// Stand-in for the maker's IM SDK: told when a conversation's do-not-disturb changes.
package nd.sdp.android.im.sdk.im.noDisturb;

public interface INoDisturbObserver {
    void onNoDisturbStatusChanged(String id, boolean noDisturb);
}
