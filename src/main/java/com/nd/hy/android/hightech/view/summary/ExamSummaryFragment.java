/*
 * Loads the exam info once and uses its status to decide which screen fills fl_container: the
 * prepare screen or the score screen in mode 2 or 3. The header gets the exam title and a back
 * action. UNITTEST exams not in Ready also get a try-again button, which switches to the prepare
 * screen. The REFRESH_SUMMARY event reloads everything. ENABLE_TRY_AGAIN, posted by
 * ExamScoreFragment for ReportCompleted exams, enables that button.
 */
package com.nd.hy.android.hightech.view.summary;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.nd.ele.android.hightech.data.model.ExamInfo;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.ui.SimpleHeader;
import com.nd.hy.android.commons.util.Logger;
import com.nd.hy.android.hightech.R;
import com.nd.hy.android.hightech.view.base.BaseFragment;
import com.nd.hy.android.problem.patterns.view.base.FragmentArgsBuilder;
import com.nd.hy.android.ele.exam.media.utils.FastClickUtil;

import java.io.Serializable;

import rx.functions.Action1;

/**
 * 展示考试概要信息Fragment.
 */
public class ExamSummaryFragment extends BaseFragment implements View.OnClickListener {

    @Restore("EXAM_ID")
    private String          mExamId;

    private SimpleHeader    header;

    private ExamInfo  examInfo;

    /**
     * Passed to the prepare screen; reset to true by a refresh and set to false just before a
     * try-again switch.
     */
    private boolean isFirstShow = true;

    public static ExamSummaryFragment newInstance(String examId) {
        return (ExamSummaryFragment) FragmentArgsBuilder.with(new ExamSummaryFragment()).putSerializable("EXAM_ID", (Serializable) examId).build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hyhts_fragment_exam_summary;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        loadExamInfo(mExamId);
    }

    private void loadExamInfo(String examId) {

        // On a null result or an error only a toast is shown, so the header stays unbound and no
        // screen is placed.
        getHightechDataService().getHighTechApi().getExamInfo(examId).compose(this.<ExamInfo>getSchedulerTransformer()).subscribe(
                new Action1<ExamInfo>() {
                    @Override
                    public void call(ExamInfo examInfo) {

                        handleExamInfo(examInfo);
                    }

                    public void handleExamInfo(ExamInfo examInfo) {

                        if (examInfo != null) {
                            ExamSummaryFragment.this.examInfo = examInfo;
                            // examInfo must be assigned first, because initHeader and everything
                            // it calls read from it.
                            initHeader();

                        } else {
                            showToastRes(R.string.hyhts_data_error);
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {

                        showToast(throwable.getMessage());

                    }
                }
                                                                                                                          );

    }

    /**
     * 初始化Header.
     */
    private void initHeader() {

        header = (SimpleHeader) findViewById(R.id.sh_header);
        header.bindLeftView(R.drawable.hyhts_ic_header_back_selector, null, this);
        header.setCenterText(examInfo.getTitle());
        showByStatus(examInfo.getStatus());
        setupRetryButton();
    }

    private void setupRetryButton() {

        // The button shows only for UNITTEST exams past Ready, and starts enabled only when the
        // status is ReportCompleted.
        if ("UNITTEST".equals(examInfo.getTestType())
                && !"Ready".equals(examInfo.getStatus())) {
            header.bindRightView(0, getString(R.string.hyhts_try_again), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Cleared before switchFragment so the prepare screen is created with false.
                    isFirstShow = false;
                    switchFragment(1);
                    header.getRightView().setVisibility(View.INVISIBLE);
                }
            });
            header.getRightView().setVisibility(View.VISIBLE);
            header.getRightView().setEnabled(
                    "ReportCompleted".equals(examInfo.getStatus()));
        }
    }

    @Override
    public void onClick(View v) {

        if (!FastClickUtil.isFastDoubleClick()) {
            int vid = v.getId();
            if (vid == R.id.tv_header_left) {
                getActivity().finish();
            }
        }
    }

    /**
     * 根据考试的状态判断显示答题,得分,报告界面, 以及对考生状态是Ready的处理.
     *
     * @param examStatue 考试状态.
     */
    private void showByStatus(String examStatue) {

        Logger.debug("examStatue:" + examStatue);
        // Submit and Marked share mode 2. For UnjoinAndFinished and unknown statuses only a toast
        // is shown, so the container keeps whatever it held.
        switch (examStatue) {
            case "Ready":
                switchFragment(1);
                break;

            case "Submit":
            case "Marked":
                switchFragment(2);
                break;

            case "ReportCompleted":
                switchFragment(3);
                break;

            case "UnjoinAndFinished":
                showToastRes(R.string.hyhts_finished);
                break;

            default:
                showToastRes(R.string.hyhts_statue_error);
                break;
        }
    }

    /**
     * 根据类型切换Fragment显示: 1 考试准备界面, 2 得分界面, 3 报告界面.
     *
     * @param type 界面类型.
     */
    private void switchFragment(int type) {
        Fragment fragment;
        switch (type) {
            case 1:
                fragment = ExamPrepareFragment.newInstance(examInfo.getId(), isFirstShow);
                break;
            case 2:
                fragment = ExamScoreFragment.newInstance(examInfo.getId(), 2);
                break;
            case 3:
                fragment = ExamScoreFragment.newInstance(examInfo.getId(), 3);
                break;
            default:
                fragment = null;
                break;
        }

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // replace removes whichever screen is in the container before adding the new one.
        transaction.replace(R.id.fl_container, fragment);
        transaction.commit();
    }


    @ReceiveEvents(name = "REFRESH_SUMMARY")
    private void refreshFragment() {
        // The sticky REFRESH_SUMMARY event is cleared before reloading, and isFirstShow is reset
        // so the prepare screen shows as a first visit again.
        EventBus.clearStickyEvents(new String[]{"REFRESH_SUMMARY"});
        isFirstShow = true;
        loadExamInfo(mExamId);
    }

    @ReceiveEvents(name = "ENABLE_TRY_AGAIN")
    private void enableTryAgain() {
        // Relies on header having been bound by initHeader after a successful load.
        header.getRightView().setEnabled(true);
    }

}
