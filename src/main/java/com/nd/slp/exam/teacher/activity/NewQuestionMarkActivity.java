/*
 * Runs the screen where a teacher marks answers, built on two ViewPagers: the upper one shows one
 * page per item in the presenter's adapter data, and the lower one shows the score-standard pages
 * for the current item. Selecting a question page calls switchQuestion. That method notifies the
 * presenter, refreshes the "question n" label and reloads the score pager. The presenter calls
 * back through the INewQuestionMarkView methods to update the title, the right button, the collect
 * and comment buttons and the confirmation dialogs. Separately, a connectivity broadcast receiver
 * keeps mIsConnectNet current, and a non-cancelable dialog is shown for as long as that flag is
 * false.
 */
package com.nd.slp.exam.teacher.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nd.android.commons.bus.EventBus;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.exam.base.receiver.NetworkStateReceiver;
import com.nd.slp.exam.base.util.NetworkUtil;
import com.nd.slp.exam.teacher.adapter.QuestionMarkViewPagerAdapter;
import com.nd.slp.exam.teacher.adapter.ScoreViewPagerAdapter;
import com.nd.slp.exam.teacher.adapter.data.QuestionMarkItemData;
import com.nd.slp.exam.teacher.biz.CommonBiz;
import com.nd.slp.exam.teacher.entity.CollectionItemInfo;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;
import com.nd.slp.exam.teacher.intf.IScoreStandardOperate;
import com.nd.slp.exam.teacher.intf.OnGlobalRepeatClickListener;
import com.nd.slp.exam.teacher.intf.StandardScoreSizeChangeTouchListener;
import com.nd.slp.exam.teacher.presenter.NewQuestionMarkPresenter;
import com.nd.slp.exam.teacher.presenter.viewintf.INewQuestionMarkView;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.sdp.slp.sdk.teacer.util.NetWorkUtil;
import com.nd.slp.exam.teacher.widget.MarkStudentsPopupView;
import com.nd.sdp.slp.sdk.teacer.widget.CommonConfirmDialog;
import com.nd.slp.exam.teacher.widget.dialog.CompleteMarkTipDialog;
import com.nd.slp.exam.teacher.widget.new_question.QuestionDisplayConfig;
import com.nd.slp.exam.teacher.widget.new_question.QuestionUtils;
import com.nd.slp.exam.teacher.widget.score.OnItemChangeListener;
import com.nd.slp.exam.teacher.widget.score.bean.MarkRemarkSubItem;
import com.nd.slp.exam.teacher.widget.toast.ToastManager;
import com.nd.slp.teacher.exam.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, as the listener for score-standard item changes and as a listener
 * on the network receiver, so all three callback paths run on this one object.
 */
