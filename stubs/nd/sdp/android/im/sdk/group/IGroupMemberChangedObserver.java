// Stand-in for the maker's IM SDK: what the groups tell of their members.
package nd.sdp.android.im.sdk.group;

import java.util.List;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public interface IGroupMemberChangedObserver {
    void onAddGroupMember(long groupId, List<GroupMember> members);

    void onInviteGroupMemberAccept(long groupId, GroupMember member);

    void onGroupMemberInit(long groupId, List<GroupMember> members);

    void onGroupMemberQuit(long groupId, String agentUri);

    void onRemoveGroupMember(long groupId, List<String> agentUris);

    void onGroupMemberRoleChange(long groupId, List<String> users, RoleInfo roleInfo);

    void onGroupRoleHierarchyChange(long groupId, List<RoleInfo> roleInfoList);
}
