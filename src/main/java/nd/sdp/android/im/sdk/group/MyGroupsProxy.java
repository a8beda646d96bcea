/*
 * Serves as the single entry point for the current user's group operations: creating, joining,
 * quitting, dismissing, searching and looking up groups. Each call goes either to the shared
 * operator mOper or to a per-group operator from GroupFactory, which talks to the server. Results
 * are then written to the local database through that operator. Group add and remove events go to
 * observer lists that the constructor fills from ServiceLoader and callers can extend. Local
 * lookups try GroupCacheManager before the database. Member synchronization is throttled per group
 * by elapsed-realtime stamps and serialized by one lock object per group id, and sync listeners
 * are told after it runs.
 */
package nd.sdp.android.im.sdk.group;

import android.os.SystemClock;
import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.ContactGroupOperator;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.group.GroupOperatorImpl;
import nd.sdp.android.im.contact.group.http.GroupDaoManager;
import nd.sdp.android.im.contact.group.model.BatchModifyGroupNickParam;
import nd.sdp.android.im.contact.group.model.GroupDetail;
import nd.sdp.android.im.contact.group.model.GroupUserConf;
import nd.sdp.android.im.contact.group.model.UserConfirmGroupInviteesCont;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.reconstruct.GroupSyncUtil;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinRequestPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.group.enumConst.GroupPrivacy;
import nd.sdp.android.im.sdk.group.enumConst.GroupSearchType;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 群组管理器
 *
 */
public enum MyGroupsProxy {
    INSTANCE;
    public static final int RELATED_GROUP_HTTP_MAX_SIZE = 100;// 与群相关获取的最大组数

    /**
     * Observers told when a group is added or removed. The copy-on-write list lets notification
     * loops iterate a snapshot while other threads add or remove observers.
     */
    public List<IGroupChangedObserver> groupChangedListeners = new CopyOnWriteArrayList<>();
	/**
	 * Created in the constructor rather than here, so the constructor body must assign it before
	 * using it.
	 */
	public List<IGroupMemberChangedObserver> groupMemberChangedListeners;
    /**
     * Shared operator built once in the constructor and used for user-wide and database calls.
     * Group-specific network calls instead take an operator from GroupFactory for that group id.
     */
    private GroupOperator mOper;

    /**
     * Chunk size getGroupList uses to read the database page by page.
     */
    private static final int PAGE_SIZE = 100;

    /** 群成员同步的最小间隔（30分钟）*/
    private static final long GROUP_MEMBER_SYN_EXPIRED_TIME = 1800000L;
    /**群成员更新监听器*/
    private final List<IGroupMemberSynListener> mGroupMemberSynListeners = new CopyOnWriteArrayList<>();
    /**群成员变更监听器*/
    private final List<IGroupMemberChangeListener> mGroupMemberChangeListeners = new CopyOnWriteArrayList<>();
    /** 群成员同步的时间，用于控制同步数据的频率*/
    private final Map<String, Long> mGroupMemberSynTimeMap = new ConcurrentHashMap<>();
    /**群成员同步锁对象池*/
	private final Map<String,Object> mGroupMemberSynLockMap = new ConcurrentHashMap<>();
    /**
     * Clears only the sync timestamps, so the next updateGroupMember for any group sees -1 and
     * synchronizes again. The per-group lock objects are kept.
     */
    public void clearGroupMemberCache(){
        mGroupMemberSynTimeMap.clear();
    }
    /**
     * Drops both the timestamps and the per-group lock objects; updateGroupMember recreates a lock
     * on demand the next time a group id is seen.
     */
    public void clear(){
        mGroupMemberSynTimeMap.clear();
	    mGroupMemberSynLockMap.clear();
    }
    /**
     * Per-group operator chosen by GroupFactory from the group id; it can differ from the shared
     * mOper.
     */
    private GroupOperator getOper(long groupId) {
        return GroupFactory.getGroupOperator(groupId);
    }

    /**
     * 添加群更新的监听器
     *
     * @param observer
     *            群更新的监听器
     */
    public void addGroupChangedObserver(IGroupChangedObserver observer) {
        // The contains check makes adding the same observer a second time a no-op.
        if (groupChangedListeners.contains(observer))
            return;
        groupChangedListeners.add(observer);
    }

    /**
     * 移除群更新的监听器
     *
     * @param observer
     *            群更新的监听器
     */
    public void removeGroupChangedObserver(IGroupChangedObserver observer) {
        groupChangedListeners.remove(observer);
    }

    /**
     * Unlike addGroupChangedObserver there is no duplicate check, so the same observer can be
     * registered more than once.
     */
    public void addGroupMemberChangedObserver(IGroupMemberChangedObserver observer) {
        this.groupMemberChangedListeners.add(observer);
    }

    public void removeGroupMemberChangedObserver(IGroupMemberChangedObserver observer) {
        this.groupMemberChangedListeners.remove(observer);
    }

