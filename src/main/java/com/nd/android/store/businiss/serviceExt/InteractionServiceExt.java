/*
 * Wraps the comment service for the "SHOP" business type and converts its results into store
 * beans. For one object it returns like/dislike counts and paged comment lists filtered by level.
 * Level types are formed as "OWL1_" plus the level number, and the same keys are used both to
 * filter lists and to read counters. Comments become StoreCommentExt items whose attrs come from
 * each comment's addition JSON. Counters are folded into an ObjectLevelCounter carrying like,
 * dislike and total counts.
 */
package com.nd.android.store.businiss.serviceExt;

import android.text.TextUtils;

import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.comment.CmtIrtCommentList;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectLevelCounter;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectLevelCounterList;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectLevelCounterMap;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.android.store.businiss.bean.ObjectLevelCounter;
import com.nd.android.store.businiss.bean.StoreCommentExt;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InteractionServiceExt {

    private static final String KEY_GOODS_NAME      = "goods_name";

    private static final String KEY_GOODS_PRICE     = "price";

    private static final String KEY_GOODS_THUMBNAIL = "thumbnail";

    private static final String KEY_ATTRS           = "goods_attribute";
    /**
     * 喜欢的标识
     */
    public static final int     LEVEL_LIKE          = 5;
    /**
     * 不喜欢的标识
     */
    public static final int     LEVEL_DISLIKE       = 1;

    /**
     * These evaluate to "OWL1_5" for like and "OWL1_1" for dislike.
     */
    private static final String KEY_LIKE            = "OWL1_" + InteractionServiceExt.LEVEL_LIKE;
    private static final String KEY_DISLIKE         = "OWL1_" + InteractionServiceExt.LEVEL_DISLIKE;

    /**
     * 获取点赞统计数
     * @param applicationId
     * @return
     * @throws DaoException
     */
    public ObjectLevelCounter getObjectLevelCounter(String applicationId) throws DaoException {
        // Queries a single object id, asking for both the like and dislike level types in one
        // call.
        List<String> objectIds = new ArrayList<>();
        objectIds.add(applicationId);

        List<String> levelTypes = new ArrayList<>();
        levelTypes.add(InteractionServiceExt.KEY_LIKE);
        levelTypes.add(InteractionServiceExt.KEY_DISLIKE);

        CmtIrtObjectLevelCounterList itemList = CmtIrtServiceFactory.INSTANCE.getCmtIrtCounterService()
                .getObjectLevelCounterList(
                        "SHOP", "OBJECT", objectIds, levelTypes, false);
        return this.formatObjectLevelCounter(itemList);
    }

    /**
     * 获取喜欢的点评列表
     * @param applicationId
     * @param page
     * @return
     * @throws DaoException
     */
    public List<StoreCommentExt> getLikeCommentList(String applicationId, int page) throws DaoException {
        // Uses a fixed page size of 20. The result is null when the service returns no items.
        CmtIrtCommentList commentList = CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService().getCommentList("SHOP",
                applicationId, Integer.MAX_VALUE, page, 20, false, InteractionServiceExt.KEY_LIKE);
        return this.extendCommentList(commentList);
    }

    /**
     * 获取不喜欢的点评列表
     * @param applicationId
     * @param page
     * @return
     * @throws DaoException
     */
    public List<StoreCommentExt> getDislikeCommentList(String applicationId, int page) throws DaoException {
        // Same as the like list but filtered by the dislike key.
        CmtIrtCommentList commentList = CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService().getCommentList("SHOP",
                applicationId, Integer.MAX_VALUE, page, 20, false, InteractionServiceExt.KEY_DISLIKE);
        return this.extendCommentList(commentList);
    }

    public List<StoreCommentExt> getAllCommentList(String applicationId, int page) throws DaoException {
        // Uses the default page size of 20.
        return getAllCommentList(applicationId,page,20);
    }

    /**
     * 获取所有的(喜欢和不喜欢的)点评列表
     * @param applicationId
     * @param page
     * @param pageSize
     * @return
     * @throws DaoException
     */
    public List<StoreCommentExt> getAllCommentList(String applicationId, int page, int pageSize) throws DaoException {
        // Unlike the like/dislike variants, passes an empty level filter and a caller-chosen page
        // size.
        CmtIrtCommentList commentList = CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService().getCommentList("SHOP",
                applicationId, Integer.MAX_VALUE, page, pageSize, false, "");
        return this.extendCommentList(commentList);
    }

    /**
     * 对点评内容的拓展
     * @param commentList
     * @return
     */
    private List<StoreCommentExt> extendCommentList(CmtIrtCommentList commentList) {
        // Returns null rather than an empty list when there is nothing to show, so callers must
        // handle null.
        if (null == commentList || null == commentList.getItems() || commentList.getItems().isEmpty()) {
            return null;
        }

        List<StoreCommentExt> result = new ArrayList<>();
        for (CmtIrtComment commentInfo : commentList.getItems()) {
            StoreCommentExt item = new StoreCommentExt();
            item.copyFromSuper(commentInfo);

            // If the addition is empty or fails to parse, attrs stays null. A parse failure is
            // only logged, and the item is still added.
            String addition = commentInfo.getAddition();
            if (!TextUtils.isEmpty(addition)) {
                try {
                    Map<String, String> addMap = JsonUtils.json2map(addition);
                    // A missing "goods_attribute" key also yields null attrs.
                    String attrs = addMap.get(InteractionServiceExt.KEY_ATTRS);
                    item.setAttrs(attrs);
                } catch (IOException e) {
                    Logger.e(InteractionServiceExt.class, e.getMessage());
                }
            }

            result.add(item);
        }
        return result;
    }

    /**
     * 对喜欢和不喜欢的点评数量进行格式化
     * @param itemList
     * @return
     */
    private ObjectLevelCounter formatObjectLevelCounter(CmtIrtObjectLevelCounterList itemList) {
        // With no items, allNum is the sum of the new counter's initial like and dislike values.
        ObjectLevelCounter result = new ObjectLevelCounter();
        if (null == itemList || null == itemList.getItems() || itemList.getItems().isEmpty()) {
            result.setAllNum(result.getLikeNum() + result.getDislikeNUm());
            return result;
        }

        for (CmtIrtObjectLevelCounter counter : itemList.getItems()) {
            // Counters without values are skipped.
            if (null == counter.getValues() || counter.getValues().isEmpty()) {
                continue;
            }
            for (CmtIrtObjectLevelCounterMap item : counter.getValues()) {
                // Type matching ignores case, and a later matching entry overwrites an earlier
                // one, across all counters. For example, values [OWL1_5=3, OWL1_1=1] give like 3,
                // dislike 1 and total 4.
                if (InteractionServiceExt.KEY_LIKE.equalsIgnoreCase(item.getType())) {
                    result.setLikeNum(item.getValue());
                }
                if (InteractionServiceExt.KEY_DISLIKE.equalsIgnoreCase(item.getType())) {
                    result.setDislikeNUm(item.getValue());
                }
            }
        }
        // The total is always derived as like plus dislike rather than read from the service.
        result.setAllNum(result.getLikeNum() + result.getDislikeNUm());
        return result;
    }
}
