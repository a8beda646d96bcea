// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): its services, which read the
// interaction service at the host's address: comments at comments?biz_type=&object_id=&offset=&limit=&level_type=,
// counts at counters?biz_type=&object_type=&object_ids=&level_types=.
package com.nd.android.cmtirt.service;

import com.nd.android.cmtirt.CmtIrtConfigManager;
import com.nd.android.cmtirt.bean.comment.CmtIrtCommentList;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectLevelCounterList;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import android.text.TextUtils;

import java.util.List;

public enum CmtIrtServiceFactory {
    INSTANCE;

    private final CommentService mCommentService = new CommentService();
    private final CounterService mCounterService = new CounterService();

    public CommentService getCmtIrtCommentService() {
        return mCommentService;
    }

    public CounterService getCmtIrtCounterService() {
        return mCounterService;
    }

    private static ClientResource resource(String path) {
        String base = CmtIrtConfigManager.INSTANCE.getCmtIrtConfig().getCmtIrtUrl();
        return new ClientResource((base.endsWith("/") ? base : base + "/") + path);
    }

    public static class CommentService {
        /** A page (from 0) of the comments on an object; a level type keeps only comments of that level. */
        public CmtIrtCommentList getCommentList(String bizType, String objectId, long maxId, int page, int pageSize,
                                                boolean withSub, String levelType) throws DaoException {
            ClientResource resource = resource("comments?biz_type=${biz_type}&object_id=${object_id}&offset="
                    + page * pageSize + "&limit=" + pageSize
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
    }
}
