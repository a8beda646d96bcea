// Stand-in for the maker's IM SDK: a group, as the IM group service (GROUP_URL) keeps it.
package nd.sdp.android.im.sdk.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE)
public class Group implements Parcelable {
    @JsonProperty("gid")
    private long mGid;
    @JsonProperty("conversation_id")
    private String mConversationId;
    @JsonProperty("group_name")
    private String mGroupName;
    @JsonProperty("introduction")
    private String mIntroduction;
    @JsonProperty("join_policy")
    private int mJoinPolicy;
    @JsonProperty("avatar_version")
    private int mAvatarVersion;
    /** The signed-in user's role in the group, from its member list. */
    private int mRoleId;

    public long getGid() {
        return mGid;
    }

    public long getGroupId() {
        return mGid;
    }

    public String getConversationId() {
        return mConversationId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public int getAvatarVersion() {
        return mAvatarVersion;
    }

    public int getRoleID() {
        return mRoleId;
    }

    void setRoleId(int roleId) {
        mRoleId = roleId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mGid);
        dest.writeString(mConversationId);
        dest.writeString(mGroupName);
        dest.writeString(mIntroduction);
        dest.writeInt(mJoinPolicy);
        dest.writeInt(mAvatarVersion);
        dest.writeInt(mRoleId);
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            Group group = create(in.readLong(), in.readString(), in.readString(), in.readString(), in.readInt());
            group.mAvatarVersion = in.readInt();
            group.mRoleId = in.readInt();
            return group;
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    static Group create(long gid, String conversationId, String name, String introduction, int joinPolicy) {
        Group group = new Group();
        group.mGid = gid;
        group.mConversationId = conversationId;
        group.mGroupName = name;
        group.mIntroduction = introduction;
        group.mJoinPolicy = joinPolicy;
        return group;
    }
}
