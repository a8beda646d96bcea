/*
 * Writes a hot section list into the local cache under a key, away from the calling thread.
 */
package com.nd.forum.section;

import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.android.forum.service.IForumSectionService;
import com.nd.schoollife.common.data.PostUtils;
import com.nd.schoollife.ui.common.base.SubscriptionManager;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/**
 * 保存板块结果到本地
 */

public class ForumSectionSaver extends SubscriptionManager {

    // 清除缓存后保存热门板块列表到本地
    public void save(final ForumSectionList sectionList, final long key) {
        // Runs on the RxJava io scheduler and returns at once; the old entry for the key is
        // cleared before the new list is saved, and completion goes to the boolean subscriber from
        // PostUtils.
        Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> subscriber) {
                IForumSectionService service = ForumServiceFactory.INSTANCE.getForumSectionService();
                service.clearCacheHotSectionList(key);
                service.saveHotSectionList(sectionList, key);
                subscriber.onSuccess(true);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(PostUtils.<Boolean>newBooleanSubscriber());
    }
}
