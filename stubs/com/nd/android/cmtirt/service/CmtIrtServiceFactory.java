// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): its services, which read the
// interaction service at the host's address: comments at comments?biz_type=&object_id=&offset=&limit=&max_id=&level_type=
// (max_id a cursor: comments before that id),
// counts at counters?biz_type=&object_type=&object_ids=&level_types= and object_counters?biz_type=&object_type=&object_ids=,
// praises at praises?biz_type=&object_type=&object_id=&max_id=&limit=, handpicked objects by heat at
// handpicks?biz_type=&offset=&limit=; an object's comment switch is put at comment_switches/{biz_type}/{object_id};
// a comment is posted to comments and deleted at comments/{biz_type}/{comment_id}; a praise is posted to praises and
// cancelled at praises/{biz_type}/{object_type}/{object_id}; a report of a comment is posted to reports; the user's
// mentions, the praises and the comments of the user's objects are read at at_me?biz_type=&object_types=&since_id=&limit=,
// praise_me?... and comment_me?..., the objects the user interacted with at
// cur_user_objects?object_id=&irt_type=&object_types=&offset=&limit=, the user's praises by object at
// praise_infos?biz_type=&irt_type=&object_types=&offset=&limit=. The organisations given to a call are not sent: the
// service reads the user's own.
package com.nd.android.cmtirt.service;

