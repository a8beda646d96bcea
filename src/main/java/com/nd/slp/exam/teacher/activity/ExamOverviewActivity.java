/*
 * Shows a teacher the overview of one exam paper: title, end time, read-report count, a question
 * answer-sheet grid, and a bottom button that drives marking and report creation. onCreate asks
 * the presenter to load data, and the presenter answers through the IExamOverviewView callbacks.
 * initComponent binds the views that updateReadOverCount, showMarkBtn and the banner methods later
 * use, so the presenter must call it before them. Presenter calls to showMarkBtn keep
 * markBtnStatus up to date, and the bottom-button handler reads it to pick an action. EventBus
 * events registered in onCreate and removed in onDestroy pass marking and submission changes to
 * the presenter.
 */
package com.nd.slp.exam.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.hy.android.ele.exam.media.utils.FastClickUtil;
import com.nd.sdp.slp.datastore.cache.ServiceConfigsSwitchesCache;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.exam.teacher.biz.ExamDataBiz;
import com.nd.slp.exam.teacher.biz.IntentHelp;
import com.nd.slp.exam.teacher.constant.EMarkMode;
import com.nd.slp.exam.teacher.constant.EPaperMarkBtnType;
import com.nd.slp.exam.teacher.constant.EPaperMarkType;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCategoryInfo;
import com.nd.slp.exam.teacher.intf.OnGlobalRepeatClickListener;
import com.nd.slp.exam.teacher.presenter.ExamOverviewPresenter;
import com.nd.slp.exam.teacher.presenter.viewintf.IExamOverviewView;
import com.nd.sdp.slp.sdk.teacer.util.NetWorkUtil;
import com.nd.slp.exam.teacher.utils.ShareUtils;
import com.nd.slp.exam.teacher.widget.AnswerSheetResultView;
import com.nd.slp.exam.teacher.widget.ReportClassPopWindow;
import com.nd.sdp.slp.sdk.teacer.widget.CommonConfirmDialog;
import com.nd.slp.exam.teacher.widget.loopview.LoopView;
import com.nd.slp.exam.teacher.widget.toast.ToastManager;
import com.nd.slp.teacher.exam.R;
import com.nd.smartcan.commons.util.helper.DateUtil;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 描述：考试概览页面View
 */

public class ExamOverviewActivity extends BasePActivity<IExamOverviewView, ExamOverviewPresenter> implements IExamOverviewView {
    private TextView mExamTitle; //测试标题
    private TextView mExamTimeEnd;//结束时间
    private TextView mReportRead; //已阅读报告
    private TextView mBottomBtn; //底部阅卷按钮
    private AnswerSheetResultView mQuestionCardView; //答题卡
    /**
     * Last status handed to showMarkBtn, compared by identity against EPaperMarkBtnType constants
     * in the bottom-button handler; it stays null until showMarkBtn first runs.
     */
    private Enum markBtnStatus; //按钮状态
    /**
     * Request code for the publish-paper screen; onActivityResult closes this screen when that
     * screen returns RESULT_OK.
     */
    public final static int REQUEST_CODE_OPEN_PUBLISH_PAPER = 10;


    /**
     * Banner for newly submitted answers. It is toggled between INVISIBLE and VISIBLE, never GONE,
     * so its space in the layout stays reserved while it slides in and out.
     */
    private LinearLayout mSubmitNewLayout; //有新提交快捷按钮
    private TextView mSubmitNewNumber; //新提交回复数
    private ImageView refreshIv;


