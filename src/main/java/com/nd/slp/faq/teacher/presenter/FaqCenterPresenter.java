/*
 * Drives the FAQ center screen. Building the view model also fills the status filter list, with
 * "unresolved" as the starting selection. Each refresh asks the server for the current teacher's
 * answer-performance record. A dialog is shown when the tally for the current period has reached a
 * non-zero limit. refreshData shows the success view right after sending that request, without
 * waiting for its reply.
 */
package com.nd.slp.faq.teacher.presenter;

import android.util.Log;

import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindingPresenter;
import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.FaqCenterActivity;
import com.nd.slp.faq.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.faq.teacher.net.response.FaqCenterPeriodQuestionPointResponse;
import com.nd.slp.faq.teacher.vm.FaqCenterFilter;
import com.nd.slp.faq.teacher.vm.FaqCenterViewModel;

/**
 * 专家解答中心主控制层
 */

public class FaqCenterPresenter extends BaseDatabindingPresenter<FaqCenterActivity, FaqCenterViewModel>{
    @Override
    public void refreshData() {
        // The point query runs asynchronously; its result can only add a dialog and never changes
        // the page state.
        getPeriodQuestionPoint();
        showSuccessView();
    }

    @Override
    protected FaqCenterViewModel createViewModel() {
        FaqCenterViewModel viewModel = new FaqCenterViewModel();
        // Filter labels come from the activity's resources, so getView() must already return the
        // activity when the view model is created.
        initFilterData(viewModel);
        return viewModel;
    }

    //查询积分中心 -- 达到当前周期的限额时弹框
    public void getPeriodQuestionPoint(){
        // The query is keyed by the logged-in user's id from UserInfoBiz.
        SlpTeacherNetBiz.getPeriodQuestionPointRequest(UserInfoBiz.getInstance().getUserInfo().getId(), new IRestfulCallback<FaqCenterPeriodQuestionPointResponse>() {
            @Override
            public void onSuccess(FaqCenterPeriodQuestionPointResponse faqCenterPeriodQuestionPointResponse) {
                if(faqCenterPeriodQuestionPointResponse != null){
                    // The tally depends on the selected score type: "score" uses answer_point,
                    // "number" uses adopt, and any other type or a missing limit object counts as
                    // 0.
                    int current;
                    if(faqCenterPeriodQuestionPointResponse.getAnswer_performance_limit() != null) {
                        if (faqCenterPeriodQuestionPointResponse.getAnswer_performance_limit().getCurrent_select_score_type().equals("score")) {
                            current = faqCenterPeriodQuestionPointResponse.getAnswer_point();
                        } else if (faqCenterPeriodQuestionPointResponse.getAnswer_performance_limit().getCurrent_select_score_type().equals("number")) {
                            current = faqCenterPeriodQuestionPointResponse.getAdopt();
                        } else {
                            current = 0;
                        }
                    }else{
                        current = 0;
                    }
                    // The dialog appears only when the tally has reached the limit and the limit
                    // is non-zero. For example, type "number" with adopt 5 and limit 5 shows it,
                    // while limit 0 never does. The period type picks the word placed twice into
                    // the message; a type other than day, week or month shows nothing.
                    if(faqCenterPeriodQuestionPointResponse.getAnswer_performance_limit() != null
                            && current >= faqCenterPeriodQuestionPointResponse.getAnswer_performance_limit().getCurrent_effective_limit()
                            && faqCenterPeriodQuestionPointResponse.getAnswer_performance_limit().getCurrent_effective_limit() != 0){
                        if(faqCenterPeriodQuestionPointResponse.getAnswer_performance_limit().getCurrent_effective_type().equals("day")){
                            String content = String.format(getView().getString(R.string.slp_faq_center_period_question_limit),getView().getString(R.string.slp_faq_center_day),getView().getString(R.string.slp_faq_center_day));
                            getView().showPeriodQuestionLimitDialog(content);
                        }else if(faqCenterPeriodQuestionPointResponse.getAnswer_performance_limit().getCurrent_effective_type().equals("week")){
                            String content = String.format(getView().getString(R.string.slp_faq_center_period_question_limit),getView().getString(R.string.slp_faq_center_week),getView().getString(R.string.slp_faq_center_week));
                            getView().showPeriodQuestionLimitDialog(content);
                        }else if(faqCenterPeriodQuestionPointResponse.getAnswer_performance_limit().getCurrent_effective_type().equals("month")) {
                            String content = String.format(getView().getString(R.string.slp_faq_center_period_question_limit),getView().getString(R.string.slp_faq_center_month),getView().getString(R.string.slp_faq_center_month));
                            getView().showPeriodQuestionLimitDialog(content);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int i, String s, String s1) {
               // A failed query only writes a log line; the screen is left as it was.
               Log.e("TAG","1");
            }
        });
    }

    /**
     * Adds four filters in list order: all (empty status), resolved, waiting and unresolved. "All"
     * is set as the filter first, then replaced through onFilterSelect and finalFiler, so
     * "unresolved" is the selection the screen starts with.
     */
    private void initFilterData(FaqCenterViewModel viewModel) {
        // Cleared first so the list holds exactly these four entries even if the method runs on a
        // view model that already has filters.
        viewModel.filterItems.clear();
        FaqCenterFilter filterAll = new FaqCenterFilter();
        filterAll.filterName = getView().getString(R.string.slp_faq_center_filter_all_question);
        filterAll.itemName = getView().getString(R.string.slp_faq_center_filter_all);
        filterAll.status = "";
        viewModel.filterItems.add(filterAll);
        viewModel.mFilter = filterAll;
        viewModel.finalFiler.set(viewModel.mFilter);

        FaqCenterFilter filterResolved = new FaqCenterFilter();
        filterResolved.filterName = getView().getString(R.string.slp_faq_center_filter_resolved);
        filterResolved.itemName = filterResolved.filterName;
        filterResolved.status = "resolved";
        viewModel.filterItems.add(filterResolved);

        FaqCenterFilter filterWaiting = new FaqCenterFilter();
        filterWaiting.filterName = getView().getString(R.string.slp_faq_center_filter_pending);
        filterWaiting.itemName = filterWaiting.filterName;
        filterWaiting.status = "waiting";
        viewModel.filterItems.add(filterWaiting);

        FaqCenterFilter filterUnSolved = new FaqCenterFilter();
        filterUnSolved.filterName = getView().getString(R.string.slp_faq_center_filter_wait_answer);
        filterUnSolved.itemName = filterUnSolved.filterName;
        filterUnSolved.status = "unresolved";
        viewModel.filterItems.add(filterUnSolved);
        viewModel.onFilterSelect(filterUnSolved);
        viewModel.finalFiler.set(filterUnSolved);
    }


}
