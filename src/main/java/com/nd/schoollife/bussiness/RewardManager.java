/*
 * Handles rewards (tips) on forum posts through a separate reward component. It checks whether
 * that component is enabled and present, and opens its reward panel for a post. It builds the line
 * of text naming who rewarded a post, and puts the current user at the front of a post's local
 * reward list. It also fetches reward statistics for many posts from the component's key-value
 * provider. The fetch runs on the io scheduler in batches of 100 ids, parses each JSON reply into
 * RewardInfo objects and delivers the combined list on the main thread. The single enum instance
 * caches the provider, and a static field caches the guide text.
 */
package com.nd.schoollife.bussiness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.SchoolLifeUtil;
import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.schoollife.bussiness.bean.PostInfoBean.RewardInfo;
import com.nd.schoollife.bussiness.service.UserDisplayHelper;
import com.nd.schoollife.common.data.PostUtils;
import com.nd.schoollife.common.helper.JsonParser2;
import com.nd.schoollife.ui.post.bean.MyAward;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;

import lib.dependency.nd.com.forumui.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import utils.ContentUtils;
import utils.SocialCommonToastUtil;

/**
 * 打赏工具类
 */
public enum RewardManager {
    /**
     * The only enum constant, so the provider cached below is shared by every caller.
     */
    INSTANCE;

    /**
     * Default request code for the reward panel; the Activity overloads without a code use it.
     */
    public static final int REQUEST_CODE_DO_REWARD = 301;
    public static final String FORUM_REWARD_BIZ_TYPE = "forum";
    private static final String TAG = RewardManager.class.getSimpleName();
    /**
     * Key used both to check that the reward component exists and to look up its key-value
     * provider.
     */
    public static final String CMP_REWARD_KEY = "com.nd.social.playingreward";
    public static final String CMP_REWARD_PANEL = "cmp://com.nd.social.playingreward/rewardPanel";
    /**
     * The reward summary passed to the panel is cut to at most this many characters.
     */
    public static final int MAX_SUMMARY_LENGTH = 50;
    /**
     * Width passed to PostUtils.ellipsize for each rewarder's name in the reward text.
     */
    public static final int REWARD_NAME_MAX_WIDTH = 5;
    /**
     * At most this many names are shown; more rewarders switch the text to the overflow pattern.
     */
    public static final int REWARD_PERSON_NUM = 2;
    private IKvDataProvider mIKvDataProvider;

    /**
     * Guide text, read from resources on the first getGuideText call and reused afterwards.
     */
    private static String sGuideText;

    public boolean isRewardSupported() {
        // Both the component flag and the component's availability must be true.
        return ForumComponent.PROPERTY_REWARD_ENBLE &&
                PostUtils.isComponentAvailable(CMP_REWARD_KEY);
    }

    public void doReward(Context context, ForumPostInfo postInfo) {
        // The Context overloads turn a themed wrapper into its activity before delegating.
        doReward(StyleUtils.contextThemeWrapperToActivity(context), postInfo, REQUEST_CODE_DO_REWARD);
    }

    public void doReward(Context context, ForumPostInfo postInfo, int requestCode) {
        doReward(StyleUtils.contextThemeWrapperToActivity(context), postInfo,
                requestCode);
    }

    public void doReward(final Activity activity, ForumPostInfo postInfo) {
        doReward(activity, postInfo, REQUEST_CODE_DO_REWARD);
    }

    public void doReward(final Activity activity, ForumPostInfo postInfo, final int requestCode) {
        if (postInfo == null) {
            Logger.d(TAG, "PostInfoBean == null");
            return;
        }
        // A user may not reward their own post; a toast explains this and no panel opens.
        if (SchoolLifeUtil.getCurrentUid() == postInfo.getUid()) {
            SocialCommonToastUtil.display(activity, R.string.forum_red_envelope_deny_self);
            return;
        }
        PageUri pageUri = new PageUri(CMP_REWARD_PANEL);
        pageUri.setParam(getDoRewardParams(postInfo));
        // Opens the panel for a result; getActivityContext hands the framework the parent activity
        // when this one is nested in another, otherwise this one.
        AppFactory.instance().goPageForResult(pageUri, new ICallBackListener() {
            @Override
            public int getRequestCode() {
                return requestCode;
            }

            @Override
            public Activity getActivityContext() {
                if (activity.getParent() != null) {
                    return activity.getParent();
                }
                return activity;
            }
        });
    }


