// Stand-in for the maker's IM SDK: also told when a do-not-disturb change fails.
package nd.sdp.android.im.sdk.im.noDisturb;

public interface INoDisturbExtObserver extends INoDisturbObserver {
    void onNoDisturbStatusFail(String id, boolean noDisturb);
}
