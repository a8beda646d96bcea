/*
 * Shows one microcourse question with its attachments and a pull-to-refresh, load-more list of
 * answers, and hands all data work to MicrocourseQuestionPresenter. The presenter pushes data back
 * through the IMicrocourseQuestionView methods: initQuestion fills the header, initQuestionAnswer
 * creates or refills the answer adapter, onLoadData updates the list's loading state, and
 * updateButtonUI redraws one answer row. Each user action on the header, the attachment grid, the
 * answer rows and the answer button is routed to a presenter call, and the presenter is asked to
 * set the activity result whenever the screen finishes.
 */
package com.nd.android.slp.student.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nd.android.slp.student.partner.activity.base.BasePActivity;
import com.nd.android.slp.student.partner.adapter.AnnexAdapter;
import com.nd.android.slp.student.partner.adapter.MicrocourseQuestionAnswerAdapter;
import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.entity.AnswerDetailInfo;
import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.android.slp.student.partner.entity.MicrocourseQuestionInfo;
import com.nd.android.slp.student.partner.entity.QuestionDetailInfo;
import com.nd.android.slp.student.partner.intf.OnRepeatClickListener;
import com.nd.android.slp.student.partner.presenter.MicrocourseQuestionPresenter;
import com.nd.android.slp.student.partner.presenter.viewintf.IMicrocourseQuestionView;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.android.slp.student.partner.widget.recyclerview.ListItemDecoration;
import com.nd.android.slp.student.partner.widget.recyclerview.SwipePullLayout;
import com.nd.android.slp.student.partner.widget.recyclerview.SwipePullLayoutWithEmpty;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.List;

/**
 * 微课问题详情界面
 */