public class NewQuestionMarkActivity extends BasePActivity<INewQuestionMarkView, NewQuestionMarkPresenter>
        implements INewQuestionMarkView, OnItemChangeListener,  NetworkStateReceiver.OnNetworkStateChangedListener{

    /**
     * Container for the score pager and its slider; the slider's touch listener resizes this
     * container.
     */
    private RelativeLayout mRlytScore;
    private TextView mTvTitle;
    private TextView mTvQuestionIndex;
    /**
     * When checked, the question body is hidden, because the listener passes !isChecked to the
     * question adapter.
     */
    private CheckBox mCbQuestionBody;
    /**
     * Shows "current page of total" for the score pager, and is visible only for complex
     * questions.
     */
    private TextView mTvScorePageIndex;
    private Button mBtnStandardAnswer;
    private Button mBtnTypicalFault;
    private Button mBtnComment;

    private ViewPager mVpQuestion;
    private ViewPager mVpScore;

    /**
     * Both adapters are built from the same presenter-owned question virtual position map.
     */
    private QuestionMarkViewPagerAdapter mQuestionPagerAdapter;
    private ScoreViewPagerAdapter mScorePagerAdapter;

    // 请求码
    public static final int REQUEST_CODE_COMMENT = 11;

    /**
     * Created on the first showMarkStudentList call and reused after that.
     */
    private MarkStudentsPopupView mMarkStudentPw;
    /**
     * Stays null until the presenter calls showPaperInfo, and is handed to the student popup as it
     * stands.
     */
    private PaperInfo mPaperInfo;
    private SlpAlertDialog mNetworkHintDialog;
    private NetworkStateReceiver mNetworkStateReceiver;

    /**
     * Starts as true, but initNetwork overwrites it with the real status before the dialog is
     * first evaluated.
     */
    private boolean mIsConnectNet = true; //是否有网络

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only result code 200 with a non-null intent; the comment extra itself may still
        // be null when passed to the presenter.
        if (requestCode == REQUEST_CODE_COMMENT && resultCode == 200 && null != data) {
            String commit = data.getStringExtra("KEY_RETURN_COMMENT");
            mPresenter.updateCommentCache(commit);
        }
    }

    @Override
    protected NewQuestionMarkPresenter createPresenter() {
        return new NewQuestionMarkPresenter();
    }

    @Override
    protected void onDestroy() {
        unregisterNetReceiver();
        if (null != mNetworkHintDialog) {
            mNetworkHintDialog.setOnDismissListener(null);
            mNetworkHintDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_te_activity_new_question_mark);
        // initComponent already reads mPresenter's adapter data and position map, so mPresenter
        // must exist by then. init with the intent extras runs only afterwards, and network setup
        // comes last.
        initComponent();
        mPresenter.init(getIntent().getExtras());
        initNetwork();
    }

    private  void initNetwork() {
        mNetworkHintDialog = new SlpAlertDialog.Builder(NewQuestionMarkActivity.this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle(getString(R.string.network_unconnected))
                .setMessage(getString(R.string.network_unconnected_hint))
                .setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry only dismisses the dialog. The dismiss listener then re-evaluates
                        // mIsConnectNet, so the dialog reappears at once if the device is still
                        // offline.
                        hideNetworkHintDialog();
                    }
                })
                .create();
        mNetworkHintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showOrHideDialog();
            }
        });
        // Reads the current status once, because a receiver registered afterwards might not report
        // the present state until connectivity changes.
        mIsConnectNet = NetworkUtil.getNetStatus(NewQuestionMarkActivity.this);
        showOrHideDialog();
        registerNetReceiver();
    }

    private void showOrHideDialog() {
        if (mIsConnectNet) {
            hideNetworkHintDialog();
        } else {
            showNetworkHintDialog();
        }
    }

    private void showNetworkHintDialog() {
        if (null != mNetworkHintDialog) {
            if (!mNetworkHintDialog.isShowing()) {
                mNetworkHintDialog.show();
            }
        }
    }

    private void hideNetworkHintDialog() {
        if (null != mNetworkHintDialog) {
            if (mNetworkHintDialog.isShowing()) {
                mNetworkHintDialog.dismiss();
            }
        }
    }

    /**
     * Reuses an existing receiver instance. The permission argument means only broadcasters
     * holding it can deliver CONNECTIVITY_ACTION to this receiver, and the null handler delivers
     * on the main thread.
     */
    private void registerNetReceiver() {
        if (null == mNetworkStateReceiver) {
            mNetworkStateReceiver = new NetworkStateReceiver();
        }
        mNetworkStateReceiver.addNetworkChangeListener(this);
        IntentFilter filter  = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkStateReceiver, filter, AppFactoryUtils.getSlpBroadcastPermissionName(NewQuestionMarkActivity.this), null);
    }

    private void unregisterNetReceiver() {
        // The receiver is only created inside registerNetReceiver, so a non-null field means it
        // was registered and can be unregistered.
        if (null != mNetworkStateReceiver) {
            mNetworkStateReceiver.removeNetworkChangeListener(this);
            unregisterReceiver(mNetworkStateReceiver);
        }

    }

    @Override
    public void onBackPressed() {
            // Does not call super, so leaving the screen by back press depends entirely on the
            // presenter's back().
            mPresenter.back();
    }

    @Override
    public void switchTitleRightDrawable(boolean isUp) {
        if (isUp) {
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.slp_te_ic_arrow_up_white), null);
        } else {
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.slp_te_ic_arrow_down_white), null);
        }
    }
    private void updateScorePageIndex(int position) {
        // The pager position is zero-based while the label is one-based, so position 0 with 3
        // pages formats as 1 and 3.
        String indexHtml = getString(R.string.slp_te_splice_score_page_index, position + 1, mScorePagerAdapter.getCount());
        mTvScorePageIndex.setText(Html.fromHtml(indexHtml));
    }

    private void initComponent() {
        // 标题栏
        mTvTitle = getTitleTextView();
        // The down arrow is only drawn when the network check passes; otherwise the title keeps
        // whatever drawable the base title bar gave it.
        if (NetWorkUtil.checkNetWork(false)) {
            switchTitleRightDrawable(false);
        }
        mTvTitle.setOnClickListener(clickListener);

        // 批阅区
        mRlytScore = (RelativeLayout) findViewById(R.id.rlyt_score);
        mTvQuestionIndex = (TextView) findViewById(R.id.tv_question_index);
        mCbQuestionBody = (CheckBox) findViewById(R.id.cb_question_body);

        // 评分标准
        RelativeLayout rlytScoreStandardTitlebar = (RelativeLayout) findViewById(R.id.rlyt_scorestandard_titlebar);
        mTvScorePageIndex = (TextView) rlytScoreStandardTitlebar.findViewById(R.id.tv_score_standard_index);
        mBtnStandardAnswer = (Button) rlytScoreStandardTitlebar.findViewById(R.id.btn_standard_answer);
        mBtnTypicalFault = (Button) rlytScoreStandardTitlebar.findViewById((R.id.btn_typical_fault));
        mBtnComment = (Button)rlytScoreStandardTitlebar.findViewById(R.id.btn_comment);
        // These tags are the collect types sent to clickCollect, and "standard_answer" is the
        // value initCollectionInfo compares against.
        mBtnStandardAnswer.setTag("standard_answer");
        mBtnTypicalFault.setTag("typical_fault");
        mBtnStandardAnswer.setOnClickListener(clickListener);
        mBtnTypicalFault.setOnClickListener(clickListener);
        mBtnComment.setOnClickListener(clickListener);

        mVpQuestion = (ViewPager) findViewById(R.id.vp_question);
        mVpScore = (ViewPager) mRlytScore.findViewById(R.id.vp_score);

        View sliderView = mRlytScore.findViewById(R.id.v_slider);
        int areaMaxHeight = getResources().getDimensionPixelOffset(R.dimen.slp_score_standard_area_max_height);
        // The touch listener needs the maximum area height and the fixed height of slider plus
        // title bar to limit how far the score area can be dragged.
        int OtherHeight = getResources().getDimensionPixelOffset(R.dimen.slp_scorestandard_slider_height)
                + getResources().getDimensionPixelOffset(R.dimen.slp_scorestandard_titlebar_height);
        sliderView.setOnTouchListener(new StandardScoreSizeChangeTouchListener(mRlytScore, areaMaxHeight, OtherHeight));

        QuestionDisplayConfig config = new QuestionDisplayConfig();
        config.setShowExplanation(true);
        config.setShowEduPeriod(true);
        config.setShowTag(true);

        // The checkbox is passed weakly so pages held by the adapter do not keep the view alive.
        mQuestionPagerAdapter = new QuestionMarkViewPagerAdapter(getSupportFragmentManager(), new WeakReference<CheckBox>(mCbQuestionBody)
                , mPresenter.getAdapterData()
                , mPresenter.getQuestionVirtualPositionMap()
                , config);
        mScorePagerAdapter = new ScoreViewPagerAdapter(getSupportFragmentManager(), 0, mPresenter.getQuestionVirtualPositionMap());

        // 设置题干的滑动效果为显示下一道题
        mVpQuestion.addOnPageChangeListener(mQuestionPageChangeListener);

        // 评分的滑动效果
        mVpScore.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateScorePageIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVpQuestion.setAdapter(mQuestionPagerAdapter);
        // With an unbounded offscreen limit the ViewPager never destroys score pages that scroll
        // out of view, so every page created for the current question stays alive.
        mVpScore.setOffscreenPageLimit(Integer.MAX_VALUE);
        mVpScore.setAdapter(mScorePagerAdapter);

        mCbQuestionBody.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     *
     * @param id    R.string 中的资源 id
     */
    @Override
    public void showCommentBtn(int id) {
        // The text1 resource gets the grey "normal" style; any other id is treated as the
        // highlighted orange style.
        if(R.string.slp_te_mark_comment_btn_text1 == id){
            mBtnComment.setTextColor(0xff999999);
            mBtnComment.setBackgroundResource(R.drawable.slp_te_shape_bg_collect_normal);
        } else {
            mBtnComment.setTextColor(0xffffab37);
            mBtnComment.setBackgroundResource(R.drawable.slp_te_shape_bg_btn_mark_comment);
        }
        mBtnComment.setText(id);
        mBtnComment.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPaperInfo(PaperInfo info) {
        mPaperInfo = info;
    }

    @Override
    protected void onLeftFuncButtonClick() {
            mPresenter.prevQuestion();
    }

    @Override
    protected void onBackButtonClick() {
        onBackPressed();
    }

    /**
     * The button label decides the action. "Complete mark" goes to the presenter; otherwise the
     * code scans forward for the first item whose question id differs. Example: ids [A, A, B] with
     * current 0 jumps to 2. If no later item differs, nothing happens.
     */
    @Override
    protected void onRightButtonClick() {
        if(getRightButton().getText().toString().equals(getString(R.string.slp_te_complete_mark))) {
            mPresenter.onClickCompleteMark();
        } else {
            int curPosition = mVpQuestion.getCurrentItem();
            String qid = mPresenter.getAdapterData().get(curPosition).getQuestionInfo().getId();
            for (int i = curPosition; i < mPresenter.getAdapterData().size(); i++) {
                if (!qid.equals(mPresenter.getAdapterData().get(i).getQuestionInfo().getId())) {
                    mVpQuestion.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    /**
     * Removing the listener around setCurrentItem keeps onPageSelected, and therefore
     * switchQuestion and the presenter, from running. The early return skips the remove/add pair
     * when the item would not change.
     */
    private void setCurrentPageWithoutChangeListener(int item){
            if (mVpQuestion.getCurrentItem() == item) {
                return;
            }
            mVpQuestion.removeOnPageChangeListener(mQuestionPageChangeListener);
            mVpQuestion.setCurrentItem(item);
            mVpQuestion.addOnPageChangeListener(mQuestionPageChangeListener);
    }

    /**
     * 切换题目，更新题目前后切换状态，批阅区和评分标准区数据及显示
     */
    @Override
    public void switchQuestion(int position) {
        // The presenter is told first, then the label is refreshed. The NullPointerException catch
        // covers only the label step; updateScoreView below checks for a null item itself, and the
        // score pager always restarts at page 0.
        mPresenter.onChangeQuestion(position);
        try {
            String qid = mPresenter.getAdapterData().get(position).getQuestionInfo().getId();
            if (qid != null) {
                updateQuestionIndexTextView(qid);
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "switchQuestion method can not get questionId!");
            e.printStackTrace();
        }
        updateScoreView(mPresenter.getAdapterData().get(position), 0);
    }

    @Override
    public void refreshQuestions(int questionPagerIndex, int curScorePagerIndex) {
        // The adapter is refreshed before setCurrentItem so the pager sees the new page count.
        // setCurrentItem without animation fires onPageSelected synchronously when the index
        // changes, which runs switchQuestion and resets the score pager to 0. The updateScoreView
        // call that follows then restores curScorePagerIndex.
        mQuestionPagerAdapter.notifyDataSetChanged();
        mVpQuestion.setCurrentItem(questionPagerIndex, false);
        updateScoreView(mPresenter.getAdapterData().get(questionPagerIndex), curScorePagerIndex);
        mPresenter.onChangeQuestion(questionPagerIndex);
        try {
            String qid = mPresenter.getAdapterData().get(questionPagerIndex).getQuestionInfo().getId();
            if (qid != null) {
                updateQuestionIndexTextView(qid);
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "refreshQuestions method can not get questionId!");
            e.printStackTrace();
        }
    }

    /**
     * Older entry point that also moves the presenter to a student by index without selecting a
     * question page itself.
     */
    @Deprecated
    @Override
    public void switchQuestion(QuestionInfo questionInfo, int questionPosition, String userId, int studentPosition, List<QuestionEleanMarkInfo> markedCacheInfos) {
        LogUtil.d(TAG, "switchQuestion curPage=" + mVpQuestion.getCurrentItem());
        mQuestionPagerAdapter.notifyDataSetChanged();
        updateScoreView(mPresenter.getAdapterData().get(questionPosition), 0);
        mPresenter.gotoStudent(studentPosition, false);
        if (questionInfo != null) {
            updateQuestionIndexTextView(questionInfo.getId());
        }
    }

    /**
     * Hides the label when no card info exists or the card uses the single-question number rule;
     * otherwise it shows the card's virtualPosition.
     */
    public void updateQuestionIndexTextView(String qid) {
        QuestionCardInfo cardInfo = mPresenter.getQuestionCardInfo(qid);
        if (cardInfo != null) {
            if (cardInfo.isSingleQuestionNumRule) {
                //隐藏"第n题"label
                mTvQuestionIndex.setVisibility(View.GONE);
            } else {
                mTvQuestionIndex.setVisibility(View.VISIBLE);
                mTvQuestionIndex.setText(getString(R.string.slp_te_splice_question_index, cardInfo.virtualPosition));
            }
        } else {
            mTvQuestionIndex.setVisibility(View.GONE);
        }
    }

    /**
     * 更新批阅区和评分标准区
     * @param questionMarkItemData 批阅数据
     * @param curScorePagerIndex 评分标准当前索引
     */
    private void updateScoreView(QuestionMarkItemData questionMarkItemData, int curScorePagerIndex) {
        // A null item only logs and leaves the score area unchanged.
        if (null == questionMarkItemData) {
            Log.e(TAG, "updateScoreView failed, cause QuestionMarkItemData is null");
            return;
        }
        // The adapter gets the new question before getCount is used below, so the range check uses
        // the new page count.
        mScorePagerAdapter.notifyDataSetChanged(questionMarkItemData.getQuestionInfo(), null);
        // The label is written for the page that is current before repositioning. If
        // setCurrentItem below changes the page, the score pager's onPageSelected rewrites it.
        updateScorePageIndex(mVpScore.getCurrentItem());
        if (QuestionUtils.isComplexQuestion(questionMarkItemData.getQuestionInfo().getQuestion_type())) {
            mTvScorePageIndex.setVisibility(View.VISIBLE);
        } else {
            mTvScorePageIndex.setVisibility(View.GONE);
        }
        // A missing mark info counts as score 0; changeScore only logs the value.
        changeScore(null != questionMarkItemData.getQuestionMarkInfo()? questionMarkItemData.getQuestionMarkInfo().getScore() : 0);
        // Out-of-range indexes fall back to the first page. With 3 pages, 5 or -1 both select page
        // 0.
        if (curScorePagerIndex >=0 && curScorePagerIndex < mScorePagerAdapter.getCount()) {
            mVpScore.setCurrentItem(curScorePagerIndex);
        } else {
            mVpScore.setCurrentItem(0);
        }
        // Mark data is applied last, after the pages for this question exist and the position is
        // set.
        mScorePagerAdapter.updateData(questionMarkItemData.getQuestionInfo(), questionMarkItemData.getQuestionMarkInfo());
    }

    @Override
    public void switchStudent(QuestionInfo questionInfo, String s, QuestionEleanMarkInfo markInfo, boolean isResetCard) {
        // questionInfo is dereferenced for the log, so callers must pass a non-null question; the
        // mark info is not used here.
        LogUtil.e(TAG, "switchStudent questionInfo.qid=" + questionInfo.getId());
        revertTitle(isResetCard, s);
    }

    /**
     * 更新前后切题状态
     */
    @Override
    public void updateSwitchQuestionButton(int curPosition) {
        // The last-item check must come first, because the else branch reads the item at
        // curPosition + 1. Example with ids [A, A, B]: position 0 hides the button, 1 shows "next
        // question", and 2 shows "complete mark" with a toast.
        if ((curPosition + 1) == mPresenter.getAdapterData().size()) {
            showRightTextButton(getString(R.string.slp_te_complete_mark));
            ToastManager.getInstance().showToast(getViewActivity(), R.string.slp_te_mark_last_question);
        } else if (mPresenter.getAdapterData().get(curPosition).getQuestionInfo().getId().
                equals(mPresenter.getAdapterData().get(curPosition + 1).getQuestionInfo().getId())) {
            hideRightButton();
        } else {
            showRightTextButton(getString(R.string.slp_te_next_question));
        }
    }

    @Deprecated
    @Override
    public void updateSwitchQuestionButton(int curPosition, int totalCount, int curStudentPosition, int studentSize) {
        // "Next question" appears only on the last question of a student who is not the last
        // student, and "complete mark" appears only when both are last; every other case hides the
        // button.
        if(curPosition == totalCount - 1 && curStudentPosition != studentSize - 1) {
            showRightTextButton(getString(R.string.slp_te_next_question));
        }else if(curPosition == totalCount - 1 && curStudentPosition == studentSize - 1) {
            showRightTextButton(getString(R.string.slp_te_complete_mark));
            ToastManager.getInstance().showToast(getViewActivity(), R.string.slp_te_mark_last_question);
        } else
            hideRightButton();
    }

    @Override
    public void initCollectionInfo(CollectionItemInfo collectionItemInfo) {
        // A null item resets both buttons. The type "standard_answer" highlights the first button,
        // and any other non-null type highlights the typical-fault button, mirroring the tags set
        // in initComponent.
        if (collectionItemInfo == null) {
            mBtnStandardAnswer.setTextColor(getResources().getColor(R.color.slp_color_999999));
            mBtnStandardAnswer.setBackgroundResource(R.drawable.slp_te_shape_bg_collect_normal);

            mBtnTypicalFault.setTextColor(getResources().getColor(R.color.slp_color_999999));
            mBtnTypicalFault.setBackgroundResource(R.drawable.slp_te_shape_bg_collect_normal);
        } else if (collectionItemInfo.getType().equals("standard_answer")){
            mBtnStandardAnswer.setTextColor(getResources().getColor(R.color.slp_student_exam_color_40d0ad));
            mBtnStandardAnswer.setBackgroundResource(R.drawable.slp_te_shape_bg_collect_standard_answer);

            mBtnTypicalFault.setTextColor(getResources().getColor(R.color.slp_color_999999));
            mBtnTypicalFault.setBackgroundResource(R.drawable.slp_te_shape_bg_collect_normal);
        } else {
            mBtnStandardAnswer.setTextColor(getResources().getColor(R.color.slp_color_999999));
            mBtnStandardAnswer.setBackgroundResource(R.drawable.slp_te_shape_bg_collect_normal);

            mBtnTypicalFault.setTextColor(getResources().getColor((R.color.slp_color_ff6666)));
            mBtnTypicalFault.setBackgroundResource(R.drawable.slp_te_shape_bg_collect_typical_fault);
        }
    }

    @Override
    public void initCollectButtonEnable(boolean enable) {
        // Only clickability changes, so the buttons keep their current colours while disabled.
        mBtnStandardAnswer.setClickable(enable);
        mBtnTypicalFault.setClickable(enable);
    }

    @Override
    public void initTotal(int total, int curIndex) {

    }

    @Override
    public void changeIndex(int curIndex, int total) {

    }

    @Override
    public void completeMark() {
        // Finishes whatever activity getViewActivity returns.
        getViewActivity().finish();
    }

    @Override
    public void changeScore(float score) {
        // Only logs the formatted score; no view shows the total here.
        LogUtil.d(TAG, "changeScore " + CommonBiz.getScoreFormat(score) + "分");
    }

    /**
     * 获取当前所有评分标准centent的对象
     */
    @Override
    public SparseArray<WeakReference<IScoreStandardOperate>> getScoreStandardOperates() {
        // References are weak, so callers must expect entries whose referent has been cleared.
        return mScorePagerAdapter.getScoreStandardOperates();
    }

    @Override
    public void showMarkStudentList(List<QuestionEleanMarkInfo> complete,
                                    List<QuestionEleanMarkInfo> uncomplete,
                                    boolean completed, Map<String, String> users,
                                    long position,
                                    final int questionIndexFromAll) {
        // With no students in either list the title is cleared and no popup is shown.
        if (EmptyUtil.isEmpty(complete) && EmptyUtil.isEmpty(uncomplete)) {
            mTvTitle.setText("");
            return;
        }
        if (mMarkStudentPw == null) {
            mMarkStudentPw = new MarkStudentsPopupView(getViewActivity());
            // A picked student is mapped to an adapter index by the presenter. Moving the question
            // pager there fires onPageSelected, and with it switchQuestion, before the popup
            // closes.
            mMarkStudentPw.setOnItemClickListener((v, item) -> {
                String currentUserId = String.valueOf(item.getUser_id());
                int index = mPresenter.getAdapterIndexOnClickStudentListOfTitle(currentUserId);
                mVpQuestion.setCurrentItem(index);
                mMarkStudentPw.dismiss();
            });
        }
        mMarkStudentPw.setData(complete, uncomplete, completed, users, position, mPaperInfo);
        mMarkStudentPw.showAsDropDown(getTitlebar(), mTvTitle, new MarkStudentsPopupView.ReverseCallBack() {
            @Override
            public void onReverseEnd(View anchor, boolean completed) {
                //判断点击view是否是TextView
                if (null != anchor && anchor instanceof TextView) {
                    if (completed) {
                        mTvTitle.setText(getString(R.string.slp_te_splice_mark_question_index, questionIndexFromAll + 1));
                        switchTitleRightDrawable(true);
                    } else {
                        mPresenter.dismissStudentListPopupWindow();
                    }
                }
            }
        });
    }

    @Override
    public void revertTitle(boolean isResetCard, String userId) {
        // Without a card reset the title shows the presenter's name for the user, or "unknown" for
        // null. With a reset it is cleared and filled by CommonBiz.displayUserName. Either way the
        // arrow points down.
        if (!isResetCard) {
            String nikeName = mPresenter.getRandomMarkStudentIndex(userId);
            if(nikeName == null){
                nikeName = "unknown";
            }
            mTvTitle.setText(nikeName);
        } else {
            mTvTitle.setText("");
            CommonBiz.displayUserName(getViewActivity(), userId, mTvTitle);
        }
        switchTitleRightDrawable(false);
    }

    @Override
    public void confirmToMarkQuestion(final String qid, final String userId) {
        CompleteMarkTipDialog dialog = new CompleteMarkTipDialog(getViewActivity(), new CompleteMarkTipDialog.CompleteMarkListener() {
            @Override
            public void onOk() {
                // 批阅qid,userId对应的题目
                mVpQuestion.setCurrentItem(mPresenter.getPosition(qid, userId));
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    @Override
    public void confirmToMarkQuestion() {
        // The button texts and message are set after show(); ok hands completion to the presenter.
        CommonConfirmDialog dialog = new CommonConfirmDialog(this, new CommonConfirmDialog.CommonConfirmListener() {
            @Override
            public void onOk() {
                mPresenter.completeMark();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
        dialog.setOkButtonText(getString(R.string.slp_te_mark_confirm_btn_ok));
        dialog.setCancelButtonText(getString(R.string.slp_te_mark_confirm_btn_cancel));
        dialog.setMessage(R.string.slp_te_mark_confirm_mesg);
    }

    @Override
    public String getRandomMarkStudentName(int currentPos) {
        // Positions are zero-based, so position 0 formats the name with 1.
        return getResources().getString(R.string.slp_te_mark_student_random_name,(currentPos + 1));
    }

    /**
     * 评分标准项分数变化时通知presenter
     */
    @Override
    public void onScoreStandardItemChange(float score, MarkRemarkSubItem remarkSubItem) {
        // Neither the score nor the sub item is passed on; the presenter is only told that a
        // change happened.
        mPresenter.scoreChange();
    }

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            LogUtil.e(TAG, "onCheckedChanged isChecked="+isChecked);
            mQuestionPagerAdapter.setQuestionBodyShow(!isChecked);
        }
    };

    /**
     * Title and comment button are matched by object identity, and the two collect buttons by id,
     * with their tag string as the collect type.
     */
    private OnGlobalRepeatClickListener clickListener = new OnGlobalRepeatClickListener() {
        @Override
        public void onNormalClick(View v) {
            if(v == mTvTitle) {
                mPresenter.clickTitle();
            } else if (v.getId() == R.id.btn_standard_answer || v.getId() == R.id.btn_typical_fault) {
                mPresenter.clickCollect((String) v.getTag());
            } else if (v == mBtnComment){
                mPresenter.addOrEditComment();
            }
        }
    };

    private ViewPager.OnPageChangeListener mQuestionPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Log.d(TAG, "onPageScrolled position = " + position);
        }

        @Override
        public void onPageSelected(int position) {
            LogUtil.d(TAG, "question onPageSelected position=" + position);
            // Posts the same event that onPause sends before switching, so the same handling runs
            // when the page changes.
            EventBus.postEvent("mark_activity_on_pause");
            switchQuestion(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        EventBus.postEvent("mark_activity_on_pause");
    }

    @Override
    public void onNetChanged(boolean isConnected) {
        // Stores the flag first, because showOrHideDialog and the dialog's dismiss listener both
        // read it.
        mIsConnectNet = isConnected;
        showOrHideDialog();
    }
}