    /**
     * Runs once, when INSTANCE is first touched. Field initializers have already run, so
     * groupChangedListeners exists, while groupMemberChangedListeners has to be created here
     * before addAll.
     */
    MyGroupsProxy() {
        List<IGroupChangedObserver> groups = ServiceLoaderUtils.getFromServiceLoader(IGroupChangedObserver.class);
        groupChangedListeners.addAll(groups);

        groupMemberChangedListeners = new CopyOnWriteArrayList<>();
        List<IGroupMemberChangedObserver> groupMembers = ServiceLoaderUtils
                .getFromServiceLoader(IGroupMemberChangedObserver.class);
        groupMemberChangedListeners.addAll(groupMembers);

        mOper = new GroupOperatorImpl();

	    // Sync and change listeners come only from ServiceLoader; no method here adds to them
	    // later.
	    mGroupMemberSynListeners.addAll(ServiceLoaderUtils.getFromServiceLoader(IGroupMemberSynListener.class));
	    mGroupMemberChangeListeners.addAll(ServiceLoaderUtils.getFromServiceLoader(IGroupMemberChangeListener.class));
    }

    public static MyGroupsProxy getInstance() {
        return INSTANCE;

    }


    /**
     * 获取群隐私设置
     *
     * @return 群隐私设置，若获取失败则返回空
     */
    public GroupPrivacy getMyGroupsPrivacy() {
        // The user configuration is keyed by the current user's uri. Null is returned when the
        // operator has no configuration for it.
        GroupUserConf userConf = mOper.getGroupUserConf(GroupCore.getCurrentUri());
        if (null != userConf) {
            return GroupPrivacy.getGroupPrivacyByValue(userConf.getPrivacy());
        }
        return null;
    }

    /**
     * 设置群隐私设置
     *
     * @param privacy 要设置的隐私参数
     * @return 设置的隐私参数
     */
    public GroupPrivacy setMyGroupsPrivacy(GroupPrivacy privacy)
            throws GroupException {
        GroupUserConf groupUserConf = new GroupUserConf();
        // A null privacy throws here, before anything is sent.
        groupUserConf.setPrivacy(privacy.getIntValue());
        mOper.putGroupUserConf(GroupCore.getCurrentUri(), groupUserConf);
        // Returns the argument as passed, not a value read back from the server.
        return privacy;
    }

    /**
     * 获取群列表，目前先返回全部
     *
     * @return 返回获取的群列表，若没有群则返回空列表
     */
    public List<Group> getGroupList() {
        // Holds each page returned by the database, while groupList accumulates all pages.
        List<Group> groupsListTemp = null;
        List<Group> groupList = new ArrayList<>();

        int page = 0; // 页数

        // Reads offset page*100, 100 rows at a time. With 250 rows the pages are 100, 100 and 50,
        // and the short last page ends the loop. A null page also ends it.
        while ((groupsListTemp = mOper.dbGetGroupList(page *PAGE_SIZE,PAGE_SIZE)) != null) {

            for (Group group : groupsListTemp) {
                // Every returned group gets the current user's uri before it is added to the
                // result.
                group.uri = GroupCore.getCurrentUri();
            }

            groupList.addAll(groupsListTemp);

            // With exactly 200 rows, the third read returns fewer than 100 rows and stops the loop
            // here.
            if (groupsListTemp.size() < PAGE_SIZE) {
                break;
            } else {
                page++;
            }
        }

        return groupList;
    }

    /**
	 * 根据会话ID获取群
	 * @param convId 会话ID
	 * @return 群，若未找到则返回null
	 */
	public Group getGroupByConversationId(String convId){
		// Null or empty ids return null without touching the cache or the database.
		if(TextUtils.isEmpty(convId)){
			return null;
		}
		//优先从内存读取
		Group group = GroupCacheManager.getInstance().getGroupByConvId(convId);
		// A cache hit skips the database entirely.
		if(group!=null) {
			return group;
		}
		// 从数据库中获取
		return mOper.dbGetGroup(convId);
	}


	/**
     * 创建新的群的同步操作
     *
     * @param name               群名称
     * @param description        群描述
     * @param joinRequestPolicy  群用户加入策略，是否需要管理员验证等
     * @param inviteesUriList    被邀者id
     * @param freBodiesStoreType 消息策略
     * @param category           群分类
     * @return 创建的群
     * @throws Exception
     */
    @Deprecated
    public Group createGroup(String name, String description,
                             GroupJoinRequestPolicy joinRequestPolicy, List<String> inviteesUriList,
                             GroupMsgPolicy freBodiesStoreType, String category)
            throws Exception {
       // Generates a random order_id, so each call through this overload counts as a distinct
       // creation request.
       return createGroup(name, description, joinRequestPolicy, inviteesUriList,
                freBodiesStoreType, category,  UUID.randomUUID().toString());
    }
    /**
     * 创建新的群的同步操作
     *
     * @param name               群名称
     * @param description        群描述
     * @param joinRequestPolicy  群用户加入策略，是否需要管理员验证等
     * @param inviteesUriList    被邀者id
     * @param freBodiesStoreType 消息策略
     * @param category           群分类
     * @param order_id           创建群唯一标识
     * @return 创建的群
     * @throws Exception
     */
    public Group createGroup(String name, String description,
                             GroupJoinRequestPolicy joinRequestPolicy, List<String> inviteesUriList,
                             GroupMsgPolicy freBodiesStoreType, String category,String order_id)
            throws Exception {
        // Defaults the group type to GroupTag.GROUP.
        return createGroup(name, description, joinRequestPolicy, inviteesUriList,
                freBodiesStoreType, category,  order_id,GroupTag.GROUP.getValue());
    }


