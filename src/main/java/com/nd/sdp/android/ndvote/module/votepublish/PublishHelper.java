package com.nd.sdp.android.ndvote.module.votepublish;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.bean.RangeRole;
import com.nd.sdp.android.ndvote.module.votepublish.view.VotePublishActivity;
import com.nd.sdp.android.ndvotesdk.bean.PublishLimitConfig;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.sdp.android.ndvotesdk.util.DateUtils;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 投票公用方法
 */
public final class PublishHelper {
    /**
     * Shared-preferences file name that prepareSp uses for drafts.
     */
    public static String SP_NAME = "com.nd.social3.vote";
    /**
     * Set while a limit-config fetch is in flight, so repeated calls to goVotePublishWithLimit are
     * ignored. It is cleared when the fetch finishes or fails.
     */
    private static boolean loadingRemind;

    public static String getRangeMembersSelectorCmp(Context context, String bizContextId,
                                                    List<String> selectedUids, List<String> selectedGids) {
        String title = context.getString(R.string.ndvote_publish_range_limit_select_title);
        final int MEMBER_LIMIT = 300;
        final int GROUP_LIMIT = 10;
        StringBuffer sb = new StringBuffer("cmp://com.nd.social.im/chose_org_groups");
        sb.append("?title=");
        sb.append(title);
        sb.append("&selectUserSize=");
        sb.append(MEMBER_LIMIT);
        sb.append("&selectGroupSize=");
        sb.append(GROUP_LIMIT);
        if (selectedUids != null && selectedUids.size() > 0) {
            sb.append("&seluids=");
            sb.append(getRangeMembersIdList(selectedUids));
        }
        if (selectedGids != null && selectedGids.size() > 0) {
            sb.append("&selGids=");
            sb.append(getRangeMembersIdList(selectedGids));
        }
        if (!TextUtils.isEmpty(bizContextId)) {
            sb.append("&");
            sb.append("bizContextId");
            sb.append("=");
            sb.append(bizContextId);
        }
        return sb.toString();
    }

    /**
     * Follows the same pattern for the org node picker, capped at 100 nodes, with preselected node
     * ids under selNodeIds.
     */
    public static String getRangeOrgSelectorCmp(Context context, String bizContextId,
                                                List<String> selectedNodeIds) {
        String title = context.getString(R.string.ndvote_publish_range_limit_select_title);
        final int ORG_LIMIT = 100;
        StringBuffer sb = new StringBuffer("cmp://com.nd.social.im/orgnode_choose_multi");
        sb.append("?title=");
        sb.append(title);
        sb.append("&limitSize=");
        sb.append(ORG_LIMIT);
        if (selectedNodeIds != null && selectedNodeIds.size() > 0) {
            sb.append("&selNodeIds=");
            sb.append(getRangeMembersIdList(selectedNodeIds));
        }
        if (!TextUtils.isEmpty(bizContextId)) {
            sb.append("&");
            sb.append("bizContextId");
            sb.append("=");
            sb.append(bizContextId);
        }
        return sb.toString();
    }

    /**
     * Returns null when the role has no picker address or that address isn't a valid URI.
     * Otherwise the selected ids and bizContextId are merged into the picker's own query by
     * appendUri.
     */
    public static String getRangeRoleSelectorCmp(Context context, String bizContextId,
                                                 RangeRole rangeRole, List<String> selectedIds) {
        if (rangeRole == null || StringUtils.isEmpty(rangeRole.getSelectCmp())) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        if (selectedIds != null && selectedIds.size() > 0) {
            sb.append("selectIds=");
            sb.append(getRangeMembersIdList(selectedIds));
        }
        if (!TextUtils.isEmpty(bizContextId)) {
            sb.append("&");
            sb.append("bizContextId");
            sb.append("=");
            sb.append(bizContextId);
        }
        try {
            return appendUri(rangeRole.getSelectCmp(), sb.toString());
        } catch (URISyntaxException e) {
            return null;
        }
    }

    public static String appendUri(String uri, String appendQuery) throws URISyntaxException {
        URI oldUri = new URI(uri);
        String newQuery = oldUri.getQuery();
        if (newQuery == null) {
            newQuery = appendQuery;
        } else {
            newQuery += "&" + appendQuery;
        }

        URI newUri = new URI(oldUri.getScheme(), oldUri.getAuthority(),
                oldUri.getPath(), newQuery, oldUri.getFragment());

        return newUri.toString();
    }

