/*
 * Presenter for a question preview screen that works out which questions to show and in what
 * order, then keeps the view on one question at a time. A normal launch takes the paper, its ids
 * and its infos from the ExamDataBiz cache. A launch with "from_external" takes ids from a
 * serialized QuestionParams and uses cached infos only when they cover every id. Otherwise it
 * loads the paper summary to rebuild the full id list, then loads the infos. init (or refreshData)
 * has to run before goQuestion or refresh, since both read the lists it fills.
 */
package com.nd.slp.exam.teacher.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.exam.teacher.biz.ExamDataBiz;
import com.nd.slp.exam.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.exam.teacher.entity.PaperSummaryInfo;
import com.nd.slp.exam.teacher.entity.params.QuestionParams;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCategoryInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionIdInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.presenter.viewintf.IQuestionPreviewView;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.sdp.slp.sdk.teacer.util.NetWorkUtil;
import com.nd.slp.teacher.exam.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionPreviewPresenter extends BasePresenter<IQuestionPreviewView> {
    private String mTitle;
    /**
     * Position in mViewQuestionIds of the question on screen, not in mAllQuestionIds.
     */
    private int mCurrentIndex;
    /**
     * Ids of the questions the user pages through, in display order; getQuestionInfo looks up
     * infos by id from this list.
     */
    private List<String> mViewQuestionIds;
    /**
     * Every question id of the paper in paper order, used only to give the view a question's
     * position in the whole paper.
     */
    private List<String> mAllQuestionIds;
    private String mPaperId;
    private PaperInfo mPaperInfo;
    private List<QuestionInfo> mViewQuestionInfos;
    private boolean mExternal;
    private HashMap<String, QuestionCardInfo> mQuestionVirtualPositionMap;

    /**
     * Kept so refreshData can run init again with the same extras.
     */
    private Intent intent;

    public void init(Intent intent) {
        this.intent = intent;
        mPaperInfo = ExamDataBiz.instance().getPaperInfo();
        mAllQuestionIds = ExamDataBiz.instance().getQuestionIds();
        mQuestionVirtualPositionMap = ExamDataBiz.instance().getQuestionVirtualPositionMap();
        mExternal = intent.getBooleanExtra("from_external", false);
        if (mExternal) {
            initExternalQuestion(intent);
        } else {
            mPaperId = mPaperInfo.getPaper_id();
            mTitle = mPaperInfo.getTitle();
            // Unmarked lists are used when some submissions are still unmarked and either the mark
            // mode isn't "question" or the class id equals the current uid. For example, 30
            // submitted and 28 marked in mode "paper" shows only unmarked questions. With all 30
            // marked, the full lists are used.
            if ((mPaperInfo.getSubmit_count() != mPaperInfo.getMark_count()) && (!mPaperInfo.getMark_mode().equals("question") || mPaperInfo.getClass_id().equals(UserInfoBiz.getInstance().getUid()))) {
                mViewQuestionInfos = ExamDataBiz.instance().getQuestionInfos_unmark();
                mViewQuestionIds = ExamDataBiz.instance().getQuestionIds_unmark();
            } else {
                mViewQuestionInfos = ExamDataBiz.instance().getQuestionInfos();
                mViewQuestionIds = ExamDataBiz.instance().getQuestionIds();
            }

            // Start index defaults to 0 when the extra is absent.
            mCurrentIndex = intent.getIntExtra("question_index", 0);
            // With nothing to show the screen closes and initUI is never reached.
            if (EmptyUtil.isEmpty(mViewQuestionInfos)) {
                getView().finishActivity();
            } else {
                initUI();
            }
        }
    }

    @Override
    public void refreshData() {
        // When no intent is stored and the view is still attached, the intent comes from the
        // view's activity. Otherwise the stored one is reused.
        if (intent == null && getViewRef().get() != null) {
            init(getViewRef().get().getViewActivity().getIntent());
        } else {
            init(intent);
        }
    }

    private void initUI() {
        // The view gets title, start index and count before the network check, so the frame is set
        // up even when the error view follows.
        getView().initComponent(mTitle, mCurrentIndex, mViewQuestionInfos.size());
        if (NetWorkUtil.checkNetWork(false)) {
            showSuccessView();
        } else {
            getView().showErrorView(R.string.slp_te_net_error, 0);
        }
    }

    private void initExternalQuestion(Intent intent) {
        // Requires a QuestionParams under "web_param"; its paper id and title replace anything
        // from the cached paper.
        QuestionParams params = (QuestionParams) intent.getSerializableExtra("web_param");
        mPaperId = params.getPaper_id();
        mTitle = params.getTitle();

        List<QuestionIdInfo> qs = params.getQuestions();
        mViewQuestionIds = new ArrayList<>();
        if (!EmptyUtil.isEmpty(qs)) {
            for (QuestionIdInfo info : qs) {
                mViewQuestionIds.add(info.getQuestion_id());
            }
        }
        // A single question_id is appended after the listed ones, unless it is empty or already
        // listed, so it never appears twice.
        if (!TextUtils.isEmpty(params.getQuestion_id()) &&
                !mViewQuestionIds.contains(params.getQuestion_id())) {
            mViewQuestionIds.add(params.getQuestion_id());
        }
        List<QuestionInfo> infos = ExamDataBiz.instance().getQuestionInfos();
        // The cache is only trusted when it holds the same paper and both lists have entries; any
        // other case goes to the network.
        if (mPaperInfo != null && mPaperInfo.getPaper_id().equals(mPaperId)
                && !EmptyUtil.isEmpty(infos) && !EmptyUtil.isEmpty(mViewQuestionIds)) {
            mViewQuestionInfos = new ArrayList<>();
            // Infos follow the order of mViewQuestionIds. If any id has no cached info, the
            // summary is fetched instead.
            for (String qid : mViewQuestionIds) {
                for (QuestionInfo info : infos) {
                    if (qid.equals(info.getId())) {
                        mViewQuestionInfos.add(info);
                        break;
                    }
                }
            }
            // Equal sizes mean every id found a cached info. With 3 ids and only 2 matches, the
            // summary is fetched instead.
            if (mViewQuestionInfos.size() == mViewQuestionIds.size()) {
                initUI();
            } else {
                getPaperSummaryInfo(mPaperId);
            }
        } else {
            getPaperSummaryInfo(mPaperId);
        }
    }

    private void getPaperSummaryInfo(final String paperId) {
        SlpTeacherNetBiz.getPaperSummaryInfo(paperId, new IBizCallback<PaperSummaryInfo, IQuestionPreviewView>(getViewRef()) {
            @Override
            public void onSuccess(PaperSummaryInfo paperSummaryInfo) {
                if (getView() == null) {
                    return;
                }
                // A missing summary or one without parts counts as a failure, and the user sees a
                // toast.
                if (paperSummaryInfo == null || EmptyUtil.isEmpty(paperSummaryInfo.getParts())) {
                    getView().showToast(R.string.slp_te_loading_data_failed_paper_summary);
                    showFailureView();
                    return;
                }
                // The full id list is rebuilt in part order; null parts and parts with no
                // identities add nothing.
                mAllQuestionIds.clear();
                for (QuestionCategoryInfo info : paperSummaryInfo.getParts()) {
                    if (info == null || EmptyUtil.isEmpty(info.getQuestion_identities())) {
                        continue;
                    }
                    for (String qid : info.getQuestion_identities()) {
                        mAllQuestionIds.add(qid);
                    }
                }
                // With no ids requested, every question of the paper is previewed.
                if (EmptyUtil.isEmpty(mViewQuestionIds)) {
                    mViewQuestionIds.addAll(mAllQuestionIds);
                }
                initQuestionInfo(paperId, mViewQuestionIds);
            }

            @Override
            public void onFailure(int errorCode, String message, String originalMessage) {
                super.onFailure(errorCode, message, originalMessage);
                showFailureView();
            }

            @Override
            protected int defaultErrorPrompt(String errorMessage) {
                return R.string.slp_te_loading_data_failed_paper_summary;
            }
        });
    }

    private void initQuestionInfo(String paperId, List<String> list) {
        SlpTeacherNetBiz.getQuestionList(paperId, list, new IBizCallback<List<QuestionInfo>, IQuestionPreviewView>(getViewRef()) {
            @Override
            public void onSuccess(List<QuestionInfo> questionInfos) {
                if (getView() != null) {
                    // The server's list replaces any earlier infos. An empty result shows the
                    // failure view rather than an empty preview.
                    mViewQuestionInfos = questionInfos;
                    if (EmptyUtil.isEmpty(mViewQuestionInfos)) {
                        showFailureView();
                    } else {
                        initUI();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message, String originalMessage) {
                super.onFailure(errorCode, message, originalMessage);
                showFailureView();
            }
        });
    }


    /**
     * Finds the info whose id sits at index in mViewQuestionIds by linear search, so infos can be
     * in any order. Returns null when no info has that id; index must be within mViewQuestionIds.
     */
    private QuestionInfo getQuestionInfo(int index) {
        String qid = mViewQuestionIds.get(index);
        QuestionInfo info = null;
        for (QuestionInfo q : mViewQuestionInfos) {
            if (q.getId().equals(qid)) {
                info = q;
                break;
            }
        }
        return info;
    }

    public QuestionInfo refresh(int index) {
        return getQuestionInfo(index);
    }

    public void goQuestion(int index) {
        mCurrentIndex = index;
        QuestionInfo info = getQuestionInfo(mCurrentIndex);
        // The second argument is the question's position in the whole paper, which is -1 when its
        // id is not in mAllQuestionIds.
        getView().switchQuestion(mCurrentIndex, getQuestionIndexFromAll(info.getId()), info);
    }

    private int getQuestionIndexFromAll(String id) {
        return mAllQuestionIds.indexOf(id);
    }

    /**
     * Returns null when there is no map or the id has no entry.
     */
    public QuestionCardInfo getQuestionCardInfo(String id) {
        if (getQuestionVirtualPositionMap() != null)
            return getQuestionVirtualPositionMap().get(id);
        else return null;
    }

    public HashMap<String, QuestionCardInfo> getQuestionVirtualPositionMap() {
        // A null or empty map is fetched again from ExamDataBiz on each call, so a map filled in
        // after init is still found.
        if (mQuestionVirtualPositionMap == null || mQuestionVirtualPositionMap.size() == 0) {
            mQuestionVirtualPositionMap = ExamDataBiz.instance().getQuestionVirtualPositionMap();
        }
        return mQuestionVirtualPositionMap;
    }
}
