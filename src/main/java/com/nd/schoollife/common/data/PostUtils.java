package com.nd.schoollife.common.data;

import com.nd.schoollife.bussiness.bean.PostInfoBean;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;

/** What the post lists share: their posts' ids, the rewards put on them, a shortened name. */
public final class PostUtils {
    private PostUtils() {
    }

    public static List<String> extractPostIds(List<PostInfoBean> posts) {
        List<String> ids = new ArrayList<>();
        if (posts != null) {
            for (PostInfoBean post : posts) {
                if (post != null && post.getPostId() != null) {
                    ids.add(post.getPostId());
                }
            }
        }
        return ids;
    }

    /** Puts each reward on the post it was given to. */
    public static void attachRewardInfos(List<PostInfoBean> posts, List<PostInfoBean.RewardInfo> rewards) {
        if (posts == null) {
            return;
        }
        for (PostInfoBean post : posts) {
            attachRewardInfo(post, rewards);
        }
    }

    public static void attachRewardInfo(PostInfoBean post, List<PostInfoBean.RewardInfo> rewards) {
        if (post == null || rewards == null) {
            return;
        }
        for (PostInfoBean.RewardInfo reward : rewards) {
            if (reward != null && post.getPostId() != null && post.getPostId().equals(reward.getObjectId())) {
                post.setRewardInfo(reward);
                return;
            }
        }
    }

    /** The name cut to the given number of characters, with an ellipsis when it was longer. */
    public static String ellipsize(String name, int maxLength) {
        if (name == null || name.length() <= maxLength) {
            return name;
        }
        return name.substring(0, maxLength) + "…";
    }

    /** Whether the app holds the component of that id. */
    public static boolean isComponentAvailable(String componentId) {
        return AppFactory.instance().componentExist(componentId);
    }

    /** A subscriber that only takes a background job's end. */
    public static SingleSubscriber<Boolean> newBooleanSubscriber() {
        return new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
            }
        };
    }
}
