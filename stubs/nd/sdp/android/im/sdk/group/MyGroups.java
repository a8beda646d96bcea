// Stand-in for the maker's IM SDK: the signed-in user's groups, read from and written to the IM group service
// (GROUP_URL: groups/{gid} and groups/{gid}/members, {"items":[{"uri","nick_name","role_id"}]}) and cached here.
package nd.sdp.android.im.sdk.group;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.sdk.EnvironmentConfig;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public enum MyGroups {
    INSTANCE;

    /** The owner's role id in a group that the user creates. */
    public static final int ROLE_OWNER = 1;
    /** A member's role id in a group that the user creates. */
    public static final int ROLE_MEMBER = 3;

    private final Map<Long, Group> mGroups = new ConcurrentHashMap<>();
    private final Map<Long, List<GroupMember>> mMembers = new ConcurrentHashMap<>();
    private final List<IGroupMemberChangedObserver> mMemberObservers = new CopyOnWriteArrayList<>();

    public static MyGroups getInstance() {
        return INSTANCE;
    }

    public Group getLocalGroupByGid(long gid) {
        return mGroups.get(gid);
    }

    public Group getGroupByConversationId(String conversationId) {
        for (Group group : mGroups.values()) {
            if (group.getConversationId() != null && group.getConversationId().equals(conversationId)) {
                return group;
            }
        }
        return null;
    }

    /** The member with this uri of a group read before, or null. */
    public GroupMember getMember(long gid, String uri) {
        List<GroupMember> members = mMembers.get(gid);
        if (members != null) {
            for (GroupMember member : members) {
                if (uri.equals(member.getMemberUri())) {
                    return member;
                }
            }
        }
        return null;
    }

    /** The members of a group read before, or an empty list. */
    public List<GroupMember> getLocalMembers(long gid) {
        List<GroupMember> members = mMembers.get(gid);
        return members == null ? new ArrayList<GroupMember>() : members;
    }

    public void addGroupMemberChangedObserver(IGroupMemberChangedObserver observer) {
        if (observer != null && !mMemberObservers.contains(observer)) {
            mMemberObservers.add(observer);
        }
    }

    public void removeGroupMemberChangedObserver(IGroupMemberChangedObserver observer) {
        mMemberObservers.remove(observer);
    }

    /** Reads the group and its members from the group service and tells the member observers. */
    public void updateGroupMember(long gid) throws ResourceException {
        Group group = resource("groups/" + gid).get(Group.class);
        List<GroupMember> members = resource("groups/" + gid + "/members").get(Members.class).items;
        String me = String.valueOf(UCManager.getInstance().getCurrentUserId());
        for (GroupMember member : members) {
            if (me.equals(member.getMemberUri())) {
                group.setRoleId(member.getRoleId());
            }
        }
        remember(group);
        mMembers.put(gid, members);
        for (IGroupMemberChangedObserver observer : mMemberObservers) {
            observer.onGroupMemberInit(gid, members);
        }
    }

    /** Creates a group owned by the signed-in user with the given members, and opens its conversation. */
    public Group createGroup(String name, String introduction, GroupJoinRequestPolicy policy, List<String> members)
            throws ResourceException {
        long gid = System.currentTimeMillis();
        Group group = Group.create(gid, "grp_" + gid, name, introduction, policy.getValue());
        resource("groups/" + gid).put(group);
        Members list = new Members();
        String me = String.valueOf(UCManager.getInstance().getCurrentUserId());
        list.items.add(new GroupMember(me, ROLE_OWNER));
        if (members != null) {
            for (String uri : members) {
                list.items.add(new GroupMember(uri, ROLE_MEMBER));
            }
        }
        resource("groups/" + gid + "/members").put(list);
        group.setRoleId(ROLE_OWNER);
        remember(group);
        mMembers.put(gid, list.items);
        return group;
    }

    private void remember(Group group) {
        mGroups.put(group.getGid(), group);
        _IMManager.instance.openConversation(group.getConversationId(), String.valueOf(group.getGid()), MessageEntity.GROUP);
    }

    static ClientResource resource(String path) {
        return new ClientResource(EnvironmentConfig.getGroupUrl() + "/" + path);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    static class Members {
        @JsonProperty("items")
        public List<GroupMember> items = new ArrayList<>();
    }

}
