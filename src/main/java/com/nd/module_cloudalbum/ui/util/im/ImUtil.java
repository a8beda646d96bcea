/*
 * Wraps user, organization and group lookups from the account, org and IM libraries, many of them
 * as RxJava Observables passed through RxUtil.applySchedulers. The display…Rx methods tag a
 * TextView with a uid, subscribe, and write a result only if the tag still holds that uid, falling
 * back to the raw uid on error. Synchronous helpers log lookup failures and return null or an
 * empty result. Group permissions come from a named key-value provider, which takes a JSON request
 * string and answers with a JSON array.
 */
package com.nd.module_cloudalbum.ui.util.im;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.util.JsonUtils2;
import com.nd.module_cloudalbum.sdk.group.GroupMemberPermission;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.module_im.common.helper.DefaultGroupMemberNickHelper;
import com.nd.sdp.android.common.ui.uctextview.loader.UcTextViewLoader;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.NodeItem;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * IM工具类
 */
public final class ImUtil {

    private static final String LOG_TAG = "ImUtil";

    private ImUtil() {
    }

    /**
     * 获取用户组织节点名称
     *
     * @param uid 用户id
     * @return Observable的List<String>
     */
    public static Observable<List<String>> getUserNodeName(final long uid) {
        return Observable
                .create((Subscriber<? super List<String>> subscriber) -> {
                    try {
                        // A user with no node items emits an empty list, not an error.
                        List<NodeItem> nodeList = Org.getIOrgManager().getUserInfo(uid).getNodeItems();
                        List<String> nodeNameList = new ArrayList<>();
                        if (nodeList != null && !nodeList.isEmpty()) {
                            // The instanceof check skips null entries. A null node name is still
                            // added as it is.
                            for (Object node : nodeList) {
                                if (node instanceof NodeItem) {
                                    String nodeName = ((NodeItem) node).getNodeName();
                                    nodeNameList.add(nodeName);
                                }
                            }
                        }
                        subscriber.onNext(nodeNameList);
                    } catch (Exception e) {
                        subscriber.onError(e);
                    } finally {
                        subscriber.onCompleted();
                    }
                }).compose(RxUtil.applySchedulers());
    }

    /**
     * 获取当前用户Uid
     */
    public static long getCurrentUid() {
        return UCManager.getInstance().getCurrentUserId();
    }

    /**
     * 获取当前用户Uid，如果是游客账号，返回空字符串
     */
    public static String getCurrentUidStr() {
        // A guest gets "" instead of a numeric id, so isCurrentUser never matches while a guest is
        // signed in.
        if (UCManager.getInstance().isGuest()) {
            return "";
        }
        return String.valueOf(getCurrentUid());
    }

    /**
     * 获取当前用户信息
     */
    public static CurrentUser getCurrentUser() {
        CurrentUser currUser = null;
        try {
            // Any exception is logged and null is returned, so callers must handle a null user.
            currUser = UCManager.getInstance().getCurrentUser();
        } catch (Exception e) {
            Log.w(LOG_TAG, "getCurrentUser Exception", e);
        }
        return currUser;
    }

    /**
     * 根据用户id获取用户
     */
    public static User getUserById(String uid) {
        if (TextUtils.isEmpty(uid)) return null;
        User u = null;
        try {
            // A non-numeric uid throws NumberFormatException, which is caught and logged, and the
            // method returns null.
            u = UCManager.getInstance().getUserById(Long.parseLong(uid), null);
        } catch (DaoException | NumberFormatException e) {
            Log.w(LOG_TAG, "getUserById Exception", e);
        }
        return u;
    }

    /**
     * 获取当前选中的组织节点id
     */
    public static String getOrgNodeId() throws OrgException, DaoException {
        // Unlike the other lookups in this class, failures here reach the caller as OrgException
        // or DaoException.
        String orgNodeId = String.valueOf(Org.getIOrgManager().getSelectedOrgTypeNode().getNodeId());
        Log.e("CLOUDALBUM", " =============================================== ");
        Log.e("CLOUDALBUM", " nodeid = " + orgNodeId);
        Log.e("CLOUDALBUM", " =============================================== ");
        return orgNodeId;
    }

