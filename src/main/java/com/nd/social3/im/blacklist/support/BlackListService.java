/*
 * Combines the two directions of block lookups into BlackListInfo records. The batch path asks
 * BlackListUtil for both directions at once and merges the answers per uid. The single path asks
 * both directions for one numeric uid. Both Observable variants do their work only when
 * subscribed, then emit one value and complete.
 */
package com.nd.social3.im.blacklist.support;

import android.content.Context;

import com.nd.smartcan.frame.exception.DaoException;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 校验当前用户和其他人之间的屏蔽情况
 */
public class BlackListService {

    private static final String TAG = "BlackListService";

    /**
    * 批量查询黑名单的信息，如果uidList为空，则发送空的Map。
    * Map<String, BlackListInfo>的key为用户id，值为该用户的黑名单信息。
    */
    public Observable<Map<String, BlackListInfo>> queryBlackObservable(final Context context,
                                                                       final List<String> uidList) {
        // queryBlackInfo runs synchronously inside the subscribe callback, so a DaoException it
        // throws goes to onError rather than to the caller of this method.
        return Observable.create(emitter -> {
            emitter.onNext(queryBlackInfo(context, uidList));
            emitter.onComplete();
        });
    }

    /**
     * 批量查询黑名单的信息，如果查询无结果或uidList为空，则返回空的Map。
     * Map<String, BlackListInfo>的key为用户id，值为该用户的黑名单信息。
     */
    public Map<String, BlackListInfo> queryBlackInfo(Context context, List<String> uidList) throws DaoException {
        // A uid missing from either batch map counts as false. Example: uids ["a","b"] with
        // blackHer {"a":true} and an empty blackMe map give a with blackMe false and blackHer
        // true, and b with both false. A repeated uid keeps one entry.
        Map<String, BlackListInfo> result = new HashMap<>();
        if (uidList != null && !uidList.isEmpty()) {
            Map<String, Boolean> blackHerAll = BlackListUtil.isBlackHerBatch(context, uidList);
            Map<String, Boolean> blackMeAll = BlackListUtil.isBlackMeBatch(context, uidList);
            for (String uid : uidList) {
                Boolean blackHer = blackHerAll.get(uid);
                if (blackHer == null) {
                    blackHer = false;
                }
                Boolean blackMe = blackMeAll.get(uid);
                if (blackMe == null) {
                    blackMe = false;
                }
                result.put(uid, new BlackListInfo(uid, blackMe, blackHer));
            }
        }
        return result;
    }

	public Observable<BlackListInfo> queryBlackInfo(final Context context, final long uid) {
		return Observable.create(emitter -> {
			// The numeric uid is turned into its decimal string for the record, so 1001 becomes
			// "1001".
			boolean blackHer = BlackListUtil.isBlackHer(context, uid);
			boolean blackMe =  BlackListUtil.isBlackMe(context, uid);
			BlackListInfo blackInfo = new BlackListInfo("" + uid, blackMe, blackHer);
			emitter.onNext(blackInfo);
			emitter.onComplete();
		});
	}
}
