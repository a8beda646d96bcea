// Stand-in for the maker's IM SDK: the data provider that signs a group's file requests (named in request params).
package nd.sdp.android.im.sdk.group.dataProvider;

public class GroupSecretKeySignDataProvider {
    public String getProviderName() {
        return "im_group_secret_key_sign";
    }
}