public class MicrocourseQuestionActivity extends BasePActivity<IMicrocourseQuestionView,
        MicrocourseQuestionPresenter> implements IMicrocourseQuestionView {

    private static final String TAG = MicrocourseQuestionActivity.class.getSimpleName();

    private SwipePullLayoutWithEmpty mSplAnswer;
    /**
     * Created by the first initQuestionAnswer call and null until then, so updateButtonUI must not
     * run before that call.
     */
    private MicrocourseQuestionAnswerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_microcourse_question_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        // Views and listeners are set up before the presenter is initialised, because the view
        // callbacks it may trigger use mSplAnswer and the header views.
        initComponent();
        mPresenter.init(getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d(TAG, "onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for request code 103 is handled; any other code or a cancelled
        // result is just logged.
        if (resultCode == RESULT_OK && requestCode == 103) {
            mPresenter.answerForOkResult();
        }
    }

    @Override
    public void onBackPressed() {
        LogUtil.d(TAG, "onBackPressed()");
        super.onBackPressed();
    }

    @Override
    public void finish() {
        LogUtil.d(TAG, "finish()");
        // The presenter sets the result before super.finish, since a result set after finishing
        // would not reach the calling activity.
        mPresenter.setResult();
        super.finish();
    }

    private void initComponent() {
        setTitleText(R.string.slp_microcourse_faq);

        Button btnToAnswer = (Button) findViewById(R.id.btn_to_answer);
        btnToAnswer.setOnClickListener(clickListener);
        btnToAnswer.setVisibility(View.VISIBLE);

        mSplAnswer = (SwipePullLayoutWithEmpty) findViewById(R.id.spl_answer);
        // The layout's click callback triggers the same refresh as a pull-down.
        mSplAnswer.setOnSwipeClickListener(() -> mPresenter.refresh());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getViewActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSplAnswer.setLayoutManager(layoutManager);
        // Draws vertical list dividers one unit thick, with the footer flag set alongside the
        // adapter footer that initQuestionAnswer enables.
        ListItemDecoration decoration = new ListItemDecoration(this).withOrientation(ListItemDecoration.VERTICAL_LIST)
                .withDividerUnit(1)
                .withDividerColor(getResources().getColor(R.color.slp_color_d5d5d5))
                .withFooter(true);
        mSplAnswer.addItemDecoration(decoration);

        mSplAnswer.setSwipePullListener(onSwipePullListener);
        // This is the string the layout shows when the answer list loads no data.
        mSplAnswer.setNodataTipId(R.string.slp_prompt_no_data_answer);
    }

    @Override
    protected MicrocourseQuestionPresenter createPresenter() {
        return new MicrocourseQuestionPresenter();
    }

    /**
     * A pull-down restarts the answer list through refresh, while loading at the bottom asks the
     * presenter for more answers.
     */
    private SwipePullLayout.OnSwipePullListener onSwipePullListener = new SwipePullLayout.OnSwipePullListener() {

        @Override
        public void onRefresh() {
            mPresenter.refresh();
        }

        @Override
        public void onLoad() {
            mPresenter.loadMore();
        }
    };

    /**
     * Position is the index in the question's attachment grid and is passed to the presenter
     * unchanged.
     */
    private AdapterView.OnItemClickListener annexItemClickListener = (parent, view, position, id) -> {
        LogUtil.d(TAG, "detail onItemClick position=" + position);
        mPresenter.clickDetailAnnex(position);
    };

    /**
     * Bridges answer-row actions to the presenter; the vote actions pass both the row position and
     * the answer.
     */
    private MicrocourseQuestionAnswerAdapter.ItemClickListener customClickListener = new MicrocourseQuestionAnswerAdapter.ItemClickListener() {

        @Override
        public void onSupportClick(int position, AnswerDetailInfo answerDetailInfo) {
            mPresenter.support(position, answerDetailInfo);
        }

        @Override
        public void onCancelSupportClick(int position, AnswerDetailInfo answerDetailInfo) {
            mPresenter.cancelSupport(position, answerDetailInfo);
        }

        @Override
        public void onOpposeClick(int position, AnswerDetailInfo answerDetailInfo) {
            mPresenter.oppose(position, answerDetailInfo);
        }

        @Override
        public void onCancelOpposeClick(int position, AnswerDetailInfo answerDetailInfo) {
            mPresenter.cancelOppose(position, answerDetailInfo);
        }

        @Override
        public void onUserClick(int positionInList, AnswerDetailInfo answerDetailInfo) {
            // Hands the presenter the answerer's id and name.
            mPresenter.clickUser(answerDetailInfo.getAnswer_user_id(), answerDetailInfo.getAnswer_user_name());
        }

        @Override
        public void onAnnexClick(int answerPosition, int annexPosition, List<AttachInfo> attachInfoList) {
            // Only the attachment index and that answer's attachment list are forwarded; the
            // answer position plays no part.
            mPresenter.clickAnswerAnnex(annexPosition, attachInfoList);
        }
    };

    private OnRepeatClickListener clickListener = new OnRepeatClickListener() {

        @Override
        public void onNormalClick(View view) {
            final int viewId = view.getId();
            if (viewId == R.id.btn_to_answer) { // 去回答
                mPresenter.clickAnswer();
            } else if (viewId == R.id.iv_user_icon || viewId == R.id.tv_name) { // 用户头像或昵称
                // The header's avatar and name views must carry the QuestionDetailInfo as their
                // tag, or this cast fails; the asker's id and name are passed on.
                QuestionDetailInfo questionDetailInfo = (QuestionDetailInfo) view.getTag();
                mPresenter.clickUser(questionDetailInfo.getAsk_user_id(), questionDetailInfo.getAsk_user_name());
            }
        }
    };

    @Override
    public void updateButtonUI(int index) {
        // Redraws just the answer row at index, and requires initQuestionAnswer to have created
        // the adapter.
        mAdapter.notifyItemChanged(index);
    }

    @Override
    public void initQuestion(MicrocourseQuestionInfo questionInfo) {
        // Views are looked up inside the header group on every call, so calling this again
        // refreshes the header in place.
        ViewGroup vgQuestionDetail = (ViewGroup) findViewById(R.id.vg_question_detail);
        TextView tvTitle = (TextView) vgQuestionDetail.findViewById(R.id.tv_title);
        TextView tvQuestionContent = (TextView) vgQuestionDetail.findViewById(R.id.tv_question_content);
        GridView gvAnnex = (GridView) vgQuestionDetail.findViewById(R.id.gv_annex);

        tvQuestionContent.setMovementMethod(ScrollingMovementMethod.getInstance()); // 内容过多可滚动

        tvTitle.setText(questionInfo.getTitle());
        tvQuestionContent.setText(questionInfo.getContent());
        // With no attachments the grid is hidden; otherwise a fresh adapter is set on each call,
        // but the click listener is attached only once.
        if (EmptyUtil.isEmpty(questionInfo.getAttachments())) {
            gvAnnex.setVisibility(View.GONE);
        } else {
            gvAnnex.setVisibility(View.VISIBLE);
            gvAnnex.setAdapter(new AnnexAdapter(this, questionInfo.getAttachments()));
            if (gvAnnex.getOnItemClickListener() == null) {
                gvAnnex.setOnItemClickListener(annexItemClickListener);
            }
        }
    }

    @Override
    public void initQuestionAnswer(List<AnswerDetailInfo> answerDetailInfoList) {
        if (mAdapter == null) {
            mAdapter = new MicrocourseQuestionAnswerAdapter(getViewActivity(),
                    answerDetailInfoList, customClickListener);
            // The footer row is turned on once, when the adapter is first built and attached.
            mAdapter.setFooter(true);
            mSplAnswer.setAdapter(mAdapter);
        } else {
            // Later calls replace the list contents in the existing adapter instead of creating a
            // new one.
            mAdapter.resetDatas(answerDetailInfoList);
        }
    }

    @Override
    public void onLoadData(ELoadDataStatus status, boolean isLoadMoreEnable) {
        // Forwards the load result to the list layout, together with whether further loading is
        // allowed.
        mSplAnswer.onLoadData(status, isLoadMoreEnable);
    }
}
