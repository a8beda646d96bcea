package com.nd.sdp.android.proxylayer.msgProxy;

import com.nd.im.friend.sdk.concern.sysMsg.SMPAddFriendConcern;
import com.nd.im.friend.sdk.concern.sysMsg.SMPDeleteFriendConcern;
import com.nd.im.friend.sdk.friend.sysMsg.SMPBeFollowed;
import com.nd.im.friend.sdk.friend.sysMsg.SMPBeUnfollowed;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendAccepted;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendAdd;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendAdded;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendApprovalConversation;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendEdited;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendRefused;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendRemoved;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendRequestDelete;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendRequested;
import com.nd.im.friend.sdk.friend.sysMsg.SMPFriendWithoutApproval;
import com.nd.im.friend.sdk.friendGroup.sysMsg.SMPFriendTagAdd;
import com.nd.im.friend.sdk.friendGroup.sysMsg.SMPFriendTagDelete;
import com.nd.im.friend.sdk.friendGroup.sysMsg.SMPFriendTagModify;
import com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsChangeMsgProcess;
import com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsCreateMsgProcess;
import com.nd.sdp.android.ndvote.groupstatistics.msg.StatisticsFinishMsgProcess;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.sdk.group.sysMsg.info.SMPGroupCreated;
import nd.sdp.android.im.sdk.group.sysMsg.info.SMPGroupIconChanged;
import nd.sdp.android.im.sdk.group.sysMsg.info.SMPGroupInfoChanged;
import nd.sdp.android.im.sdk.group.sysMsg.info.SMPNtfGroupDismissed;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberAdded;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberBatchChanged;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberChanged;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberDeleted;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberExit;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberKfAway;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPGroupMemberRefuse;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPNtfGroupMemberDeleted;
import nd.sdp.android.im.sdk.group.sysMsg.member.SMPNtfGroupSelfExit;
import nd.sdp.android.im.sdk.group.sysMsg.role.SMPGroupMemberGradeChanged;
import nd.sdp.android.im.sdk.group.sysMsg.role.SMPGroupMemberRoleChanged;
import nd.sdp.android.im.sdk.group.sysMsg.role.SMPGroupRoleChanged;
import nd.sdp.android.im.sdk.group.sysMsg.role.SMPGroupRoleNameChanged;
import nd.sdp.android.im.sdk.group.sysMsg.role.SMPGroupRolePermChanged;
import nd.sdp.android.im.sdk.group.sysMsg.role.SMPGroupRoleReset;
import nd.sdp.android.im.sdk.group.sysMsg.verify.SMPNtfGroupRequest;
import nd.sdp.android.im.sdk.group.sysMsg.verify.SMPNtfGroupRequestAccepted;
import nd.sdp.android.im.sdk.group.sysMsg.verify.SMPNtfGroupRequestRefused;

/**
 * Supplies the system-message classes listed in provide() through IServiceProvider. The friend,
 * friend-tag, group and vote-statistics types all share this one list.
 */
public final class Provider_ISysMsgProcessProxy implements IServiceProvider {

	@Override
	public Collection<Class> provide() {
		// Arrays.asList returns a fixed-size list, so callers can't add or remove entries. Each
		// class appears once; a new type needs both its import and an entry here.
		return Arrays.asList(
				SMPGroupRoleReset.class 
				,SMPFriendTagModify.class 
				,SMPNtfGroupRequestAccepted.class 
				,SMPFriendAdd.class 
				,SMPGroupRoleNameChanged.class 
				,SMPNtfGroupDismissed.class 
				,SMPGroupMemberChanged.class 
				,SMPBeUnfollowed.class 
				,SMPNtfGroupRequest.class 
				,SMPGroupMemberDeleted.class 
				,StatisticsChangeMsgProcess.class 
				,SMPGroupMemberAdded.class 
				,SMPFriendRefused.class 
				,SMPAddFriendConcern.class 
				,SMPFriendEdited.class 
				,SMPBeFollowed.class 
				,SMPGroupCreated.class 
				,SMPGroupMemberGradeChanged.class 
				,SMPFriendTagDelete.class 
				,SMPGroupRolePermChanged.class 
				,SMPGroupMemberKfAway.class 
				,SMPFriendRequested.class 
				,SMPFriendAdded.class 
				,SMPFriendRemoved.class 
				,SMPGroupMemberBatchChanged.class 
				,SMPFriendRequestDelete.class 
				,SMPNtfGroupSelfExit.class 
				,SMPGroupIconChanged.class 
				,SMPNtfGroupMemberDeleted.class 
				,SMPGroupMemberExit.class 
				,SMPFriendAccepted.class 
				,SMPGroupMemberRoleChanged.class 
				,SMPFriendApprovalConversation.class 
				,SMPGroupMemberRefuse.class 
				,StatisticsCreateMsgProcess.class 
				,SMPFriendWithoutApproval.class 
				,SMPGroupInfoChanged.class 
				,StatisticsFinishMsgProcess.class 
				,SMPDeleteFriendConcern.class 
				,SMPNtfGroupRequestRefused.class 
				,SMPFriendTagAdd.class 
				,SMPGroupRoleChanged.class 
		);
	}

}