    /**
     * Builds the panel parameters: business type, post id as the reward target, the author's uid
     * as a string, and a summary from getPostContent.
     */
    private MapScriptable getDoRewardParams(ForumPostInfo postInfo) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("reward_biz_type", FORUM_REWARD_BIZ_TYPE);
        mapScriptable.put("reward_id", postInfo.getId());
        mapScriptable.put("reward_recv_user_id", Long.toString(postInfo.getUid()));
        mapScriptable.put("reward_summary", getPostContent(postInfo));
        return mapScriptable;
    }


    private static String getPostContent(ForumPostInfo threadVO) {
        // Uses the post summary when present; an empty one is replaced by a label chosen from the
        // category.
        String content = threadVO.getSummary();
        if (TextUtils.isEmpty(content)) {
            Context context = AppFactory.instance().getApplicationContext();
            final String category = threadVO.getCategory();
            if (!TextUtils.isEmpty(category)) {
                // The checks run in order, so a category containing both "audio" and "video" gets
                // the audio label.
                if (category.contains("audio")) {
                    content = context.getString(R.string.forum_category_type_audio);
                } else if (category.contains("video")) {
                    content = context.getString(R.string.forum_category_type_video);
                } else if (category.contains("text")) {
                    content = context.getString(R.string.forum_category_type_pic);
                }
            }
            // An empty or unmatched category falls back to the picture label, so content is never
            // empty here.
            if (TextUtils.isEmpty(content)) {
                content = context.getString(R.string.forum_category_type_pic);
            }
        }
        content = ContentUtils.getOnlyAtContent(content);
        if (!TextUtils.isEmpty(content)) {
            // Example: a 70-character result keeps only its first 50 characters.
            if (content.length() > MAX_SUMMARY_LENGTH) {
                content = content.substring(0, MAX_SUMMARY_LENGTH);
            }
        }
        return content;
    }

    /**
     * 获得打赏文字.
     * 若无打赏信息.则返回更多打赏的引导信息
     */
    public String getRewardText(Context context, PostInfoBean item) {
        List<String> rewardPersons;
        // A null item, missing reward info, or a null or empty person list gives the guide text
        // instead.
        if (item == null || item.getRewardInfo() == null || item.getRewardInfo().getPersons() == null || item.getRewardInfo().getPersons().isEmpty()) {
            return getGuideText();
        } else {
            rewardPersons = item.getRewardInfo().getPersons();
        }

        StringBuilder sb = new StringBuilder();
        // Example: persons [A, B, C] give count 2 and text "A" + separator + "B"; since 3 > 2 the
        // overflow pattern is filled with that text and the reward times.
        int count = Math.min(rewardPersons.size(), REWARD_PERSON_NUM);
        for (int i = 0; i < count; i++) {
            sb.append(PostUtils.ellipsize(rewardPersons.get(i), REWARD_NAME_MAX_WIDTH));
            if (i < count - 1) {
                sb.append(context.getString(R.string.forum_reward_text_seperator));
            }
        }

        if (rewardPersons.size() > REWARD_PERSON_NUM) {
            return context.getString(R.string.forum_reward_text_pattern_spill, sb.toString(), item.getRewardInfo().getTimes());
        } else {
            return context.getString(R.string.forum_reward_text_pattern_within, sb.toString(), item.getRewardInfo().getTimes());
        }

    }

    /**
     * 获取更多打赏的引导语
     */
    public String getGuideText() {
        // The string is read from application resources only once; later calls return the static
        // copy.
        if (TextUtils.isEmpty(sGuideText)) {
            Context context = AppFactory.instance().getApplicationContext();
            sGuideText = context.getString(R.string.forum_list_reward_tips);
        }

        return sGuideText;
    }

    /**
     * 将当前用户的名字添加至最近打赏列表队首
     */
    public void addCurUserToRewardList(final PostInfoBean bean) {
        // Looks up the current user's info on the io scheduler and updates the bean on the main
        // thread; onError is empty, so a failed lookup leaves the bean unchanged.
        UserAdapterHelper.getUserObservable(SchoolLifeUtil.getCurrentUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object userInfo) {
                        updateRewardInfo((UserInfo) userInfo);
                    }

                    private void updateRewardInfo(UserInfo info) {
                        RewardInfo rewardInfo = bean.getRewardInfo();
                        // No earlier reward info: a new record starts with times 1 and this user
                        // as the only person.
                        if (rewardInfo == null) {
                            RewardInfo rewardInfo1 = new RewardInfo();
                            rewardInfo1.setTimes(1);
                            List<String> rewardPersons = new ArrayList<>();
                            rewardPersons.add(info.getNickName());
                            rewardInfo1.setPersons(rewardPersons);

                            List<String> personIds = new ArrayList<>();
                            personIds.add(Long.toString(SchoolLifeUtil.getCurrentUid()));
                            rewardInfo1.setPersonIds(personIds);
                            rewardInfo1.setObjectId(bean.getPostId());
                            bean.setRewardInfo(rewardInfo1);
                        } else {
                            List<String> personIds = rewardInfo.getPersonIds();
                            // Both lists are replaced together, so names and ids stay at matching
                            // positions.
                            if (personIds == null) {
                                personIds = new ArrayList<>();
                                rewardInfo.setPersonIds(personIds);
                                rewardInfo.setPersons(new ArrayList<String>());
                            }
                            String userName = info.getNickName();
                            String uid = Long.toString(SchoolLifeUtil.getCurrentUid());
                            // A new rewarder is inserted at the front of both lists; one already
                            // listed but not first is moved to the front. An id already first
                            // leaves the lists as they are.
                            if (!personIds.contains(uid)) {
                                personIds.add(0, uid);
                                rewardInfo.getPersons().add(0, userName);
                            } else if (personIds.indexOf(uid) > 0) {
                                personIds.remove(uid);
                                personIds.add(0, uid);
                                rewardInfo.getPersons().remove(userName);
                                rewardInfo.getPersons().add(0, userName);
                            }
                            // Times goes up by one in every branch of this else, including when
                            // the user was already first.
                            rewardInfo.setTimes(rewardInfo.getTimes() + 1);
                        }
                    }

                });
    }

    public String getPostIdFromRewardResult(Intent intent) {
        String postId = "";
        // A null intent gives an empty string; otherwise the "reward_id" extra is returned, which
        // is null when the extra is absent.
        if (intent == null) {
            return postId;
        }

        return intent.getStringExtra("reward_id");
    }

    /**
     * 获取打赏信息
     *
     * @param postIds      打赏对象Ids
     * @param subscriberTo subscriberOn处理
     */
    public void getRewardPersonAsync(final List<String> postIds, SingleSubscriber<List<RewardInfo>> subscriberTo) {

        // getRewardInfo runs on the io scheduler and the result reaches subscriberTo on the main
        // thread. A null result (no provider) becomes an error, while an empty list still counts
        // as success.
        Single.create(new Single.OnSubscribe<List<RewardInfo>>() {

            @Override
            public void call(SingleSubscriber<? super List<RewardInfo>> singleSubscriber) {
                List<RewardInfo> rewardInfos = getRewardInfo(postIds);
                if (rewardInfos != null) {
                    singleSubscriber.onSuccess(rewardInfos);
                } else {
                    singleSubscriber.onError(new Exception("not get reward info!!!"));
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriberTo);

    }

    /**
     * 获取打赏信息
     *
     * @param postIds 打赏对象Ids
     * @return Rewardinfo
     */
    private List<RewardInfo> getRewardInfo(List<String> postIds) {
        IKvDataProvider iKvDataProvider = getPlayingRewardProvider();
        // Without the reward provider there is no data, so the caller gets null rather than an
        // empty list.
        if (iKvDataProvider == null) {
            return null;
        }

        List<RewardInfo> rewardInfos = new ArrayList<>();
        //每次请求100个
        int maxRequest = 100;
        // Ceiling division: 250 ids give 250 / 100 = 2 plus 1 for the remainder of 50, so 3
        // requests. The last one ends at size(), giving [0,100), [100,200) and [200,250). An empty
        // list gives 0 requests and an empty result.
        int requestCount = postIds.size() / maxRequest;
        if (postIds.size() % maxRequest != 0) {
            requestCount++;
        }
        int index1, index2;

        for (int i = 0; i < requestCount; i++) {

            //因为100的倍数在分页成 第0页到Page(n-1),故需进行转化
            if (i == requestCount - 1) {
                index1 = maxRequest * i;
                index2 = postIds.size();

            } else {
                index1 = maxRequest * i;
                index2 = maxRequest * (i + 1);
            }
            // The request JSON, as a string, is the key given to the provider. Empty or unparsable
            // replies skip only their own batch.
            String queryResultContent = iKvDataProvider.getString(getRewardInfoParam(postIds.subList(index1, index2)).toString());

            if (!TextUtils.isEmpty(queryResultContent)) {
                List<RewardInfo> rewardInfoTemp = dealWidthRewardResultStr(queryResultContent);
                if (rewardInfoTemp != null) {
                    rewardInfos.addAll(rewardInfoTemp);
                }

            }
        }

        return rewardInfos;
    }


    /**
     * 获取并处理打赏结果
     *
     * @return List<RewardInfo>
     */
    private List<RewardInfo> dealWidthRewardResultStr(String rewardInfoResult) {
        JSONArray array;
        try {
            // A reply without an "items" array, or with an empty one, returns null, and
            // getRewardInfo skips that batch.
            array = new JSONObject(rewardInfoResult).optJSONArray("items");
            if (array == null || array.length() <= 0) {
                return null;
            }

            //获取打赏显示的结果
            List<RewardInfo> rewardinfos = new ArrayList<>();
            for (int i = 0, len = array.length(); i < len; i++) {
                String targetId = array.getJSONObject(i).optString("goods_id");
                JSONArray userIds = array.getJSONObject(i).optJSONArray("uids");
                // Items without uids are dropped, so such a post gets no RewardInfo at all.
                if (userIds == null || userIds.length() <= 0) {
                    continue;
                }
                //获取帖子打赏次数
                int times = array.getJSONObject(i).optInt("sales_volume", userIds.length());
                boolean isAwarded = array.getJSONObject(i).optBoolean("is_awarded");
                RewardInfo rewardInfo = new RewardInfo();
                String myAwardsStr = array.getJSONObject(i).optString("my_awards");
                List<String> rewardedPersionIds = new ArrayList<>();
                List<String> rewardPersionNames = new ArrayList<>();
                for (int j = 0, sub_len = userIds.length(); j < sub_len; j++) {
                    long tempUserId = userIds.optLong(j);
                    // Each uid is resolved to a display name on the calling (io) thread. Users
                    // whose name is empty are left out of both lists, which keeps ids and names at
                    // matching positions.
                    UserInfo userInfo = UserDisplayHelper.getUser(tempUserId);
                    String username = UserDisplayHelper.getDisplayName(userInfo);
                    if (!TextUtils.isEmpty(username)) {//用户名为空的用户过滤掉.
                        rewardedPersionIds.add(Long.toString(tempUserId));
                        rewardPersionNames.add(username);
                    }

                    // Stops after three named users, one more than REWARD_PERSON_NUM, which is
                    // enough for getRewardText to pick the overflow pattern; five named uids still
                    // yield three entries.
                    if (rewardPersionNames.size() > 2) {
                        break;
                    }
                }

                rewardInfo.setObjectId(targetId);
                rewardInfo.setPersonIds(rewardedPersionIds);
                rewardInfo.setPersons(rewardPersionNames);
                rewardInfo.setTimes(times);
                rewardInfo.setAwarded(isAwarded);
                // optString returns the "my_awards" array as JSON text, which JsonParser2 parses
                // into MyAward objects.
                rewardInfo.setMyAwardeds(JsonParser2.parseJson(myAwardsStr, new TypeReference<List<MyAward>>() {
                }));
                rewardinfos.add(rewardInfo);
            }
            return rewardinfos;
        } catch (JSONException e) {
            Logger.e(RewardManager.class, e.getMessage());
            return null;
        }
    }


    /**
     * 获取请求参数.
     *
     * @param postIds 打赏对象Ids
     * @return JSONObject
     */
    private JSONObject getRewardInfoParam(List<String> postIds) {
        // Produces {"goods_ids": [ids…], "statistic_items": ["uids", "sales_volume",
        // "currency_amount"]}; on a JSONException only the stack trace is printed and the object
        // built so far is returned.
        JSONObject jsonSend = new JSONObject();
        try {
            JSONArray jArrayIds = new JSONArray();
            JSONArray jItems = new JSONArray();
            for (String id : postIds) {
                jArrayIds.put(id);
            }

            jsonSend.put("goods_ids", jArrayIds);
            jItems.put("uids");
            jItems.put("sales_volume");
            jItems.put("currency_amount");
            jsonSend.put("statistic_items", jItems);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonSend;
    }

    private IKvDataProvider getPlayingRewardProvider() {
        // Looked up by the reward component key; a null result is not kept, so the lookup runs
        // again on the next call.
        if (mIKvDataProvider == null) {
            mIKvDataProvider = AppFactory.instance().getDataCenter().getKvProvider(CMP_REWARD_KEY);
        }
        return mIKvDataProvider;
    }
}