    /**
     * 创建群（支持教学群和部门群）
     * @param name               群名称
     * @param description        群描述
     * @param joinRequestPolicy  群用户加入策略，是否需要管理员验证等
     * @param inviteesUriList    被邀者id
     * @param freBodiesStoreType 消息策略
     * @param category           群分类
     * @param order_id 创建群唯一标识
     * @param tag 群类型
     * @return 创建的群
     * @throws Exception
     */
    public Group createGroup(String name, String description,
                             GroupJoinRequestPolicy joinRequestPolicy, List<String> inviteesUriList,
                             GroupMsgPolicy freBodiesStoreType, String category,String order_id, int tag)
            throws Exception {

        // Server-side creation; any failure propagates before anything is saved or notified.
        GroupDetail resultGroup = mOper.createGroup(name, description, joinRequestPolicy,
                inviteesUriList, tag,freBodiesStoreType, category,order_id);
        final Group group = new Group();
        group.convid = resultGroup.getConversationId();
        // gno is the decimal string of the new group id.
        group.gno = "" + resultGroup.getGroupId();
        group.groupName = resultGroup.getGroupName();
        group.gid = resultGroup.getGroupId();
        group.fullSequencer = resultGroup.getFullSequencer();
        group.sequencer = resultGroup.getSequencer();
        group.tag = resultGroup.getTag();
        group.mMsgPolicy = resultGroup.getMsgPolicy();

        // Long.parseLong throws if the current uri is not numeric. When the owner is the current
        // user, the role is set to 1.
        if (resultGroup.getOwnerUri() == Long.parseLong(GroupCore.getCurrentUri())) {
            group.setRoleID(1);
        }
        // Saved before the background refresh and the observer calls, so local lookups already
        // find the group.
        mOper.dbSaveGroup(group);

        // 在后台刷新群成员信息
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // Runs on the network scheduler and is not awaited. The returned group may
                // therefore reach callers before its members are refreshed, and refresh failures
                // are only printed.
                GroupMember.reflashGroupMember(group.getGid(), group.uri);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).subscribe(new Subscriber<Void>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Void aVoid) {
            }
        });

        // Copies the observers, then calls onAddGroup on the calling thread in list order; an
        // exception from one observer stops the rest and reaches the caller.
        List<IGroupChangedObserver> temp = new ArrayList<>();


        temp.addAll(groupChangedListeners);

        for (IGroupChangedObserver listener : temp) {
            listener.onAddGroup(group);
        }
        return group;
    }



    /**
     * 根据用户自定义字段创建群（支持教学群和部门群）
     * @param name 群名
     * @param description 群描述
     * @param inviteesUriList 初始成员列表
     * @param freBodiesStoreType 消息策略
     * @param paramsMap 自定义扩展字段
     * @param category 群分类
     * @param order_id 创建群唯一标识
     * @return 创建的群
     * @throws Exception
     */
    public Group createGroup(String name, String description,
                             List<String> inviteesUriList,
                             GroupMsgPolicy freBodiesStoreType, Map<String, Object> paramsMap, String category, String order_id) throws Exception{
        return createGroup(name, description, inviteesUriList, freBodiesStoreType, paramsMap, category, order_id, GroupTag.GROUP.getValue());
    }


    /**
     * 根据用户自定义字段创建群（支持教学群和部门群）
     * @param name 群名
     * @param description 群描述
     * @param inviteesUriList 初始成员列表
     * @param freBodiesStoreType 消息策略
     * @param paramsMap 自定义扩展字段
     * @param category 群分类
     * @param order_id 创建群唯一标识
     * @param tag 群类型
     * @return 创建的群
     * @throws Exception
     */
    public Group createGroup(String name, String description,
                             List<String> inviteesUriList,
                             GroupMsgPolicy freBodiesStoreType, Map<String, Object> paramsMap, String category, String order_id, int tag) throws Exception{

        // The presence of join_request_policy_old switches to the policy-based overload, and the
        // rest of paramsMap is then not used. The value must be an Integer, or the cast throws. A
        // null paramsMap throws here.
        if (paramsMap.containsKey("join_request_policy_old")){
            return createGroup(name, description, GroupJoinRequestPolicy.forValue(((Integer)paramsMap.get("join_request_policy_old")).intValue()),
                    inviteesUriList, freBodiesStoreType, category, order_id, tag);        }
        GroupDetail resultGroup = mOper.createGroup(name, description, inviteesUriList,
                tag, freBodiesStoreType, paramsMap, category, order_id);
        final Group group = new Group();
        group.convid = resultGroup.getConversationId();
        group.gno = "" + resultGroup.getGroupId();
        group.groupName = resultGroup.getGroupName();
        group.gid = resultGroup.getGroupId();
        group.fullSequencer = resultGroup.getFullSequencer();
        group.sequencer = resultGroup.getSequencer();
        group.tag = resultGroup.getTag();
        group.mMsgPolicy = resultGroup.getMsgPolicy();

        // For the owner, this overload sets grade to 3 as well as role 1, and it also copies the
        // level id; the policy-based overload does neither.
        if (resultGroup.getOwnerUri() == Long.parseLong(GroupCore.getCurrentUri())) {
            group.grade = 3;
            group.setRoleID(1);
        }
        group.setLevelID(resultGroup.getLevelID());
        // Saved locally before the background member refresh and the observer notification, for
        // the same reason as in the other overload.
        mOper.dbSaveGroup(group);

        // 在后台刷新群成员信息
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // Background member refresh that is not awaited; errors are only printed.
                GroupMember.reflashGroupMember(group.getGid(), group.uri);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).subscribe(new Subscriber<Void>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Void aVoid) {
            }
        });

        // Snapshot of the observers, notified synchronously on the calling thread.
        List<IGroupChangedObserver> temp = new ArrayList<>();
        temp.addAll(groupChangedListeners);

        for (IGroupChangedObserver listener : temp) {
            listener.onAddGroup(group);
        }
        return group;
    }

    /**
     * 用户发起加入群的同步操作
     *
     * @param groupId 群id
     * @param message 验证信息
     * @throws Exception
     */
    public GroupJoinResult joinGroup(long groupId, String message) throws Exception {
    	GroupOperator groupOperator = GroupFactory.getGroupOperator(groupId);
    	// The request result decides whether anything is stored locally.
    	GroupJoinResult result = groupOperator.userJoinGroupReq(groupId, message);
    	// Only an accepted join fetches the group and stores it. Any other result type returns
    	// without local changes.
    	if (result.getType() == GroupJoinResultType.GroupJoinAccepted){
    		Group group = groupOperator.getGroupFromNet(groupId);
            if(group!=null){
                // The member list is saved before the group row.
                groupOperator.dbSaveGroupMemberList(groupId, group.getMembersAll());
                groupOperator.dbSaveGroup(group);
            }
    	}
        return result;
    }

    /**
     * 用户加入兴趣群（公开群）
     *
     * @param groupId Long 群id
     **/
    public void joinInterestGroup(long groupId, long uri) throws Exception {

    	GroupOperator groupOperator = GroupFactory.getGroupOperator(groupId);
    	// Not checked for a result: a failure throws before the group is fetched, otherwise the
    	// fetch and save always follow.
    	groupOperator.userJoinInterestGroupReq(groupId, uri);

        Group group = groupOperator.getGroupFromNet(groupId);
        if(group!=null) {
        	groupOperator.dbSaveGroupMemberList(groupId, group.getMembersAll());
        	groupOperator.dbSaveGroup(group);
        }
    }

    /**
     * 用户操作群邀请的同步操作
     *
     * @param groupId 群id
     * @param awesomeConversationId 会话id
     * @param isAgree 是否同意
     * @return 操作完成返回true
     * @throws GroupException
     */
    public boolean approveGroupInvitation(long groupId, String awesomeConversationId, boolean isAgree)
            throws GroupException {
        UserConfirmGroupInviteesCont cont = new UserConfirmGroupInviteesCont();
        // The boolean is mapped to the integer flag, 1 to agree and 0 to refuse.
        if (isAgree) {
            cont.setAgree(1);
        } else {
            cont.setAgree(0);
        }
        // A failure propagates as GroupException, so a returned value is always true.
        getOper(groupId).userConfirmGroupInvitees(groupId, cont);
        return true;
    }

    /**
     * 解散一个群
     *
     * @param groupId 群id
     * @return 解散成功返回true，失败则抛出异常
     */
    public boolean dismissGroup(final long groupId) throws Exception {
    	// The local lookup serves only the log line; when the group is absent, the logged
    	// conversation id is null.
    	Group group = getLocalGroupByGid(groupId);
    	LogProxy.w("GroupCore_", "im-group-android:dismissGroup:" + groupId + ",conversationId:" + (group!=null?group.getConvid():null));
    	GroupOperator groupOperator = getOper(groupId);
        // Dissolves on the server first. If that throws, the local rows stay and no observer is
        // told.
        groupOperator.dissolveGroup(groupId);
        groupOperator.dbDeleteGroup(groupId);
        // Passes null as the member uri, whereas the quit methods pass the current user's uri.
        groupOperator.dbDeleteGroupMember(groupId, null);
        // Observers run later on the main thread, so the method returns true before onRemoveGroup
        // is delivered. Observer errors are printed, not thrown.
        Observable.from(groupChangedListeners).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<IGroupChangedObserver>() {
                    @Override
                    public void call(IGroupChangedObserver iGroupChangedObserver) {
                        iGroupChangedObserver.onRemoveGroup(groupId);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        return true;
    }

    /**
     * 退出一个群
     *
     * @param groupId 群id
     * @return 退出是否成功，若返回false，表示退出失败，否则成功
     */
    public boolean quitGroup(final long groupId) {
        // Any exception from the server call or from the local deletes is printed and turned into
        // false. A false result can therefore follow a server-side quit that succeeded when a
        // later delete failed.
        try {
        	GroupOperator groupOperator = getOper(groupId);
            groupOperator.userQuitGroup(groupId, GroupCore.getCurrentUri());
            groupOperator.dbDeleteGroup(groupId);
            groupOperator.dbDeleteGroupMember(groupId, GroupCore.getCurrentUri());
            Observable.from(groupChangedListeners).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<IGroupChangedObserver>() {
                @Override
                public void call(IGroupChangedObserver iGroupChangedObserver) {
                    iGroupChangedObserver.onRemoveGroup(groupId);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
            return true;
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * 退出一个群，失败时抛出异常
     *
     * @param groupId 群id
     */
    public void quitGroupWithException(final long groupId) throws Exception {
    	// Same steps as quitGroup, but exceptions reach the caller and nothing is returned.
    	GroupOperator groupOperator = getOper(groupId);
        groupOperator.userQuitGroup(groupId, GroupCore.getCurrentUri());
        groupOperator.dbDeleteGroup(groupId);
        groupOperator.dbDeleteGroupMember(groupId, GroupCore.getCurrentUri());
        // Removal observers are notified asynchronously on the main thread.
        Observable.from(groupChangedListeners).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<IGroupChangedObserver>() {
            @Override
            public void call(IGroupChangedObserver iGroupChangedObserver) {
                iGroupChangedObserver.onRemoveGroup(groupId);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }


    /**
     * 获取在监听的群
     *
     * @param convId 群组会话id
     * @return Group结构体对象，返回获取的群信息
     */
    public Group getListenGroup(String convId){
        return ContactGroupOperator.getListenGroup(convId);
    }


    /**
     * 通过群id从网络获取群信息的同步操作
     *
     * @param groupId 群id
     * @return Group结构体对象，返回获取的群信息
     */
    public Group getGroup(long groupId) throws Exception {
    	// Network fetch only; the result is not stored.
    	GroupOperator groupOperator = getOper(groupId);
        return groupOperator.getGroupFromNet(groupId);
    }

    /** 通过群ID获取网络上的群信息并保存到数据库中
     *
     * @param groupId 群id
     * @return 获取到的群
     * @throws Exception
     */
    public Group getMyGroupFromNetAndSaveLocal(long groupId) throws Exception {
    	GroupOperator groupOperator = getOper(groupId);
        Group group = groupOperator.getGroupFromNet(groupId);

        // 保存群数据到数据库
        if (group != null) {
            // Only a non-null result is saved; null is returned as is.
            groupOperator.dbSaveGroup(group);
        }
        return group;
    }

    /**
     * 查找群
     *
     * @param keyword 关键字
     * @return 找到的群列表
     * @throws GroupException
     * @throws DbException
     */
    public List<Group> searchGroup(GroupSearchType type, String keyword, int sortType, int page, int pageSize)
            throws GroupException, DbException {
        // A null or empty keyword, or a negative page or page size, is rejected. sortType is not
        // checked, and the other overload passes -1 for it.
        if (keyword == null || keyword.isEmpty() || page < 0 || pageSize < 0) {
            throw new IllegalArgumentException();
        }else{


            List<Group> resultGroup = new ArrayList<>();

            switch (type) {
                case GroupSearchByGroupNumber: {
                    // A non-numeric keyword throws NumberFormatException. Whatever searchGroup
                    // returns, null included, becomes the single element of the list.
                    Long groupId = Long.parseLong(keyword);
                    resultGroup.add(mOper.searchGroup(groupId));
                    break;
                }
                case GroupSearchByKeyword:
                    // The only branch that uses sortType, for a remote keyword search.
                    resultGroup = mOper.searchGroupByKeywordWithTag(keyword, sortType, page, pageSize);
                    break;
                case GroupSearchFromDatabase://按照传入的关键字查找本地数据库存储的群
                    // The database branches pass the keyword, page and pageSize on unchanged and
                    // differ only in the tag used to filter.
                    resultGroup = mOper.dbSearchGroup(GroupTag.GROUP,keyword, page, pageSize);
                    break;
                case DiscussionSearchFromDatabase://按照传入的关键字查找本地数据库存储的讨论组
                    resultGroup = mOper.dbSearchGroup(GroupTag.DISCUSSION,keyword,page,pageSize);
                    break;
                case DepartmentGroupSearchFromDatabase://按照传入的关键字查找本地数据库存储的部门群
                    resultGroup = mOper.dbSearchGroup(GroupTag.DEPARTMENT,keyword,page,pageSize);
                    break;
                case CourseGroupSearchFromDatabase://按照传入的关键字查找本地数据库存储的教学群
                    resultGroup = mOper.dbSearchGroup(GroupTag.COURSE,keyword,page,pageSize);
                    break;
                case AllTagGroupSearchFromDatabase://按照传入的关键字查找本地数据库存储所有类型的群（包含群、讨论组、部门群、教学群）
                    // Searches the local database across every group tag.
                    resultGroup = mOper.dbSearchGroup(keyword,page,pageSize);
                    break;
                // Any other type returns the empty list created above.
                default:
                    break;
            }
            return resultGroup;
        }
    }
    /**
     * 查找群
     *
     * @param keyword 关键字
     * @return 找到的群列表
     * @throws GroupException
     * @throws DbException
     */
    public List<Group> searchGroup(GroupSearchType type, String keyword, int page, int pageSize)
            throws GroupException, DbException {
        // -1 is passed as the sort type.
        return searchGroup(type,keyword,-1,page,pageSize);
    }

    /**
     * 通过群id获取本地群信息
     *
     * @param groupId 群id
     * @return 返回获取的群信息，若获取失败则返回null
     */
    public Group getLocalGroupByGid(long groupId) {
        //优先从内存读取
        final Group group = GroupCacheManager.getInstance().getGroupById(groupId);
        // A cache hit skips the database read.
        if (group!=null) {
           return group;
        }
        //从数据库获取
        return mOper.dbGetGroup(groupId);
    }

    /**
     * 通过群id从数据库获取群信息
     *
     * @param groupId 群id
     * @return 返回获取的群信息，若获取失败则返回null
     */
    public Group getGroupFromDb(long groupId) {

        // Reads the database directly and ignores GroupCacheManager.
        return mOper.dbGetGroup(groupId);

    }

    public List<Group> getGroupsByGroupIds(List<Long> groupIds) {
        // A null or empty id list throws IllegalArgumentException.
        if (groupIds == null || groupIds.size() < 1) {
            throw new IllegalArgumentException();
        }
        List<Group> ret = new ArrayList<>();
        // Database-only lookups in input order. Ids with no stored row are skipped, so the result
        // can be shorter than the input.
        for (long gid : groupIds) {
            final Group group = mOper.dbGetGroup(gid);
            if (group != null) {
                ret.add(group);
            }
        }
        return ret;
    }

    /**
     * 同步获取热门群
     *
     * @param page     页数
     * @param pageSize 一页大小
     **/
    public List<Group> getHotGroup(long page, long pageSize) throws GroupException {
    	return mOper.getHotGroupList(page, pageSize);
    }

    /**
     * 同步获取兴趣群
     *
     * @param page     页数
     * @param pageSize 一页大小
     * @return 返回获取的兴趣群列表
     */
    public List<InterestGroup> getInterestGroup(long page, long pageSize) throws GroupException {
		return mOper.getInterestGroupList(page, pageSize);
    }

    /**
     * 生成一个群拓展信息的观察者对象
     *
     * @param groupId 群id
     * @return 群扩展信息的观察对象
     **/
    public Observable<Map<String, Object>> getDetailObservable(final long groupId) {
        return Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
            @Override
            public void call(Subscriber<? super Map<String, Object>> subscriber) {
                // When the subscriber has already unsubscribed, nothing is emitted.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                Map<String, Object> detail = null;
                try {
                    // Only GroupException is caught and forwarded to onError.
                    detail = getLocalGroupByGid(groupId).getGroupExtInfo();
                    subscriber.onNext(detail);
                    subscriber.onCompleted();
                } catch (GroupException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 生成一个群相关信息的观察者对象
     *
     * @param groupId 群id
     * @return 群组信息的观察对象
     **/
    public Observable<Group> getGroupObservable(final long groupId) {
        return Observable.create(new Observable.OnSubscribe<Group>() {
            @Override
            public void call(Subscriber<? super Group> subscriber) {
                // Emits the lookup result as is, null included, then completes.
                Group group = getLocalGroupByGid(groupId);
                subscriber.onNext(group);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 生成一个修改群拓展信息的观察者对象
     *
     * @param groupId 群id
     * @param field   要修改的字段
     * @param detail  要修改的内容
     * @return 群扩展信息的观察对象
     **/
    public Observable<Map<String, Object>> getModificationObservable(final long groupId, final String field,
                                                                     final String detail) {
        // The inner stream wraps field and detail in a one-entry map and emits what
        // modifyGroupDetail returns. Any exception, including a null group, becomes onError.
        return getGroupObservable(groupId).flatMap(new Func1<Group, Observable<Map<String, Object>>>() {
            @Override
            public Observable<Map<String, Object>> call(final Group group) {
                return Observable.create(new Observable.OnSubscribe<Map<String, Object>>() {
                    @Override
                    public void call(Subscriber<? super Map<String, Object>> subscriber) {
                        try {
                            Map<String, Object> info = new HashMap<>();
                            info.put(field, detail);
                            subscriber.onNext(group.modifyGroupDetail(info));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * (deprecated. use {@link #updateGroupMember(long, boolean, boolean, boolean)} instead)
     * @param groupId 群id
     * @throws Exception
     */
    @Deprecated
    public void updateGroupMember(long groupId) throws Exception {
        // Notifies but does not record the sync time, so calls made through it are never throttled
        // by their own earlier runs.
        updateGroupMember(groupId, false,true,false);
    }

    /**
     * 更新群成员的相关信息和通知
     *
     * 在获取外部的群成员情况之前，先执行该方法。该方法保证了在同一进程中，不会有多个相同群id的请求,也能控制该方法的频率
     * @param forceUpdate 是否需要忽略时间间隔来强制更新
     * @param isNeedNotify 数据同步完成之后是否需要通知监听器
     * @param isUpdateSyncTime 是否需要记录更新的时间
     * @param groupId 群id
     * @throws Exception
     */
    public void updateGroupMember(long groupId, boolean forceUpdate, boolean isNeedNotify, boolean isUpdateSyncTime) throws Exception {
        // Timestamps and locks are keyed by the decimal string of the group id.
        final String gid = groupId+"";

		// Removing the stamp makes the lookup below yield -1, which always passes the interval
		// check.
		if (forceUpdate) {
			mGroupMemberSynTimeMap.remove(gid);
		}
        Long storedSynTime = mGroupMemberSynTimeMap.get(gid);
        // -1 marks a group that has never been synced.
        long lastSynTime = storedSynTime != null ? storedSynTime : -1;
		// Checked first without a lock. For example, a last sync at 1,000,000 ms with elapsed time
		// now 2,500,000 gives a gap of 1,500,000, below 1,800,000, so the method returns with no
		// sync and no notification. At 2,800,000 the gap reaches the limit and a sync runs.
		if (isExceedTime(lastSynTime)) {
			/**
			 * 在锁外判断是否需要进行同步的目的是当满足更新的频率时如果没必要进行更新
			 * 则尽量避免去获取锁，以提高时间
			 */
            //获取当前群id的同步锁对象
			Object lock = mGroupMemberSynLockMap.get(gid);
			// Double-checked creation under the map's own monitor, so concurrent callers for one
			// group id end up sharing a single lock object.
			if(lock==null){
				synchronized (mGroupMemberSynLockMap) {
					lock = mGroupMemberSynLockMap.get(gid);
					if (lock == null) {
						lock = new Object();
						mGroupMemberSynLockMap.put(gid, lock);
					}
				}
			}
	        // 在当前进程中，当群id为相同的情况下，该锁是全局唯一的，否则需要另外加条件控制为全局唯一
	        synchronized (lock) {
	            //第二次判断机制
	        	storedSynTime = mGroupMemberSynTimeMap.get(gid);
	        	// Re-reads after the lock is held. If another thread synced and stored a time
	        	// while this one waited, the check below fails and this call returns. With no
	        	// stored value, the earlier reading is kept.
	        	lastSynTime = storedSynTime != null ? storedSynTime : lastSynTime;
				if (isExceedTime(lastSynTime)) {
					// The sync itself runs while the per-group lock is held, so a second caller
					// for the same group waits here.
					GroupSyncUtil.INSTANCE.updateGroupMember(groupId,mOper);
					// When isUpdateSyncTime is false, no stamp is stored and the next call for the
					// group syncs again.
					if(isUpdateSyncTime) {
						mGroupMemberSynTimeMap.put(gid, SystemClock.elapsedRealtime());
					}
				} else {
					// A skipped sync also skips the notification.
					return;
				}
			}
        }else{
            return;
        }
		//是否通知所有群成员更新
		if(isNeedNotify){
			// Notifies with the members read back from the database after the sync, outside the
			// lock. A null read is logged and nobody is notified.
			List<GroupMember> groupMembers = mOper.dbGetGroupMembers(groupId);
			if (groupMembers == null) {
				GroupLogUtils.e("after syn groupmember get groupmember is null");
				return;
			}
			notifyGroupMembersSyn(gid,groupMembers);
		}
    }



    /**
	 * 判断是否超过了规定的间隔时间
	 * @param lastSynTime 上一次同步的时间，未同步为-1
	 * @return 是否需要同步
	 */
	private boolean isExceedTime(long lastSynTime){
		/**
		 * 如果未同步或与上一次同步时间不小于规定的最大时间间隔,则执行
		 */
        return lastSynTime == -1 || SystemClock.elapsedRealtime() - lastSynTime >= GROUP_MEMBER_SYN_EXPIRED_TIME;
	}

    /**
     * 根据 Tag 从数据库中获取群组
     */
    public List<Group> getGroupByTagDb(GroupTag tag) throws Exception {
        // Database query by tag, passed straight to the operator.
        return mOper.getGroupByTagDb(tag);
    }

    /**
     * 获取所有群列表
     * @return 找到的所有群数据
     * @throws Exception
     */
    public List<Group> getAllGroupDb() throws Exception {
        return mOper.getAllGroupDb();
    }
    /**
     * 根据 Tag 同步获取网络数据
     */
    public List<Group> getGroupsByTagNet(int pageIndex, int pageSize, GroupTag tag) throws Exception {
        // Network fetch for the current user by tag, converted to groups and not stored.
        return Group.groupNodes2Groups(GroupDaoManager.getGroupsByTag(GroupCore.getCurrentUri(), pageIndex, pageSize, tag).getList());
    }

    /**
     * 通过 Tag 从网络获取群列表 并本地化
     */
    public List<Group> getGroupsByTagNetSaveLocal(int pageIndex, int pageSize, GroupTag tag) throws GroupException, DbException{
        // Same fetch as getGroupsByTagNet, but the results are then updated or inserted locally
        // before being returned.
        List<Group> groups = Group.groupNodes2Groups(GroupDaoManager.getGroupsByTag(GroupCore.getCurrentUri(), pageIndex, pageSize, tag).getList());
        // 数据库保存
        mOper.dbUpdateGroupOrSave(groups);
        return groups;
    }


    /**
	 * 保存群级别变更时间到群用户配置中
	 * @param gid 群id
	 */
	public void saveGroupLevelSynTime(long gid){
		// Delegates to the shared operator, which stores the level sync time for the group.
		mOper.saveGroupLevelSynTime(gid);
	}

	/**
	 * 批量修改群内用户昵称
	 * @param groupId 群ID
	 * @param nickList 批量修改昵称参数
	 * @throws GroupException
	 */
	public void batchModGroupMemberInfo(String groupId,BatchModifyGroupNickParam nickList) throws GroupException{
		// Sends the whole batch of nickname changes to the shared operator; failures propagate as
		// GroupException.
		mOper.batchModGroupMemberInfo(groupId, nickList);
	}

	/**
	 * @param gid 群id
	 * @param members 群成员列表
	 */
	public void notifyGroupMembersChange(String gid, List<GroupMember> members) {
		// Listeners are called synchronously on the calling thread in list order; an exception
		// from one stops the remaining listeners.
		for(IGroupMemberChangeListener memberChangeListener:mGroupMemberChangeListeners){
			memberChangeListener.onGroupMemberChange(gid, members);
		}
	}

    /**
     * @param gid 群id
     * @param members 群成员列表
     */
    public void notifyGroupMembersRemove(String gid, List<String> members) {
        // Delivers the removed member ids synchronously, in list order, to the same change
        // listeners.
        for(IGroupMemberChangeListener memberChangeListener:mGroupMemberChangeListeners){
            memberChangeListener.onGroupMemberDelete(gid, members);
        }
    }

	/**
	 * 群成员数据同步完成后通知
	 * @param gid 群id
	 * @param members 群成员列表
	 */
	public void notifyGroupMembersSyn(String gid, List<GroupMember> members) {
		// Called by updateGroupMember after a sync; delivery is synchronous in list order.
		for(IGroupMemberSynListener memberListener:mGroupMemberSynListeners){
			memberListener.onGroupMemberSyn(gid, members);
		}
	}

    /**
     * 更新数据库中群的头像版本
     * @param gid 群id
     * @param avatarVersion 头像版本
     */
    public void updateGroupAvatarVersion(long gid,long avatarVersion){
        try {
            GroupOperator groupOperator = GroupFactory.getGroupOperator(gid);
            Group group = getGroupFromDb(gid);
            // Falls back to a network fetch when the database has no row; the fetched group is
            // then saved with the new avatar version.
            if (group == null){
                group = getGroup(gid);
            }
            // If both lookups return null, this throws, and the catch below only prints it.
            group.setAvatarVersion(avatarVersion);
            groupOperator.dbSaveGroup(group);

        } catch (Throwable e) {
            // Every failure, network and database included, is printed and swallowed, so callers
            // cannot tell whether the update happened.
            e.printStackTrace();
        }
    }

	/**
	 * 批量修改群内用户头像
	 * @param groupId 群ID
	 * @param param 批量修改群用户头像参数
	 * @throws GroupException
	 */
	public void patchAvatarUpdate(String groupId,BatchModifyGroupNickParam param) throws GroupException{
		// Delegates the batch avatar change to the shared operator; failures propagate as
		// GroupException.
		mOper.patchAvatarUpdate(groupId, param);
	}
}
