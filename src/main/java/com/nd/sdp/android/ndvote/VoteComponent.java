package com.nd.sdp.android.ndvote;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.ndvote.bean.RangeRole;
import com.nd.sdp.android.ndvote.external.ExtVoteTab;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupStatisticsActivity;
import com.nd.sdp.android.ndvote.module.PageSkipHelper;
import com.nd.sdp.android.ndvote.module.VoteManager;
import com.nd.sdp.android.ndvote.module.votepublish.PublishHelper;
import com.nd.sdp.android.ndvote.provider.GroupStatisticsEnterProvider;
import com.nd.sdp.android.ndvote.util.NDAppFactoryUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteCategory;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.dataRelay.BizConstant;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The vote component (com.nd.social.component.ndvote): its pages (the vote list, a vote's detail, publishing a
 * vote, the group statistics), the events that other components send it (EventProcessor) and the group statistics'
 * entry of the group chat's menu.
 */
public class VoteComponent extends ComponentBase {
    public static final String PAGE_VOTE_LIST = "VoteList";
    public static final String PAGE_VOTE_DETAIL = "VoteDetail";
    public static final String PAGE_VOTE_PUBLISH = "VotePublish";
    /** The group statistics of a group chat: its group in "scopeId" (the chat menu's entry) or "gid". */
    public static final String PAGE_GROUP_STATISTICS = "GSMain";

    private static final String[] EVENTS = {
            EventProcessor.HANDLER_VOTE_GET_REFRESH_VOTE_VIEW,
            EventProcessor.HANDLER_VOTE_DELETE_VOTES,
            EventProcessor.HANDLER_VOTE_CREATE_VOTE,
            EventProcessor.HANDLER_VOTE_GET_VOTES,
            EventProcessor.HANDLER_VOTE_GET_REFRESH_VOTE_VIEW_OLD,
            EventProcessor.HANDLER_VOTE_DELETE_VOTES_OLD,
    };

    @Override
    public void onInit() {
        super.onInit();
        VoteManager.getInstance().init();
        for (String event : EVENTS) {
            AppFactory.instance().registerEvent(getContext(), event, getId(), event, true);
        }
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new GroupStatisticsEnterProvider());
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        String bizContextId = NDAppFactoryUtil.getBizContextId(pageUri);
        Map<String, String> param = pageUri.getParam();
        String page = pageUri.getPageName();
        if (PAGE_VOTE_DETAIL.equals(page)) {
            PageSkipHelper.goPageVoteDetail(context, bizContextId, param == null ? null : param.get("voteId"));
        } else if (PAGE_VOTE_PUBLISH.equals(page)) {
            PublishHelper.goVotePublishWithLimit(bizContextId, context, param, getRangeRole(param));
        } else if (PAGE_VOTE_LIST.equals(page)) {
            PageSkipHelper.goPageVoteList(context, bizContextId, param, getTabs(param), getRangeRole(param));
        } else if (PAGE_GROUP_STATISTICS.equals(page)) {
            String gid = param == null ? null : param.get("scopeId");
            GroupStatisticsActivity.start(context, bizContextId, gid != null ? gid : param == null ? null : param.get("gid"));
        }
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable params) {
        return EventProcessor.receiveEvent(context, methodName, params);
    }

    /** The preset range of voters ("range", JSON), or null. */
    private static RangeRole getRangeRole(Map<String, String> param) {
        String range = param == null ? null : param.get("range");
        return TextUtils.isEmpty(range) ? null : PublishHelper.toObject(range, RangeRole.class);
    }

    /**
     * The list page's tabs ("tabs", JSON): each tab lists the votes of its business type, under a business
     * context of its own. Null when the address gives none, so that the page asks the service for them.
     */
    private static ArrayList<VoteCategory> getTabs(Map<String, String> param) {
        String tabs = param == null ? null : param.get("tabs");
        if (TextUtils.isEmpty(tabs)) {
            return null;
        }
        List<ExtVoteTab> extTabs = PublishHelper.json2List(tabs, ExtVoteTab.class);
        if (extTabs == null || extTabs.isEmpty()) {
            return null;
        }
        ArrayList<VoteCategory> categories = new ArrayList<>();
        for (ExtVoteTab tab : extTabs) {
            IBizContext bizContext = BizContextManager.getInstance().createBizContext();
            bizContext.putValue(Config.SDP_BIZ_TYPE, tab.getSdpBizType(), BizConstant.BizFlag.ADD_HTTP_HEADER);
            VoteCategory category = new VoteCategory();
            category.setShow(tab.getShow());
            category.setBizContextId(bizContext.getId());
            categories.add(category);
        }
        return categories;
    }
}
