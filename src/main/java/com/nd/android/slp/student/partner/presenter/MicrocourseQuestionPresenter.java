/*
 * Loads one question's detail, then pages through its answers ten at a time into a list shared
 * with the view. It also handles voting, image viewing, opening the post screen and the result
 * returned to the caller. init reads the id and triggers refreshData. On detail success, that
 * fetches the first answer page through the same getQuestionAnswer used by refresh (offset 0) and
 * loadMore (offset = list size). Vote callbacks patch the cached answer at the given position in
 * place and redraw that row. mQuestionOperate records whether an answer was posted, so setResult
 * can report it.
 */
package com.nd.android.slp.student.partner.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.android.slp.student.partner.biz.ConvertHelp;
import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.android.slp.student.partner.biz.SlpStudentNetBiz;
import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.entity.AnswerDetailInfo;
import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.android.slp.student.partner.entity.MicrocourseQuestionInfo;
import com.nd.android.slp.student.partner.net.IBizCallback;
import com.nd.android.slp.student.partner.net.response.MicrocourseAnswersResponse;
import com.nd.android.slp.student.partner.presenter.viewintf.IMicrocourseQuestionView;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 答疑详情PresenterImpl
 */
public class MicrocourseQuestionPresenter extends BasePresenter<IMicrocourseQuestionView> {
    /**
     * The same list instance is handed to the view in initQuestionAnswer and is only cleared or
     * appended to, never replaced, so the view always reads the current answers.
     */
    protected final List<AnswerDetailInfo> mQuestionAnswers = new ArrayList<>();

    protected String mQuestionId;
    protected MicrocourseQuestionInfo mQuestionInfo;

    /**
     * -1 means nothing changed on this screen; answerForOkResult sets it to 3, and setResult reads
     * it.
     */
    protected int mQuestionOperate = -1;

    /**
     * Page size for each answer request; also the threshold that decides whether more pages may
     * exist.
     */
    private final int mLimit = 10;

    public MicrocourseQuestionPresenter() {
    }

    public void init(Intent intent) {
        mQuestionId = intent.getStringExtra("question_id");
        // A missing or empty id closes the screen before any request is made.
        if (TextUtils.isEmpty(mQuestionId)) {
            getView().finishActivity();
            return;
        }
        firstInitData();
    }

    /**
     * 加载答疑详情和问题的所有回答
     */
    @Override
    public void refreshData() {
        getQuestionDetail(mQuestionId);
    }


    private void getQuestionDetail(String questionId) {
        SlpStudentNetBiz.getMicrocourseQuestion(questionId, new IBizCallback<MicrocourseQuestionInfo>(getViewRef()) {
            @Override
            public void onSuccess(MicrocourseQuestionInfo info) {
                getView().dismissLoading();
                mQuestionInfo = info;
                // A null detail shows the empty state, and answers are then never requested.
                if (mQuestionInfo == null) {
                    showEmptyView();
                } else {
                    getView().initQuestion(mQuestionInfo);
                    // Passes the shared list, which may still be empty here; the answer request
                    // started just below fills it.
                    getView().initQuestionAnswer(mQuestionAnswers);
                    showSuccessView();

                    // 同时获取答疑答案
                    refresh();
                }
            }

            @Override
            public void onFailure(int errCode, String errMessage, String errDetail) {
                showFailureView();
            }

            @Override
            protected int defaultErrorPrompt(String errMessage) {
                return R.string.slp_get_question_detail_error;
            }
        });
    }

    /**
     * 下拉刷新
     */
    public void refresh() {
        getQuestionAnswer(0, mQuestionId);
    }

    /**
     * 上拉加载更多
     */
    public void loadMore() {
        // The offset is the count already loaded; e.g. after two full pages of 10, offset 20 asks
        // for the third.
        getQuestionAnswer(mQuestionAnswers.size(), mQuestionId);
    }

    /**
     * 根据offset加载数据,offset为0时刷新数据，否则为加载更多.
     */
    private void getQuestionAnswer(final int offset, String questionId) {
        LogUtil.e(TAG, "getQuestionAnswer");

        // Only a refresh shows the loading state; a load-more keeps the existing list on screen.
        if (offset == 0) {
            getView().onLoadData(ELoadDataStatus.status_loading, false);
        }

        SlpStudentNetBiz.getMicrocourseQuestionAnswers(questionId, "", mLimit, offset, new IBizCallback<MicrocourseAnswersResponse>(getViewRef()) {
            @Override
            public void onSuccess(MicrocourseAnswersResponse items) {
                // offset is captured as final so the callback knows whether to replace or append.
                getDataSuccess(offset, items);
            }

            @Override
            public void onFailure(int errCode, String errMessage, String errDetail) {
                getView().onLoadData(ELoadDataStatus.status_failed, false);
            }

            @Override
            protected int defaultErrorPrompt(String errMessage) {
                return R.string.slp_get_question_answer_error;
            }
        });
    }