    /**
     * Joins the ids with commas and no trailing separator, so [a, b, c] becomes a,b,c. Null or
     * empty input gives an empty string.
     */
    private static String getRangeMembersIdList(List<String> selectedUids) {
        int size;
        if (selectedUids == null || (size = selectedUids.size()) <= 0) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < size; i++) {
            sb.append(selectedUids.get(i));
            if (i + 1 < size) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 应该把两个list都做判空，这里就判断一个吧
     */
    public static boolean isRangeMembersEmpty(List uids, List gids) {
        // Returns true when each list is null or empty.
        if (uids == null && gids == null) {
            // A shortcut for a case that the final expression also covers.
            return true;
        }
        return (uids == null || uids.isEmpty()) && (gids == null || gids.isEmpty());
    }

    /**
     * Opens the publish screen with the default scope type 1 and no range role.
     */
    public static Intent getVotePublishIntent(Context context,
                                              String bizContextId) {
        return getVotePublishIntent(context, bizContextId, null, null);
    }

    public static Intent getVotePublishIntent(Context context,
                                              String bizContextId, Map<String, String> param, RangeRole rangeRole) {
        Intent intent = new Intent();
        intent.setClass(context, VotePublishActivity.class);
        // The Request is serialized into the intent under vote_publish_request, and getRequest
        // reads it back under that same key.
        Request r = new Request();
        if (param != null) {
            // Scope type falls back to 1 only when the key is absent.
            int scopeType = param.containsKey("scopeType") ? GlobalHelper.parseInteger(param.get("scopeType")) : 1;
            String scopeId = param.get("scopeId");

            String draftId = param.get("draftId");
            boolean draftOnOff = GlobalHelper.parseBoolean(param.get("draftOnOff"));
            r.setScopeType(scopeType);
            r.setScopeId(scopeId);
            r.setDraftId(draftId);
            r.setDraftOnOff(draftOnOff);
            r.setRangeRole(rangeRole);
            // Only scope type 1 keeps the range option visible.
            if (scopeType != 1) {
                r.setShowRange(false);
            }
        } else {
            // Without params only the scope type is set, so rangeRole and the draft settings stay
            // at Request's defaults.
            r.setScopeType(1);
        }
        intent.putExtra("vote_publish_request", r);
        intent.putExtra("bizContextId", bizContextId);
        return intent;
    }

    /**
     * 获取是否正在加载提醒
     *
     * @return true 正在加载提醒，false 没有正在加载提醒
     */
    public static boolean getLoadingRemind() {
        return loadingRemind;
    }

    /**
     * 1、获取权限限制配置项
     * 2、如果设置为不限制，跳转
     * 3、如果设置为定时器限制，检查时间是否在允许范围内，如果在就给出提示，否则跳转
     * 4、如果设置为永久限制，给出提示
     *
     * @param bizContextId 投票配置使用上下文类型
     * @param context      上下文
     * @param param        创建投票相关参数
     */
    public static void goVotePublishWithLimit(final String bizContextId, final Context context, final Map<String, String> param, final RangeRole rangeRole) {
        // Drops the call while an earlier config fetch is still running, so a double tap starts at
        // most one fetch.
        if (loadingRemind) {
            return;
        }
        loadingRemind = true;
        Observable.create(new Observable.OnSubscribe<PublishLimitConfig>() {
            @Override
            public void call(Subscriber<? super PublishLimitConfig> subscriber) {
                try {
                    // Runs on an IO thread through subscribeOn. Any exception goes to onError,
                    // which shows the ndvote_common_refresh_1 toast on the main thread.
                    PublishLimitConfig config = VoteServiceFactory.getInstance().getConfigService().get(bizContextId);
                    subscriber.onNext(config);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    subscriber.onError(e);
                } catch (Exception e) {
                    subscriber.onError(e);
                } finally {
                    // The flag is cleared on the IO thread once the result is emitted, which can
                    // happen before the main thread has handled it.
                    loadingRemind = false;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PublishLimitConfig>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, R.string.ndvote_common_refresh_1, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(PublishLimitConfig config) {
                // A null config does nothing, with no screen and no toast.
                if (config == null) {
                    return;
                }
                // Any limit type other than 0, 1 or 2 falls through every branch and does nothing.
                int limitType = config.getLimitType();
                if (limitType == 0) {//不限制
                    Intent intent = getVotePublishIntent(context, bizContextId, param, rangeRole);
                    context.startActivity(intent);
                } else if (limitType == 2) {
                    Toast.makeText(context, R.string.ndvote_publish_limit_forever, Toast.LENGTH_SHORT).show();
                } else if (limitType == 1) {
                    if (inLimitTime(config)) {
                        Toast.makeText(context, R.string.ndvote_publish_limit_1, Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = getVotePublishIntent(context, bizContextId, param, rangeRole);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Reads back the Request written by getVotePublishIntent. It shows a toast and returns null
     * when the intent or the request is missing, the scope type is 0, or a scope-type-2 request
     * has a blank scope id.
     */
    public static Request getRequest(Context context, Intent intent) {
        if (intent == null) {
            Toast.makeText(context, "参数不能为空", Toast.LENGTH_SHORT).show();
            return null;
        }
        Serializable request = intent.getSerializableExtra("vote_publish_request");
        Request r = null;
        if (request instanceof Request) {
            r = (Request) request;
        }
        if (r == null) {
            Toast.makeText(context, "参数不能为空", Toast.LENGTH_SHORT).show();
            return null;
        }
        int scopeType = r.getScopeType();
        if (scopeType == 0) {
            Toast.makeText(context, "参数scopeType不能为空", Toast.LENGTH_SHORT).show();
            return null;
        } else if (scopeType == 2) {
            return checkParams4IM(context, r);
        }
        return r;
    }

    /**
     * Scope type 2 needs a non-blank scope id.
     */
    private static Request checkParams4IM(Context context, Request request) {
        if (isEmpty(request.getScopeId())) {
            Toast.makeText(context, "参数scopeType不能为空", Toast.LENGTH_SHORT).show();
            return null;
        }
        return request;
    }

    /**
     * Blank counts as empty, so whitespace-only strings return true.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Returns null for uid 0, a blank sspId, no stored draft, or JSON that fails to parse. The key
     * depends only on the uid, so uid 42 reads draft_42, and sspId is only checked for blankness.
     */
    public static VoteInfo getDraft(Context context, long uid, String sspId) {
        if (uid == 0) {
            return null;
        }
        if (sspId == null || sspId.trim().length() == 0) {
            return null;
        }
        prepareSp(context);
        String draftKey = getDraftKey(uid);
        String draftJson = sShareUtil.getString(draftKey);
        if (draftJson != null && draftJson.trim().length() != 0) {
            ObjectMapper mapper = new ObjectMapper();
            // saveDraft writes the unset lists as null, which the vote's list setters can't take: they stay unset.
            mapper.setDefaultSetterInfo(JsonSetter.Value.forValueNulls(Nulls.SKIP));
            try {
                return mapper.readValue(draftJson, VoteInfo.class);
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Stores the JSON under draft_<uid> and returns that key, or returns an empty string when
     * serialization fails. A null candidate is written as {}.
     */
    public static String saveDraft(Context context, long uid, VoteInfo candidate) {
        prepareSp(context);
            String json = toJson(candidate);
        if (!isEmpty(json)) {
            String key = getDraftKey(uid);
            sShareUtil.putString(key, json);
            return key;
        }
        return "";
    }

    public static void removeDraft(Context context, long uid) {
        prepareSp(context);
        String key = getDraftKey(uid);
        // getDraft treats an empty value as no draft, so this clears the draft without deleting
        // the key.
        sShareUtil.putString(key, "");
    }

    /**
     * Created on first use by prepareSp with the context passed at that time. Every draft method
     * calls prepareSp before touching it.
     */
    public static SharedPreferencesUtil sShareUtil;

    private static void prepareSp(Context context) {
        if (sShareUtil == null) {
            sShareUtil = new SharedPreferencesUtil(context, SP_NAME);
        }
    }

    private static String getDraftKey(long uid) {
        return "draft_" + uid;
    }

    /**
     * Null becomes an empty JSON object and a serialization failure becomes an empty string, so
     * callers can tell the two apart.
     */
    public static String toJson(Object object) {
        if (object == null) {
            return "{}";
        }
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            return objectMapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            return "";
        }
    }

    /**
     * Chosen over the Object overload when the argument's static type is a Collection. A null
     * argument then becomes [] instead of {}.
     */
    public static String toJson(Collection collection) {
        if (collection == null) {
            return "[]";
        }
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            return objectMapper.writeValueAsString(collection);
        } catch (JsonProcessingException e) {
            return "";
        }
    }

    /**
     * Returns null for a blank string, a null class or unparsable JSON.
     */
    public static <T> T toObject(String jsonString, Class<T> clazz) {
        if (isEmpty(jsonString) || clazz == null) {
            return null;
        }
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.readValue(jsonString, clazz);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Builds the ArrayList<T> type so that Jackson creates elements of the given class instead of
     * maps. Returns null when reading fails.
     */
    public static <T> List<T> json2List(String jsonString, Class<T> type) {
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            JavaType javaType = objectMapper.getTypeFactory().constructParametricType(ArrayList.class, type);

            return objectMapper.readValue(jsonString, javaType);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The fallback is the shared immutable empty list, so callers must not add to the result.
     */
    @SuppressWarnings("unchecked")
    public static List<String> getUidListFromActivityResult(Intent data) {
        Serializable uids = data.getSerializableExtra("uids");
        if (null != uids && uids instanceof List) {
            return (List<String>) uids;
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Reads the nodeIds extra the same way, with the same immutable empty fallback.
     */
    @SuppressWarnings("unchecked")
    public static List<String> getNodeIdsFromActivityResult(Intent data) {
        Serializable ids = data.getSerializableExtra("nodeIds");
        if (null != ids && ids instanceof List) {
            return (List<String>) ids;
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * The groupInfos extra is a JSON array whose gid fields become the ids through GroupInfoIM. If
     * nothing is parsed, the result is the immutable empty list.
     */
    public static List<String> getGroupIdListFromActivityResult(Intent data) {
        String gids = data.getStringExtra("groupInfos");
        List<GroupInfoIM> groupInfoIMList = json2List(gids, GroupInfoIM.class);
        if (groupInfoIMList != null) {
            List<String> groupIds = new ArrayList<>(groupInfoIMList.size());
            try {
                for (GroupInfoIM groupInfo : groupInfoIMList) {
                    groupIds.add(groupInfo.getId());
                }
                return groupIds;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Splits the comma-separated ids extra, so "r1,r2" gives [r1, r2]. A missing extra gives the
     * immutable empty list.
     */
    public static List<String> getRolesFromActivityResult(Intent data) {
        String ids = data.getStringExtra("ids");
        if (ids != null) {
            String[] split = ids.split(",");
            List<String> idStringList = new ArrayList<>();
            if (split != null && split.length > 0) {
                for (String s : split) {
                    idStringList.add(s);
                }
            }
            return idStringList;
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Picks a summary string by which lists have entries. When both are non-empty it uses the
     * combined string, with the user count first and then the group count. With only groups or
     * only users it uses the matching single-count string, so 3 uids and an empty gids give the
     * people-only text with 3. With neither it returns an empty string.
     */
    public static String getRangeMembersText(Context context, List uids, List gids) {
        if (uids == null && gids == null) {
            return "";
        } else if (uids == null || uids.isEmpty() || gids == null || gids.isEmpty()) {
            if (gids != null && !gids.isEmpty()) {
                return String.format(context.getString(R.string.ndvote_publish_range_limit_group_only), gids.size());
            } else if (uids != null && !uids.isEmpty()) {
                return String.format(context.getString(R.string.ndvote_publish_range_limit_people_only), uids.size());
            } else {
                return "";
            }
        } else {
            return String.format(context.getString(R.string.ndvote_publish_range_limit_all), uids.size(), gids.size());
        }
    }

    /**
     * Null gives an empty string, but an empty list still formats with a count of 0.
     */
    public static String getRangeOrtText(Context context, List<String> nodeIds) {
        if (nodeIds == null) {
            return "";
        } else {
            int count = nodeIds.size();
            return String.format(context.getString(R.string.ndvote_publish_range_org_content), count);
        }
    }

    /**
     * Behaves like getRangeOrtText, but for role ids.
     */
    public static String getRangeRoleText(Context context, List<String> selectedIds) {
        if (selectedIds == null) {
            return "";
        } else {
            int count = selectedIds.size();
            return String.format(context.getString(R.string.ndvote_publish_range_role_content), count);
        }
    }

    /**
     * True only when now is strictly after the start and strictly before the end. Both times are
     * parsed as ISO-style text with milliseconds and a numeric zone offset, and a time that parses
     * to null gives false.
     */
    public static boolean inLimitTime(PublishLimitConfig config) {
        boolean result = false;
        Date now = new Date();
        Date startTime = DateUtils.parse(config.getStartTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Date endTime = DateUtils.parse(config.getEndTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        if (startTime != null && endTime != null && now.after(startTime) && now.before(endTime)) {
            result = true;
        }
        return result;
    }

    /**
     * Jackson target for one group in the picker result, mapping gid, gName and gAvatar onto id,
     * name and avatar.
     */
    public static class GroupInfoIM {
        @JsonProperty("gid")
        private String id;
        @JsonProperty("gName")
        private String name;
        @JsonProperty("gAvatar")
        private String avatar;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