    /**
     * 判断用户是否为当前用户
     *
     * @param uidInTest 待判定的用户id
     * @return 是否为当前用户
     */
    public static boolean isCurrentUser(String uidInTest) {
        // The ids are compared as strings, not numbers, so "007" does not match a current uid of
        // 7.
        return !TextUtils.isEmpty(uidInTest) && uidInTest.equalsIgnoreCase(getCurrentUidStr());
    }

    public static boolean isMigrated() {
        // Any value other than a case-insensitive "true" for the "sdp-migrated" environment key
        // counts as false, and a missing key defaults to "false".
        return Boolean.parseBoolean(AppFactory.instance().getEnvironment("sdp-migrated", "false"));
    }

    private static CharSequence getUserDisplayName(long uid) {
        CharSequence ret = UcTextViewLoader.withSync().uid(uid).get();
        // An empty or null name falls back to the uid digits, so a uid of 10086 with no name shows
        // "10086".
        if (TextUtils.isEmpty(ret))
            return String.valueOf(uid);
        return ret;
    }

    public static CharSequence getUserDisplayName(String uid) {
        CharSequence result = "";
        try {
            // A parse or loader failure is only printed and "" is returned, so a non-numeric uid
            // such as "abc" yields "" rather than "abc".
            result = getUserDisplayName(Long.parseLong(uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

	public static Subscription displayUserNameRx(String uid, TextView nameText) {
        if (TextUtils.isEmpty(uid) || nameText == null) {
            return null;
        }
        // The tag is set before subscribing. If the same view is later bound to another uid, the
        // callbacks below see a different tag and drop this late result. The returned Subscription
        // lets the caller cancel the lookup.
        nameText.setTag(R.id.cloudalbum_view_tag_key_uid, uid);
        return Observable.create((Subscriber<? super CharSequence> e) ->
                emitUserDisplayNameById(uid, e))
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("GetUCNickname", String.valueOf(e.getMessage()));
                        // On error the view shows the raw uid, but only while the tag still
                        // matches.
                        if (uid.equals(nameText.getTag(R.id.cloudalbum_view_tag_key_uid))) {
                            nameText.setText(uid);
                        }
                    }

                    @Override
                    public void onNext(CharSequence s) {
                        if (uid.equals(nameText.getTag(R.id.cloudalbum_view_tag_key_uid))) {
                            nameText.setText(s);
                        }
                    }
                });
    }

	private static void emitUserDisplayNameById(String uid, Subscriber<? super CharSequence> e) {
        // getUserDisplayName(String) catches its own exceptions, so this emitter sends a name,
        // which may be "", and then completes.
        e.onNext(getUserDisplayName(uid));
        e.onCompleted();
    }

	public static Subscription displayUserNameRx(User u, TextView nameText) {
        if (u == null || nameText == null) {
            return null;
        }
        // The tag is the uid as a decimal string, so it matches tags set by the String overload
        // for the same user.
        final String sUid = String.valueOf(u.getUid());
        nameText.setTag(R.id.cloudalbum_view_tag_key_uid, sUid);

        Observable ret = Observable.create((Subscriber<? super CharSequence> e) ->
                emitUserDisplayName(u, e))
                .compose(RxUtil.applySchedulers());
        return ret.subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("GetUCNickname", String.valueOf(e.getMessage()));
                if (sUid.equals(nameText.getTag(R.id.cloudalbum_view_tag_key_uid))) {
                    nameText.setText(sUid);
                }
            }

            @Override
            public void onNext(CharSequence s) {
                if (sUid.equals(nameText.getTag(R.id.cloudalbum_view_tag_key_uid))) {
                    nameText.setText(s);
                }
            }
        });
    }

    private static void emitUserDisplayName(User u, Subscriber<? super CharSequence> e) {
        // This uses the long overload directly, so there is no parsing, and an empty name falls
        // back to the uid digits.
        e.onNext(getUserDisplayName(u.getUid()));
        e.onCompleted();
    }

	public static Observable<CharSequence> getDisplayUserNameByIdRx(String uid) {
        return Observable.create((Subscriber<? super CharSequence> e) ->
                emitUserDisplayNameOrError(uid, e))
                .compose(RxUtil.applySchedulers());
    }

    private static void emitUserDisplayNameOrError(String uid,
                                                   Subscriber<? super CharSequence> e) {
        // An empty uid is reported through onError rather than as an empty name, unlike
        // getUserDisplayName(String).
        if (TextUtils.isEmpty(uid)) {
            e.onError(new Exception("Empty uid"));
        } else {
            e.onNext(getUserDisplayName(uid));
        }
        e.onCompleted();
    }

	public static Observable<CharSequence> getGroupUserNickNameById(
            String groupId, String uid) {
        // No applySchedulers is added here, so emissions run on whatever threads the helper's
        // Observable uses.
        return DefaultGroupMemberNickHelper.getGroupMemberNameObs(groupId, uid);
    }

    public static Subscription displayGroupNickNameRX(String groupId,
                                                      String uid,
                                                      TextView nameText) {
        if (TextUtils.isEmpty(uid) || nameText == null) {
            return null;
        }
        // The tagging matches displayUserNameRx. Only uid and the view are checked; groupId is
        // passed through unchecked.
        nameText.setTag(R.id.cloudalbum_view_tag_key_uid, uid);
        Observable ret = getGroupUserNickNameById(groupId, uid);
        // Because getGroupUserNickNameById adds no scheduler, setText runs on whichever thread the
        // helper emits on.
        return ret.subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("GetGroupNickname", String.valueOf(e.getMessage()));
                if (uid.equals(nameText.getTag(R.id.cloudalbum_view_tag_key_uid))) {
                    nameText.setText(uid);
                }
            }

            @Override
            public void onNext(CharSequence s) {
                if (uid.equals(nameText.getTag(R.id.cloudalbum_view_tag_key_uid))) {
                    nameText.setText(s);
                }
            }
        });
    }

    /**
     * 群成员权限查询
     *
     * @param gid      群id
     * @param uids     指定查询的成员uid列表
     * @param bizCtxId 业务场景id
     * @return Observable
     */
    public static Observable<GroupMemberPermission> queryGroupMemberPermission(
            long gid, String[] uids, String bizCtxId) {
        return Observable
                .create((Subscriber<? super GroupMemberPermission> subscriber) ->
                        emitGroupMemberPermission(gid, uids, bizCtxId, subscriber))
                .compose(RxUtil.applySchedulers());
    }

    private static void emitGroupMemberPermission(long gid, String[] uids, String bizCtxId,
                                                  Subscriber<? super GroupMemberPermission> subscriber) {
        try {
            // The provider is looked up by this fixed name. A null provider skips the request and
            // ends in the null emission below.
            IKvDataProvider kvDataProvider = AppFactory.instance().getDataCenter()
                    .getKvProvider("com.nd.social.im.GetGroupMembersPermissions");
            if (kvDataProvider != null) {
                // For gid 5 and uids {"1","2"}, the request is a JSON object with gid 5, a uids
                // array of the two strings, and bizContextId.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("gid", gid);
                JSONArray jsonArray = new JSONArray();
                // Null or empty uids send an empty array rather than leaving the key out.
                if (uids != null && uids.length > 0) {
                    for (String uid : uids) {
                        jsonArray.put(uid);
                    }
                }
                jsonObject.put("uids", jsonArray);
                jsonObject.put("bizContextId", bizCtxId);
                String str = jsonObject.toString();

                // The reply must parse as a JSON array. Only its first element is converted, so
                // entries for other members are dropped.
                JSONArray userPermJson = new JSONArray(kvDataProvider.getString(str));
                if (userPermJson.length() > 0) {
                    GroupMemberPermission result = (GroupMemberPermission) JsonUtils2
                            .fromJson(String.valueOf(userPermJson.get(0)), GroupMemberPermission.class);
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing provider, an empty reply or any exception all end here with a null value and
        // completion rather than onError, so subscribers must handle a null permission.
        subscriber.onNext(null);
        subscriber.onCompleted();
    }
}
