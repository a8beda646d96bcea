// Stand-in for the maker's IM SDK: a role of a group and the permissions it grants.
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RoleInfo {
    @JsonProperty("role_id")
    private int mRoleId;
    @JsonProperty("name")
    private String mName;
    @JsonProperty("perm_list")
    private List<String> mPermList = new ArrayList<>();

    public int getRoleId() {
        return mRoleId;
    }

    public String getName() {
        return mName;
    }

    public List<String> getPermList() {
        return mPermList;
    }
}
