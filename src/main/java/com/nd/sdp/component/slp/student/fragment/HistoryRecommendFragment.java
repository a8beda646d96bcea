/*
 * Adds history recommendation loading on top of KLImproveIssueFragment. It provides a quota group
 * header view type, a load of combined resources for one group, and a refresh that repeats
 * whichever load was last recorded in refreshTagObject. Results replace dataSource with the group
 * followed by its resources, or by one empty placeholder.
 */
package com.nd.sdp.component.slp.student.fragment;

import android.os.Bundle;

import com.nd.sdp.component.slp.student.HistoryRecomendActivity;
import com.nd.sdp.component.slp.student.itemview.HistoryQuotaTitleITView;
import com.nd.sdp.component.slp.student.model.EmptyStudyResModel;
import com.nd.sdp.component.slp.student.model.StudyResBean;
import com.nd.sdp.component.slp.student.model.TestQuotaModel;
import com.nd.sdp.slp.sdk.network.RequestClient;

import java.util.List;

import rx.Subscriber;

public class HistoryRecommendFragment extends KLImproveIssueFragment {
    /*
     *  key_course  学科id
     *  key_code_id  知识点
     *  key_view_tpye  视图层次
     *  key_from_type  进入方式
     */
    public static HistoryRecommendFragment newInstance(String course, String code, int fromType) {

        // The view level argument is always 2 here; the course, code and entry type come from the
        // caller.
        HistoryRecommendFragment fragment = new HistoryRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_COURSE, course);
        bundle.putString(KEY_CODE_ID, code);
        bundle.putInt("key_view_tpye", 2);
        bundle.putInt("key_from_type", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers the row view for QuotaExamGroup items, the header that loadByCodeQuota puts
        // first in the list.
        rvAdapter.buildMultiItemView(HistoryRecomendActivity.QuotaExamGroup.class, new HistoryQuotaTitleITView());
    }

    @Override
    public void onViewRefresh() {
        // Repeats the last load according to the type of refreshTagObject; any other type does
        // nothing.
        if (refreshTagObject instanceof HistoryRecomendActivity.QuotaExamGroup) {
            //刷新区间列表
            loadByCodeQuota((HistoryRecomendActivity.QuotaExamGroup) refreshTagObject);
        } else if (refreshTagObject instanceof TestQuotaModel) {
            //刷新区间推荐资源
            refreshTestQuotaResource((TestQuotaModel) refreshTagObject);
        }
    }

    public void loadByCodeQuota(final HistoryRecomendActivity.QuotaExamGroup quotaExamGroup) {
        showSwipeLayout();
        // Recorded before the request so that a later refresh reloads this same group.
        refreshTagObject = quotaExamGroup;
        dataSource.clear();
        StringBuilder exmaIds = new StringBuilder();
        // Joins the exam ids with commas and drops the final comma: ids a and b give "a,b", and an
        // empty list gives an empty string.
        for (String exerciseModel : quotaExamGroup.exmaIdList) {
            exmaIds.append(exerciseModel).append(",");
        }
        if (exmaIds.length() > 0) {
            exmaIds.delete(exmaIds.length() - 1, exmaIds.length());
        }

        RequestClient.ioToMainThread(slpClientService.getCombineRecommendRes(mCourse, mCodeId, quotaExamGroup.quotaCode, exmaIds.toString()), new Subscriber<List<StudyResBean>>() {
            @Override
            public void onCompleted() {
                // Completion and error both hide the spinner; only an error swaps the list for the
                // error view.
                loadDataFinish();
            }

            @Override
            public void onError(Throwable e) {
                loadDataFinish();
                showErrorView();
            }

            @Override
            public void onNext(List<StudyResBean> studyResBeen) {
                hideErrorView();
                // The list is rebuilt from scratch: the group header first, then the resources, or
                // a single EmptyStudyResModel when the result is null or empty.
                dataSource.clear();
                dataSource.add(quotaExamGroup); //区间组
                if ((studyResBeen == null || studyResBeen.isEmpty())) {
                    dataSource.add(new EmptyStudyResModel());
                } else {
                    dataSource.addAll(studyResBeen);
                }
                rvAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 针对分区推荐，拉取某个区间的推荐资源
     */
    public void updateTestQuotaIndex(int tabPosition) {
        // Loads only when the list exists and its size exceeds tabPosition; otherwise the call
        // does nothing and the spinner is not shown.
        if (getTestQuotaModelList() != null && getTestQuotaModelList().size() > tabPosition) {
            TestQuotaModel testQuotaModel = getTestQuotaModelList().get(tabPosition);
            showSwipeLayout();
            refreshTestQuotaResource(testQuotaModel);
        }
    }

}