    /**
     * 获取数据成功，刷新或添加数据到list中
     */
    private void getDataSuccess(int offset, MicrocourseAnswersResponse result) {

        // The list is cleared only once the refresh succeeds, so a failed refresh keeps the old
        // answers.
        if (offset == 0) {
            mQuestionAnswers.clear();
        }

        boolean canLoadMore = false;
        if (result != null && !EmptyUtil.isEmpty(result.getItems())) {

            // E.g. 10 items with limit 10 gives canLoadMore true, while 7 gives false. A last page
            // of exactly 10 allows one more request; that request returns nothing, leaves the list
            // as it is and reports success with canLoadMore false.
            if (result.getItems().size() >= mLimit) { //如果返回的数量等于请求的数量，则认为还可以加载更多
                canLoadMore = true;
            }

            mQuestionAnswers.addAll(result.getItems());
        }

        // Checks the whole list rather than this page, so an empty load-more still reports success
        // for the answers already shown.
        if (EmptyUtil.isEmpty(mQuestionAnswers)) {
            getView().onLoadData(ELoadDataStatus.status_nodata, false);
        } else {
            getView().onLoadData(ELoadDataStatus.status_success, canLoadMore);      //标记原有的数据可以请求更多的数据
        }
    }

    /**
     * 点击用户头像或名字，进入个人信息主页
     */
    public void clickUser(long userId, String userName) {
        PartnerIntentHelp.toPersonInfoPage(getView().getViewActivity(), String.valueOf(userId));
    }

    /**
     * 查看问题详情里面的附件图片
     */
    public void clickDetailAnnex(int position) {
        // Needs mQuestionInfo, which is set only after the detail request succeeds.
        toPicBrowse(position, mQuestionInfo.getAttachments());
    }

    /**
     * 查看答案里面的附件图片
     */
    public void clickAnswerAnnex(int position, List<AttachInfo> attachInfos) {
        toPicBrowse(position, attachInfos);
    }

    /**
     * 校验平台返回的的数据
     */
    protected boolean verifyDetailData() {
        return mQuestionInfo != null;
    }

    /**
     * 查看图片
     */
    private void toPicBrowse(int position, List<AttachInfo> attachInfos) {
        ArrayList<String> list = ConvertHelp.toStringArrayList(attachInfos);
        // With no convertible attachments no viewer is opened.
        if (list == null || list.size() <= 0) {
            return;
        }
        AppFactoryUtils.goPictureExplorerActivity(getView().getViewActivity(), list, position);
    }

