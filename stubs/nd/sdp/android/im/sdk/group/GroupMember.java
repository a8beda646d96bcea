// Stand-in for the maker's IM SDK: a member of a group.
package nd.sdp.android.im.sdk.group;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE)
public class GroupMember {
    @JsonProperty("uri")
    private String mUri;
    @JsonProperty("nick_name")
    private String mNickName;
    @JsonProperty("role_id")
    private int mRoleId;

    public GroupMember() {
    }

    GroupMember(String uri, int roleId) {
        mUri = uri;
        mRoleId = roleId;
    }

    public String getMemberUri() {
        return mUri;
    }

    public String getNickName() {
        return mNickName;
    }

    public int getRoleId() {
        return mRoleId;
    }
}