import com.nd.android.cmtirt.CmtIrtConfigManager;
import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.comment.CmtIrtCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtReportComment;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterCurUserObjectList;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostReportComment;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostComment;
import com.nd.android.cmtirt.dao.interaction.bean.CmtIrtPostInterAction;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectLevelCounterList;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import android.text.TextUtils;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounterList;
import com.nd.android.cmtirt.bean.filter.CmtIrtHandPickList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum CmtIrtServiceFactory {
    INSTANCE;

    private final CommentService mCommentService = new CommentService();
    private final CounterService mCounterService = new CounterService();
    private final InterActionService mInterActionService = new InterActionService();

    public CommentService getCmtIrtCommentService() {
        return mCommentService;
    }

    public CounterService getCmtIrtCounterService() {
        return mCounterService;
    }

    public InterActionService getCmtIrtInterActionService() {
        return mInterActionService;
    }

    private static ClientResource resource(String path) {
        String base = CmtIrtConfigManager.INSTANCE.getCmtIrtConfig().getCmtIrtUrl();
        return new ClientResource((base.endsWith("/") ? base : base + "/") + path);
    }

    public static class CommentService {
        /** A page (from 0) of the comments on an object before the comment maxId; a level type keeps only comments of that level. */
        public CmtIrtCommentList getCommentList(String bizType, String objectId, long maxId, int page, int pageSize,
                                                boolean withSub, String levelType) throws DaoException {
            ClientResource resource = resource("comments?biz_type=${biz_type}&object_id=${object_id}&offset="
                    + page * pageSize + "&limit=" + pageSize + "&max_id=" + maxId
                    + (TextUtils.isEmpty(levelType) ? "" : "&level_type=${level_type}"));
            resource.bindArgument("biz_type", bizType);
            resource.bindArgument("object_id", objectId);
            if (!TextUtils.isEmpty(levelType)) {
                resource.bindArgument("level_type", levelType);
            }
            try {
                return resource.get(CmtIrtCommentList.class);
            } catch (ResourceException e) {
                throw new DaoException(e);
            }
        }

        /** The first page of the comments on an object before the comment startId. */
        public CmtIrtCommentList getCommentList(String bizType, String objectId, long startId, int size,
                                                boolean withSub) throws DaoException {
            return getCommentList(bizType, objectId, startId, 0, size, withSub, null);
        }

        /** Opens or closes an object to comments: PUT comment_switches/{biz_type}/{object_id}. */
        public void commentSwitch(String objectId, String objectType, String bizType, boolean open)
                throws DaoException {
            ClientResource resource = resource("comment_switches/${biz_type}/${object_id}");
            resource.bindArgument("biz_type", bizType);
            resource.bindArgument("object_id", objectId);
            resource.addField("object_type", objectType);
            resource.addField("comment_switch", open);
            try {
                resource.put();
            } catch (ResourceException e) {
                throw new DaoException(e);
            }
        }

        /** The first comments (at most size) of each object, by object id. */
        public Map<String, CmtIrtCommentList> getObjectCommentList(String bizType, List<String> objectIds, int size,
                                                                   boolean withSub) throws DaoException {
            Map<String, CmtIrtCommentList> lists = new HashMap<>();
            for (String objectId : objectIds) {
                lists.put(objectId, getCommentList(bizType, objectId, Long.MAX_VALUE, 0, size, withSub, null));
            }
            return lists;
        }
        /** Sends a comment; the created comment is answered. */
        public CmtIrtComment createComment(CmtIrtPostComment comment) throws DaoException {
            try {
                return resource("comments").post(comment, CmtIrtComment.class);
            } catch (ResourceException e) {
                throw new DaoException(e);
            }
        }

        /** Deletes a comment; the deleted comment is answered. */
        public CmtIrtComment deleteComment(String bizType, String commentId) throws DaoException {
            ClientResource resource = resource("comments/${biz_type}/${comment_id}");
            resource.bindArgument("biz_type", bizType);
            resource.bindArgument("comment_id", commentId);
            try {
                return resource.delete(CmtIrtComment.class);
            } catch (ResourceException e) {
                throw new DaoException(e);
            }
        }

        /** A page of the comments on an object before the comment maxId (the order aside). */
        public CmtIrtCommentList getCommentList(String bizType, String objectId, long maxId, int limit, boolean withSub,
                                                String order, long orgId, long vOrgId) throws DaoException {
            return getCommentList(bizType, objectId, maxId, 0, limit, withSub, null);
        }

        public CmtIrtComment createComment(CmtIrtPostComment comment, long orgId, long vOrgId) throws DaoException {
            return createComment(comment);
        }

        public CmtIrtComment deleteComment(String bizType, String commentId, long orgId, long vOrgId)
                throws DaoException {
            return deleteComment(bizType, commentId);
        }

        /** Reports a comment; the report is answered. */
        public CmtIrtReportComment reportComment(CmtIrtPostReportComment report, long orgId, long vOrgId)
                throws DaoException {
            try {
                return resource("reports").post(report, CmtIrtReportComment.class);
            } catch (ResourceException e) {
                throw new DaoException(e);
            }
        }
    }

    public static class CounterService {
        /** The counts of each object, for the given level types. */
        public CmtIrtObjectLevelCounterList getObjectLevelCounterList(String bizType, String objectType,
                                                                      List<String> objectIds, List<String> levelTypes,
                                                                      boolean withUser) throws DaoException {
            ClientResource resource = resource("counters?biz_type=${biz_type}&object_type=${object_type}"
                    + "&object_ids=${object_ids}&level_types=${level_types}");
            resource.bindArgument("biz_type", bizType);
            resource.bindArgument("object_type", objectType);
            resource.bindArgument("object_ids", TextUtils.join(",", objectIds));
            resource.bindArgument("level_types", TextUtils.join(",", levelTypes));
            try {
                return resource.get(CmtIrtObjectLevelCounterList.class);
            } catch (ResourceException e) {
                throw new DaoException(e);
            }
        }

        /** The praise and comment counts of each object. */
        public CmtIrtObjectCounterList getObjectCounterList(String bizType, String objectType, List<String> objectIds)
                throws DaoException {
            ClientResource resource = resource("object_counters?biz_type=${biz_type}&object_type=${object_type}"
                    + "&object_ids=${object_ids}");
            resource.bindArgument("biz_type", bizType);
            resource.bindArgument("object_type", objectType);
            resource.bindArgument("object_ids", TextUtils.join(",", objectIds));
            try {
                return resource.get(CmtIrtObjectCounterList.class);
            } catch (ResourceException e) {
                throw new DaoException(e);
            }
        }

        /** The counts of one object, or null when the service has none. */
        public CmtIrtObjectCounter getObjectCounter(String bizType, String objectType, String objectId)
                throws DaoException {
            List<String> objectIds = new ArrayList<>();
            objectIds.add(objectId);
            CmtIrtObjectCounterList counters = getObjectCounterList(bizType, objectType, objectIds);
            return counters == null || counters.getItems() == null || counters.getItems().isEmpty()
                    ? null : counters.getItems().get(0);
        }
    }

    public static class InterActionService {
        /** A page of the objects of a business handpicked by heat. */
        public CmtIrtHandPickList getHandpickedObjectByHeat(String bizType, int offset, int limit, boolean withObject,
                                                            boolean withUser) throws DaoException {
            ClientResource resource = resource("handpicks?biz_type=${biz_type}&offset=" + offset + "&limit=" + limit);
            resource.bindArgument("biz_type", bizType);
            try {
                return resource.get(CmtIrtHandPickList.class);
            } catch (ResourceException e) {
                throw new DaoException(e);
            }
        }

        /** Who praised an object, a page of at most size before the praise id cursor. */
        public CmtIrtInterActionList getObjectPraiseList(String bizType, String objectType, String objectId,
                                                         long cursor, int size, boolean withUser) throws DaoException {
            return getObjectPraiseList(bizType, objectType, objectId, cursor, size, withUser, null);
        }

        /** As above; extra names further fields to answer (such as "is_praised"). */
        public CmtIrtInterActionList getObjectPraiseList(String bizType, String objectType, String objectId,
                                                         long cursor, int size, boolean withUser, String extra)
                throws DaoException {
            ClientResource resource = resource("praises?biz_type=${biz_type}&object_type=${object_type}"
                    + "&object_id=${object_id}&max_id=" + cursor + "&limit=" + size
                    + (TextUtils.isEmpty(extra) ? "" : "&extra=${extra}"));
            resource.bindArgument("biz_type", bizType);
            resource.bindArgument("object_type", objectType);
            resource.bindArgument("object_id", objectId);
            if (!TextUtils.isEmpty(extra)) {
                resource.bindArgument("extra", extra);
            }
            try {
                return resource.get(CmtIrtInterActionList.class);
            } catch (ResourceException e) {
                throw new DaoException(e);
            }
        }

        /** Praises an object; the praise is answered. */
        public CmtIrtInterAction praiseObject(CmtIrtPostInterAction interAction) throws DaoException {
            try {
                return resource("praises").post(interAction, CmtIrtInterAction.class);
            } catch (ResourceException e) {
                throw new DaoException(e);
            }
        }

        /** Takes the user's praise of an object back; the cancelled praise is answered. */
        public CmtIrtInterAction cancelPraiseObject(String bizType, String objectType, String objectId)
                throws DaoException {
            ClientResource resource = resource("praises/${biz_type}/${object_type}/${object_id}");
            resource.bindArgument("biz_type", bizType);
            resource.bindArgument("object_type", objectType);
            resource.bindArgument("object_id", objectId);
            try {
                return resource.delete(CmtIrtInterAction.class);
            } catch (ResourceException e) {
                throw new DaoException(e);
            }
        }
            public CmtIrtInterAction praiseObject(CmtIrtPostInterAction interAction, long orgId, long vOrgId)
                throws DaoException {
            return praiseObject(interAction);
        }

        public CmtIrtInterAction cancelPraiseObject(String bizType, String objectType, String objectId, long orgId,
                                                    long vOrgId) throws DaoException {
            return cancelPraiseObject(bizType, objectType, objectId);
        }

        /** The user's mentions in objects of the given types, a page after the cursor. */
        public CmtIrtInterActionList getAtMeObjectList(String bizType, List<String> objectTypes, long sinceId,
                                                       int limit, boolean withObject, long orgId, long vOrgId)
                throws DaoException {
            return userInteractions("at_me", bizType, objectTypes, sinceId, limit);
        }

        /** The praises of the user's objects of the given types, a page after the cursor. */
        public CmtIrtInterActionList getPraiseMeObjectList(String bizType, List<String> objectTypes, long sinceId,
                                                           int limit, boolean withObject, long orgId, long vOrgId)
                throws DaoException {
            return userInteractions("praise_me", bizType, objectTypes, sinceId, limit);
        }

        /** The comments on the user's objects of the given types, a page after the cursor. */
        public CmtIrtInterActionList getCommentMeObjectList(String bizType, List<String> objectTypes, long sinceId,
                                                            int limit, boolean withObject, long orgId, long vOrgId)
                throws DaoException {
            return userInteractions("comment_me", bizType, objectTypes, sinceId, limit);
        }

        private CmtIrtInterActionList userInteractions(String path, String bizType, List<String> objectTypes,
                                                       long sinceId, int limit) throws DaoException {
            ClientResource resource = resource(path + "?biz_type=${biz_type}&object_types=${object_types}&since_id="
                    + sinceId + "&limit=" + limit);
            resource.bindArgument("biz_type", bizType);
            resource.bindArgument("object_types", TextUtils.join(",", objectTypes));
            try {
                return resource.get(CmtIrtInterActionList.class);
            } catch (ResourceException e) {
                throw new DaoException(e);
            }
        }

        /** The objects of the given types that the current user interacted with. */
        public CmtIrtInterCurUserObjectList getCmtIrtInterCurUserObjectList(String objectId, String irtType,
                                                                            List<String> objectTypes, long limit,
                                                                            int offset, long orgId, long vOrgId)
                throws DaoException {
            ClientResource resource = resource("cur_user_objects?object_id=${object_id}&irt_type=${irt_type}"
                    + "&object_types=${object_types}&offset=" + offset + "&limit=" + limit);
            resource.bindArgument("object_id", objectId);
            resource.bindArgument("irt_type", irtType);
            resource.bindArgument("object_types", TextUtils.join(",", objectTypes));
            try {
                return resource.get(CmtIrtInterCurUserObjectList.class);
            } catch (ResourceException e) {
                throw new DaoException(e);
            }
        }

        /** The user's praises, by object, of the given types. */
        @SuppressWarnings("unchecked")
        public Map<String, Object> getCmtIrtPraiseInfoList(String bizType, String irtType, List<String> objectTypes,
                                                           boolean withCurrentUser, String order, boolean withCounter,
                                                           int offset, int limit, long orgId, long vOrgId)
                throws DaoException {
            ClientResource resource = resource("praise_infos?biz_type=${biz_type}&irt_type=${irt_type}"
                    + "&object_types=${object_types}&offset=" + offset + "&limit=" + limit);
            resource.bindArgument("biz_type", bizType);
            resource.bindArgument("irt_type", irtType);
            resource.bindArgument("object_types", TextUtils.join(",", objectTypes));
            try {
                return resource.get(Map.class);
            } catch (ResourceException e) {
                throw new DaoException(e);
            }
        }
    }
}