    /**
     * Stored by initComponent and read by initQuestionOverview to tell the answer sheet whether
     * the paper counts as marked.
     */
    private EPaperMarkType mEPaperMarkType;
    private Boolean isFirst = true; //是否是首次进入页面，刷新不算
    /**
     * Created on the first showClassInfoPop call and reused afterwards.
     */
    private ReportClassPopWindow mClassPopWindow;
    private PopupWindow mClassSelPopWindow;
    /**
     * Inflated once by showNewClassInfoPop; mClassSelPopWindow is rebuilt around it on every call.
     */
    private View loopViewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_te_activity_exam_overview);

        // false marks the first load; tapping the new-submission banner calls init again with
        // true.
        mPresenter.init(getIntent(), false);
        // Each key registered here is dispatched by mReceiver; onDestroy unregisters the receiver.
        EventBus.registerReceiver(mReceiver, "complete_mark");
        EventBus.registerReceiver(mReceiver, "commit_mark");
        EventBus.registerReceiver(mReceiver, "student_submit_exam");
        EventBus.registerReceiver(mReceiver, "student_submit_exam");
        EventBus.registerReceiver(mReceiver, "commit_mark_up");
    }

    @Override
    protected ExamOverviewPresenter createPresenter() {
        return new ExamOverviewPresenter();
    }

    @Override
    public void showClassInfoPop(List<String> classInfoList) {
        // Built only on the first call, so the class list and listener from that call stay in use,
        // and lists passed later are ignored.
        if (mClassPopWindow == null) {
            mClassPopWindow = new ReportClassPopWindow(this, classInfoList);
            mClassPopWindow.setSelectListener(new ReportClassPopWindow.ISelectListener() {
                @Override
                public void onSelect(String classId) {
                    mPresenter.openExamReport(classId);
                }
            });
        }
        // Anchored under the share button (right button 2) in the title bar.
        mClassPopWindow.show(getRightButton2());
    }

    @Override
    public void showNewClassInfoPop(final List<String> classIds, final List<String> classNames) {
        // Does nothing unless both lists exist and have equal size, because the wheel index chosen
        // in classNames is used directly as an index into classIds. For example, names [A, B] with
        // ids [x, y] and index 1 selected opens the report for y.
        if (classIds != null && classNames != null && classIds.size() == classNames.size()) {
            if (loopViewLayout == null)
            {
                // The layout and its listeners are built once, so their lambdas keep the classIds,
                // names and LoopView from the first call.
                loopViewLayout = getLayoutInflater().inflate(R.layout.slp_te_popup_view_class_select, null);
                final LoopView loopView = (LoopView) loopViewLayout.findViewById(R.id.lv_class_sel);
                loopView.setNotLoop();
                loopView.setItems(classNames);

                loopViewLayout.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                    if (mClassSelPopWindow != null) {
                        mClassSelPopWindow.dismiss();
                    }
                });
                loopViewLayout.findViewById(R.id.tv_ok).setOnClickListener(v -> {
                    // On OK, the report for the selected class opens first, then the popup closes.
                    mPresenter.openExamReport(classIds.get(loopView.getSelectedItem()));
                    if (mClassSelPopWindow != null) {
                        mClassSelPopWindow.dismiss();
                    }
                });
            }

            // A fresh full-screen, focusable popup with a translucent background is created on
            // each call, reusing the cached layout.
            mClassSelPopWindow = new PopupWindow(loopViewLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mClassSelPopWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.slp_student_exam_color_99333333)));
            mClassSelPopWindow.setFocusable(true);
            mClassSelPopWindow.setOutsideTouchable(true);
            mClassSelPopWindow.update();

            // The class wheel sits in the bottom slp_overview_popupview_height pixels of the
            // full-screen layout. A touch above that area dismisses the popup and is consumed;
            // other touches return false so the wheel and buttons still receive them. For example,
            // with a view height of 1920 and a panel of 600, a touch at y below 1320 dismisses.
            loopViewLayout.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    float i = event.getY();
                    float height = getResources().getDimension(R.dimen.slp_overview_popupview_height);
                    if (i < (double) v.getHeight() - height && mClassSelPopWindow != null) {
                        mClassSelPopWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            // mQuestionCardView only supplies the window token; Gravity.BOTTOM with zero offsets
            // pins the popup to the bottom of the window.
            mClassSelPopWindow.showAtLocation(mQuestionCardView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onRightButton2Click() {
        // Sharing silently does nothing when no paper is cached in ExamDataBiz.
        PaperInfo paperInfo = ExamDataBiz.instance().getPaperInfo();
        if (paperInfo == null) {
            return;
        }
        // Papers opened from the paper bank are shared for teachers and include the test type;
        // other papers are shared for students.
        if (mPresenter.isPaperBank()) {
            ShareUtils.sharePaperForTeacher(this, paperInfo.getTitle(), paperInfo.getPaper_id(), paperInfo.getTest_type());
        } else {
            ShareUtils.sharePaperForStudent(this, paperInfo.getTitle(), paperInfo.getPaper_id());
        }
    }

    @Override
    public void updateReadOverCount(PaperInfo paperInfo) {
        // The label is visible only when at least one paper has been marked. Its text with the
        // count is set only when the mark mode is not random, so random mode keeps whatever text
        // the label already has. For example, a mark_count of 3 is inserted into the
        // slp_exam_brackets format after the read-report label.
        if (paperInfo.getMark_count() > 0) {
            mReportRead.setVisibility(View.VISIBLE);
            if (!EMarkMode.random.toString().equals(paperInfo.getMark_mode())) {
                String reportReadTxt = getString(R.string.slp_te_exam_report_read) + getString(R.string.slp_exam_brackets, String.valueOf(paperInfo.getMark_count()));
                mReportRead.setText(reportReadTxt);
            }
        } else {
            mReportRead.setVisibility(View.GONE);
        }
    }

    @Override
    public Enum getMarkBtnStatus() {
        return markBtnStatus;
    }

    @Override
    public void initComponent(PaperInfo paperInfo, EPaperMarkType ePaperMarkType) {
        mEPaperMarkType = ePaperMarkType;

        // region 初始化控件
        mBottomBtn = ((TextView) findViewById(R.id.publish_paper));
        // Made visible up front; a later showMarkBtn call may hide it again.
        mBottomBtn.setVisibility(View.VISIBLE);

        //对于试卷库需要特殊处理
        if (mPresenter.isPaperBank()) {
            //题库中初始化
            setTitleText(R.string.slp_te_exam_overview_paper_bank_title);

            // In paper-bank mode there is no student list button, and the bottom button publishes
            // the paper instead of starting marking.
            hideRightButton();
            mBottomBtn.setText(getString(R.string.slp_exam_tea_publish_paper));
            mBottomBtn.setOnClickListener(view -> {
                Intent intent = PublishPaperSelectStuActivity.getIntent(ExamOverviewActivity.this, paperInfo.getPaper_id(), paperInfo.getTitle(), paperInfo.getTest_type());
                // The result arrives in onActivityResult under REQUEST_CODE_OPEN_PUBLISH_PAPER.
                startActivityForResult(intent, REQUEST_CODE_OPEN_PUBLISH_PAPER);
            });
        } else {
            setTitleText(R.string.slp_te_exam_overview_title);

            //按班阅卷且有参考学生，或按题阅卷且班级ID与当前用户ID不同时，显示学生列表按钮
            if ((mPresenter.getMarkMode().equals("fixed")
                    && mPresenter.getPaperInfo().getJoining_count() > 0) || (mPresenter.getMarkMode().equals("question")
                    && !mPresenter.getPaperInfo().getClass_id().equals(UserInfoBiz.getInstance().getUid()))) {
                // The button shows in fixed mode when at least one student joined, or in question
                // mode when the paper's class id differs from the current user id. showMarkBtn
                // hides the bottom button under the same question-mode test.
                showRightTextButton(getString(R.string.slp_exam_tea_student_list));
            }

            mBottomBtn.setOnClickListener(view -> {
                // Dispatch on the status last set by showMarkBtn. MARKED creates the report,
                // REPORT_CREATING only warns, and every other status, null included, goes down the
                // marking path. REPORT_CREATED never gets here because showMarkBtn disables the
                // button.
                if (markBtnStatus == EPaperMarkBtnType.MARKED) {
                    mPresenter.createReport();
                } else if (markBtnStatus == EPaperMarkBtnType.REPORT_CREATING) {
                    Toast.makeText(this, R.string.slp_te_overview_create_report_cannot_check, Toast.LENGTH_SHORT).show();
                } else {
                    if (markBtnStatus == EPaperMarkBtnType.START) {
                        // The label switches to continue as soon as marking is requested, even if
                        // the switch dialog below then blocks entry.
                        mBottomBtn.setText(getString(R.string.slp_te_overview_continue_mark));
                    }

                    // A non-empty turn-off message from the cached service switches blocks marking
                    // and is shown to the teacher instead.
                    String message=ServiceConfigsSwitchesCache.getMarkTurnOffMessage();
                    if (!TextUtils.isEmpty(message)){
                        SlpAlertDialog alertDialog = new SlpAlertDialog.Builder(this)
                                .setMessage(message)
                                .setPositiveButton(R.string.slp_exam_dialog_button_known, null)
                                .create();
                        alertDialog.show();
                    }else{
                        // true is passed only when the button is in the SUBMIT state.
                        mPresenter.gotoMark(markBtnStatus == EPaperMarkBtnType.SUBMIT);
                    }
                }
            });
        }

        //试卷库中的非个人试卷，或者单元测试、模拟考、训练类型的试卷显示分享按钮
        if ((mPresenter.isPaperBank() && (!mPresenter.isPersonalPaperBank()))
                || TextUtils.equals("UNITTEST", mPresenter.getTestType())
                || TextUtils.equals("SIMULATIONTEST", mPresenter.getTestType())
                || TextUtils.equals("DAILYTEST", mPresenter.getTestType())) {
            showRightTextButton2(getString(R.string.slp_exam_teacher_share));
            Drawable titleBarIcon = getResources().getDrawable(R.drawable.slp_exam_share_white);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first.
            titleBarIcon.setBounds(0, 0, titleBarIcon.getMinimumWidth(), titleBarIcon.getMinimumHeight());
            getRightButton2().setCompoundDrawables(titleBarIcon, null, null, null);
        }

        mExamTitle = (TextView) findViewById(R.id.exam_title);
        mExamTimeEnd = (TextView) findViewById(R.id.exam_time_end);
        mReportRead = (TextView) findViewById(R.id.report_read);
        // The read-report label and the new-submission banner share one listener, which branches
        // on view identity.
        mReportRead.setOnClickListener(onGlobalRepeatClickListener);

        mSubmitNewLayout = (LinearLayout) findViewById(R.id.exam_submit_new_layout);
        // Hidden until the presenter reports new submissions through onSubmitNew.
        mSubmitNewLayout.setVisibility(View.INVISIBLE);
        mSubmitNewLayout.setOnClickListener(onGlobalRepeatClickListener);

        refreshIv = (ImageView) findViewById(R.id.iv_submit_refresh);
        mSubmitNewNumber = (TextView) findViewById(R.id.exam_submit_new_number);

        mQuestionCardView = (AnswerSheetResultView) findViewById(R.id.gridview_question_card);

        //显示试卷标题
        mExamTitle.setText(paperInfo.getTitle());

        updateReadOverCount(paperInfo);

        // UNITTEST papers hide the end time. Other papers show it as month-day hour:minute inside
        // slp_te_exam_time_end, or show empty text when there is no end date.
        if (paperInfo.getTest_type().equals("UNITTEST")) {
            //隐藏结束时间
            mExamTimeEnd.setVisibility(View.GONE);
        } else {
            //显示结束时间
            Date endDate = paperInfo.getEnd_date();
            String endTimeShow = endDate == null ? "" : getString(R.string.slp_te_exam_time_end, DateUtil.getDateFormatString(endDate, "MM-dd HH:mm"));
            mExamTimeEnd.setText(endTimeShow);
        }
        // endregion

    }

    /**
     * Maps bus keys to presenter refreshes; commit_mark_up closes the screen instead of refreshing
     * it.
     */
    private EventReceiver<Object> mReceiver = new EventReceiver<Object>() {
        @Override
        public void onEvent(String key, Object data) {
            if ("complete_mark".equals(key)) {//阅卷完毕，弹窗关掉后
                mPresenter.onCompleteMark();
            } else if ("commit_mark".equals(key)) { //提交批阅成功后，刷新界面
                mPresenter.onCommitMark();
            } else if ("student_submit_exam".equals(key)) { //学生提交，刷新界面
                mPresenter.onNewSubmit(data);
            } else if ("commit_mark_up".equals(key)) {//提交批阅成功后，回到上一层
                ExamOverviewActivity.this.finish();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful publish closes this overview so the user is back in the paper bank.
        if (REQUEST_CODE_OPEN_PUBLISH_PAPER == requestCode && Activity.RESULT_OK == resultCode) {
            //如果发布成功，需要关闭当前界面，回到题库
            finish();
        }
    }

    private final OnGlobalRepeatClickListener onGlobalRepeatClickListener = new OnGlobalRepeatClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v == mReportRead) {
                // The report opens only when the presenter says it is available; otherwise a toast
                // explains why it can't be shown.
                if (mPresenter.getReportAvailable()) {
                    mPresenter.openExamReport();
                } else {
                    // 报告不可查看
                    ToastManager.getInstance().showToast(getApplicationContext(), R.string.slp_te_report_cant_show_tip);
                }
            } else if (v == mSubmitNewLayout) {
                // Reloads all data with the refresh flag set, but only when checkNetWork reports a
                // connection.
                if (NetWorkUtil.checkNetWork(true)) {
                    mPresenter.init(getIntent(), true);
                }
            }
        }
    };


    @Override
    public void onSubmitNew(final int submitCount) {
        // clearAnimation lets a repeated call restart the slide. The banner moves in from one full
        // parent width to the right over 1000 ms, and the count text is filled in and the banner
        // shown when the animation starts.
        if (mSubmitNewLayout != null) {
            mSubmitNewLayout.clearAnimation();
            Animation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
            translateAnimation.setDuration(1000);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    mSubmitNewNumber.setText(String.format(ExamOverviewActivity.this.getResources().getString(R.string.slp_te_exam_submit_new_number), submitCount));
                    mSubmitNewLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mSubmitNewLayout.startAnimation(translateAnimation);
        }
    }


    @Override
    public void startSubmitNewRefresh() {
        if (refreshIv != null) {
            // The refresh icon rotates until endSubmitNewRefresh clears its animation.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slp_te_refresh_rotate);
            refreshIv.startAnimation(animation);
        }
    }

    @Override
    public void endSubmitNewRefresh() {
        // Slides the banner from its place to one parent width to the right over 500 ms. The
        // icon's rotation stops as the slide begins, and the banner becomes INVISIBLE once the
        // slide ends.
        if (mSubmitNewLayout != null && refreshIv != null) {
            Animation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1,
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
            translateAnimation.setDuration(500);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    refreshIv.clearAnimation();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mSubmitNewLayout.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mSubmitNewLayout.startAnimation(translateAnimation);
        }
    }


    @Override
    public void updatePaperTitle(String title) {
        // A null or empty title keeps the current title.
        if (!TextUtils.isEmpty(title)) {
            mExamTitle.setText(title);
        }
    }

    @Override
    public void initQuestionOverview(List<QuestionCategoryInfo> questionCategoryInfos,
                                     List<QuestionCategoryInfo> questionSubcategoryInfos,
                                     HashMap<String, QuestionCardInfo> mQuestionCardInfoHashMap) {
        //初始化答题卡
        Map<Integer, List<String>> bigMap = new ConcurrentHashMap<>();
        bigMap.put(1, Collections.singletonList("Submit"));
        bigMap.put(2, Collections.singletonList("Marking"));
        bigMap.put(4, Collections.singletonList("Marked"));
        mQuestionCardView.setCategoryAppendString(getResources().getString(R.string.slp_te_asr_append_string));

        Map<Integer, Integer> bgMapping = new LinkedHashMap<>();
        bgMapping.put(1, R.drawable.slp_te_mark_item_oval_default);
        bgMapping.put(2, R.drawable.slp_te_mark_item_marking);
        bgMapping.put(4, R.drawable.slp_te_mark_item_oval_done);
        mQuestionCardView.setBgMapping(bgMapping);

        Map<Integer, Integer> textMapping = new LinkedHashMap<>();
        textMapping.put(1, getResources().getColor(R.color.slp_color_666666));
        textMapping.put(2, getResources().getColor(R.color.slp_color_666666));
        textMapping.put(4, Color.WHITE);
        mQuestionCardView.setTextColorMapping(textMapping);

        // Margins are given in dp and converted to pixels by multiplying by display density; for
        // example, at density 3.0 the right margin of 23 dp becomes 69 px, with the cast dropping
        // any fraction.
        mQuestionCardView.setTextMarginRight((int) (getResources().getDisplayMetrics().density * 23));
        mQuestionCardView.setTextMarginLeft((int) (getResources().getDisplayMetrics().density * 5));
        mQuestionCardView.setTextMarginTop((int) (getResources().getDisplayMetrics().density * 5));
        mQuestionCardView.setIntervalBottom((int) (getResources().getDisplayMetrics().density * 31));

        mQuestionCardView.setItemScale(1f);
        // The marked flag comes from the mark type stored by initComponent, which must therefore
        // run before this method.
        mQuestionCardView.setData(questionCategoryInfos, questionSubcategoryInfos, bigMap, mQuestionCardInfoHashMap, mEPaperMarkType == EPaperMarkType.MARKED, "FROM_EXAM_OVERVIEW");
        mQuestionCardView.setOnItemClickWithExtDataListener((v, categoryIndex, categoryItemIndex, questionCardInfo) -> {
            // A rapid repeated tap is ignored, then the same turn-off switch used by the bottom
            // button can block opening the question.
            if (FastClickUtil.isFastDoubleClick()) {
                //快速连续点击时不响应
                return;
            }

            String turnOffMsg = ServiceConfigsSwitchesCache.getMarkTurnOffMessage();
            if (!TextUtils.isEmpty(turnOffMsg)){
                SlpAlertDialog alertDialog = new SlpAlertDialog.Builder(this)
                        .setMessage(turnOffMsg)
                        .setPositiveButton(R.string.slp_exam_dialog_button_known, null)
                        .create();
                alertDialog.show();
                return;
            }

            mPresenter.gotoQuestion(questionCardInfo);
        });
    }


    @Override
    public void showMarkBtn(boolean isShow, Enum markBtnStatus) {
        // The status is stored even when the button ends up hidden, so getMarkBtnStatus and the
        // click handler always see the latest value.
        this.markBtnStatus = markBtnStatus;

        //按题阅卷且班级ID与当前用户ID不同时隐藏底部的按钮
        boolean bHide = mPresenter.getMarkMode().equals("question")
                && !mPresenter.getPaperInfo().getClass_id().equals(UserInfoBiz.getInstance().getUid());

        // The button shows only when the presenter asks for it and the paper is not question-mode
        // for a class id other than the user's id. A status outside the listed constants leaves
        // the button visible with its previous text.
        if (isShow && !bHide) {
            mBottomBtn.setVisibility(View.VISIBLE);
            if (EPaperMarkBtnType.START == markBtnStatus) {
                mBottomBtn.setEnabled(true);
                mBottomBtn.setText(getString(R.string.slp_te_overview_start_mark));
            } else if (EPaperMarkBtnType.CONTINUE == markBtnStatus) {
                mBottomBtn.setEnabled(true);
                mBottomBtn.setText(getString(R.string.slp_te_overview_continue_mark));
            } else if (EPaperMarkBtnType.SUBMIT == markBtnStatus) {
                mBottomBtn.setEnabled(true);
                mBottomBtn.setText(getString(R.string.slp_te_overview_submit_mark));
            } else if (EPaperMarkBtnType.MARKED == markBtnStatus) {
                mBottomBtn.setEnabled(true);
                mBottomBtn.setText(getString(R.string.slp_te_overview_create_report));
            } else if (EPaperMarkBtnType.REPORT_CREATING == markBtnStatus) {
                mBottomBtn.setEnabled(true);
                mBottomBtn.setText(getString(R.string.slp_te_overview_create_report_in_progress));
            } else if (EPaperMarkBtnType.REPORT_CREATED == markBtnStatus) {
                // The only disabled state, so once the report exists the click handler can no
                // longer run.
                mBottomBtn.setEnabled(false);
                mBottomBtn.setText(getString(R.string.slp_te_overview_create_report_finish));
            }
        } else {
            mBottomBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRightButtonClick() {
        String mExamId = mPresenter.getmExamId();
        String mClassId = mPresenter.getmClassId();
        // The student list opens only when the presenter holds both a non-empty exam id and a
        // non-empty class id; otherwise the tap is ignored.
        if (!TextUtils.isEmpty(mExamId) && !TextUtils.isEmpty(mClassId)) {
            IntentHelp.toExamStudentListActivity(this, mExamId, mClassId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate so bus events stop reaching this
        // finished activity and its presenter.
        EventBus.unregisterReceiver(mReceiver);
    }

    @Override
    public void confirmToMarkQuestion() {
        final CommonConfirmDialog dialog = new CommonConfirmDialog(this, new CommonConfirmDialog.CommonConfirmListener() {
            @Override
            public void onOk() {
                // Only OK calls completeMark; cancel just closes the dialog.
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
    public void onCreateReportFinish(boolean result) {
        Log.d(TAG, "createReportResult:" + result);

        // On success the presenter reloads with the refresh flag so the button can reflect the new
        // report state; on failure only an error toast is shown.
        if (result) {
            mPresenter.refreshData(true);
            showToast(R.string.slp_te_overview_create_report_success);
        } else {
            showToast(R.string.slp_te_overview_create_report_error);
        }
    }

    @Override
    public void onCompleteMarkingFinish() {
        // Completing marking closes the overview.
        finish();
    }

    /**
     * Nothing is updated here; the read-report click asks the presenter for report availability at
     * tap time instead.
     */
    @Override
    public void showReportStatus(boolean reportAvailable) {
    }

}