    /**
     * 设置页面的返回数据
     */
    public void setResult() {
        LogUtil.d(TAG, "setResult");

        // Reports RESULT_CANCELED when no answer was posted; otherwise RESULT_OK carrying the
        // question id and operate code.
        if (mQuestionOperate == -1) {
            getView().getViewActivity().setResult(Activity.RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            intent.putExtra("question_id", mQuestionId);
            intent.putExtra("question_operate", mQuestionOperate);
            getView().getViewActivity().setResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * 点赞
     */
    public void support(final int position, final AnswerDetailInfo answer) {
        getView().showLoading(R.string.slp_data_dealing);
        SlpStudentNetBiz.postSupportAnswer(answer.getAnswer_id(), new IBizCallback<String>(getViewRef()) {
            @Override
            public void onSuccess(String result) {
                getView().dismissLoading();
                getView().showToast(R.string.slp_support_success);
                executeSupportSuccess(position, true);
            }

            @Override
            public void onFailure(int errCode, String errMessage, String errDetail) {
                super.onFailure(errCode, errMessage, errDetail);
                getView().dismissLoading();
            }

            @Override
            protected int defaultErrorPrompt(String errMessage) {
                int result;
                // The server message FEP/ALREADY_VOTED maps to the already-voted text; any other
                // error gets the generic support-failed text.
                if (errMessage != null && errMessage.equals("FEP/ALREADY_VOTED")) {
                    result = R.string.slp_already_voted;
                } else {
                    result = R.string.slp_support_fail;
                }
                return result;
            }
        });
    }

    /**
     * 取消点赞
     */
    public void cancelSupport(final int position, final AnswerDetailInfo answer) {
        getView().showLoading(R.string.slp_data_dealing);
        SlpStudentNetBiz.deleteSupportAnswer(answer.getAnswer_id(), new IBizCallback<String>(getViewRef()) {
            @Override
            public void onSuccess(String result) {
                getView().dismissLoading();
                getView().showToast(R.string.slp_cancel_support_success);
                executeSupportSuccess(position, false);
            }

            @Override
            public void onFailure(int errCode, String errMessage, String errDetail) {
                super.onFailure(errCode, errMessage, errDetail);
                getView().dismissLoading();
            }

            @Override
            protected int defaultErrorPrompt(String errMessage) {
                return R.string.slp_cancel_support_fail;
            }
        });
    }

    /**
     * 踩
     */
    public void oppose(final int position, final AnswerDetailInfo answer) {
        getView().showLoading(R.string.slp_data_dealing);
        SlpStudentNetBiz.postOpposeAnswer(answer.getAnswer_id(), new IBizCallback<String>(getViewRef()) {
            @Override
            public void onSuccess(String result) {
                getView().dismissLoading();
                getView().showToast(R.string.slp_oppose_success);
                executeOpposeSuccess(position, true);
            }

            @Override
            public void onFailure(int errCode, String errMessage, String errDetail) {
                super.onFailure(errCode, errMessage, errDetail);
                getView().dismissLoading();
            }

            @Override
            protected int defaultErrorPrompt(String errMessage) {
                int result;
                // Same already-voted mapping as support; other errors get the oppose-failed text.
                if (errMessage != null && errMessage.equals("FEP/ALREADY_VOTED")) {
                    result = R.string.slp_already_voted;
                } else {
                    result = R.string.slp_oppose_fail;
                }
                return result;
            }
        });
    }

    /**
     * 取消踩
     */
    public void cancelOppose(final int position, final AnswerDetailInfo answer) {
        getView().showLoading(R.string.slp_data_dealing);
        SlpStudentNetBiz.deleteOpposeAnswer(answer.getAnswer_id(), new IBizCallback<String>(getViewRef()) {
            @Override
            public void onSuccess(String result) {
                getView().dismissLoading();
                getView().showToast(R.string.slp_cancel_oppose_success);
                executeOpposeSuccess(position, false);
            }

            @Override
            public void onFailure(int errCode, String errMessage, String errDetail) {
                super.onFailure(errCode, errMessage, errDetail);
                getView().dismissLoading();
            }

            @Override
            protected int defaultErrorPrompt(String errMessage) {
                return R.string.slp_cancel_oppose_fail;
            }
        });
    }

    /**
     * 执行点赞或取消点赞成功后的更新操作
     *
     * @param isSupport true：点赞成功；false：取消点赞成功
     */
    private void executeSupportSuccess(final int position, boolean isSupport) {
        // Adjusts the local row instead of refetching: e.g. a count of 4 becomes 5 on support and
        // returns to 4 on cancel. position must index mQuestionAnswers when the callback runs.
        AnswerDetailInfo info = mQuestionAnswers.get(position);
        if (isSupport) {
            info.setIs_supported(1);
            info.setSupport_count(info.getSupport_count() + 1);
        } else {
            info.setIs_supported(0);
            info.setSupport_count(info.getSupport_count() - 1);
        }

        // 更新界面
        getView().updateButtonUI(position);
    }

    /**
     * 执行踩或取消踩成功后的更新操作
     *
     * @param isOppose true：踩成功；false：取消踩成功
     */
    private void executeOpposeSuccess(final int position, boolean isOppose) {
        // Same local patch for oppose: flag set or cleared and count moved by one, then that row
        // is redrawn.
        AnswerDetailInfo info = mQuestionAnswers.get(position);
        if (isOppose) {
            info.setIs_opposed(1);
            info.setOppose_count(info.getOppose_count() + 1);
        } else {
            info.setIs_opposed(0);
            info.setOppose_count(info.getOppose_count() - 1);
        }

        // 更新界面
        getView().updateButtonUI(position);
    }


    /**
     * 用户发表答案回调，刷新问题所有答案列表
     */
    public void answerForOkResult() {
        // Marks the screen as changed for setResult and reloads the answers from offset 0, so the
        // new answer appears.
        mQuestionOperate = 3;
        refresh();
    }

    /**
     * 点击发表答案
     */
    public void clickAnswer() {
        // Opening the post screen requires the loaded detail; before that only an error toast is
        // shown.
        if (verifyDetailData()) {
            PartnerIntentHelp.startPostAnswerActivity(getView().getViewActivity(), mQuestionId);
        } else {
            getView().showToast(R.string.str_prompt_data_error);
        }
    }
}
