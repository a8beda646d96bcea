/*
 * Shows one guidance teacher's profile, identified by the id in the launch intent, and offers
 * messaging, favoriting, micro-course, booking-history and online-guidance actions. onCreate reads
 * the id and resources, binds views, then loadData builds a TeacherDetailPresenter that calls back
 * through the ITeacherDetailView methods (updateInfo, updateOnlineTime, updateAnswerQuestionCount,
 * showNetworkError, onEmpty) to fill the screen. Starting online guidance launches
 * StartAftApkActivity for a result. When that result says the other app is absent, the download
 * link is fetched with RxJava, cached in mDownloadUrl and offered in a dialog. The hasAnotherApp
 * flag and the progress overlay's visibility are shared by onClick, onActivityResult and onResume,
 * and onDestroy releases the Rx subscriptions.
 */
package com.nd.slp.student.ot;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SdkRequestService;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.bean.DownloadTemplateBean;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.slp.student.baselibrary.StartAftApkActivity;
import com.nd.slp.student.baselibrary.utils.GlideCircleTransform;
import com.nd.slp.student.baselibrary.utils.PicassoCircleTransform;
import com.nd.slp.student.ot.model.TeacherDetailModel;
import com.nd.slp.student.ot.presenter.TeacherDetailPresenter;
import com.nd.slp.student.ot.view.FlowLayout;
import com.nd.slp.student.ot.view.ITeacherDetailView;
import com.nd.android.slp.doubleteacher.MasterSubscribeActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.content.CsManager;
import com.squareup.picasso.Picasso;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorThrowable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 导学老师详情页面
 */
public class TeacherDetailActivity extends TitleActivity implements ITeacherDetailView{

    private static final String TAG = "TeacherDetailActivity";

    /**
     * Request code for the StartAftApkActivity launch; onActivityResult acts only on results that
     * carry this value.
     */
    public static final int REQUEST_CODE = 99;

    /**
     * Extra key under which getIntent stores the teacher id and initData reads it back, so both
     * sides must use this constant.
     */
    public static final String KEY_TEACHER_ID = "user_id";

    /**
     * Teacher id from the intent; when it is null or empty, loadData shows the empty view instead
     * of making a request.
     */
    private String mTId;

    /**
     * Latest model passed to updateInfo; it stays null until the first successful load, so the
     * send-message handler falls back to an empty name.
     */
    private TeacherDetailModel mTeacherModel;

    private TeacherDetailPresenter mPresenter;


    private ImageView mIvRight;
    private TextView mBtnOnlineGuide;
    private TextView mAnswerQuestionTotal;

    private ImageView mIvAvatar;
    private TextView mTvNameStatus;
    private TextView mTvTeachYears;
    private TextView mTvGuideTimes;
    private TextView mTvGuideEvaluate;
    private TextView mTvSchoolArea;
    private TextView mTvSchoolName;
    private TextView mTvProfessionalTitle;
    private TextView mTvTeachGrade;
    private TextView mTvTeachCourse;
    private TextView mTvHonoraryTitle;
    private TextView mTvMicroCourseCount;
    private TextView mTvOnlineTime;
    private FrameLayout mProgressLayout;

    private View mLlProfessionalTitle;
    private View mDivProfessional;
    private View mLlHonoraryTitle;
    private View mDivHonorary;

    private FlowLayout mFlKnowledge;

    private Resources mRes;
    private int mEmptyTvColor;
    private String mNotData;
    private String mTeachYeasStr;
    private GlideCircleTransform mGlideCircleTransform;

    /**
     * Background colors for knowledge tags; initData replaces this with a shuffled fixed-size
     * list, so colors vary between screen instances but keep one order within an instance.
     */
    private List<Integer> fixFlagColorList = new ArrayList<Integer>();

    /**
     * Cached download href; null or empty means prepareDownloadUrl must run before the download
     * dialog is shown.
     */
    private String mDownloadUrl;
    /**
     * Holds the download-link subscription so onDestroy can cancel it and its callbacks never
     * touch views after the activity is destroyed.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Set from the StartAftApkActivity result; true means no download prompt is needed, and
     * onResume then hides the progress overlay.
     */
    private boolean hasAnotherApp;

    public TeacherDetailActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds the launch intent; the id goes under KEY_TEACHER_ID so initData can read it.
     */
    public static Intent getIntent(Context cxt, String teacherId){
        Intent intent = new Intent(cxt, TeacherDetailActivity.class);
        intent.putExtra(KEY_TEACHER_ID, teacherId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        setErrorClickListener((v) -> loadData());

        // initData must run before initView and loadData, because both read mTId, mRes and
        // mNotData.
        initData();
        initView();
        loadData();
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "onResume ");
        super.onResume();
        // After a launch the overlay shown in onClick may still be visible; it is cleared here
        // only when hasAnotherApp is true, and otherwise onActivityResult or the download
        // callbacks hide it.
        if (hasAnotherApp && mProgressLayout.getVisibility() == View.VISIBLE) {
            mProgressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one state per call: no network shows the error view and a missing id shows the empty
     * view. Otherwise it hides the state views and creates a fresh presenter for each attempt
     * before requesting data.
     */
    private void loadData() {
        if (!SlpNetworkManager.isNetwrokEnable(this)) {
            showErrorView();
        } else if (TextUtils.isEmpty(mTId)) {
            showEmptyView();
        } else {
            hideStateViews();
            mPresenter = new TeacherDetailPresenter(this, mTId);
            mPresenter.loadData();
        }
    }

    private void initData(){
        mTId = getIntent().getStringExtra(KEY_TEACHER_ID);
        Log.i(TAG, "initData mTId = " + mTId);
        mRes = getResources();
        mEmptyTvColor = mRes.getColor(R.color.slp_ot_teacher_group_text_grey);
        mGlideCircleTransform = new GlideCircleTransform(this);
        mNotData = mRes.getString(R.string.null_data);
        // Fifteen ARGB ints used as tag backgrounds; with the index taken modulo 15, the sixteenth
        // tag (index 15) reuses the first shuffled color.
        Integer [] array = new Integer[]{
                -1331056,
                -1460245,
                -337316,
                -5582855,
                -5710698,
                -8388652,
                -2829100,
                -16724737,
                -3407617,
                -7412242,
                -3289676,
                -1134866,
                -1133388,
                -2396013,
                -2180985};
        // Arrays.asList gives a fixed-size list backed by the array, which still allows
        // Collections.shuffle because shuffling only swaps elements.
        fixFlagColorList = Arrays.asList(array);
        Collections.shuffle(fixFlagColorList);

        // Pattern that updateInfo later fills through MessageFormat with the teacher's years.
        mTeachYeasStr = mRes.getString(R.string.teach_years);
    }

    private void initView() {
        setTitleText(R.string.teacher_detail);

        mIvRight = getRightImageView();
        // The favorite icon starts as not-favorited and unclickable; updateInfo makes it clickable
        // once a model arrives, so onClick cannot reach collectMaster before data exists.
        mIvRight.setImageResource(R.mipmap.online_teacher_not_favorite);
        mIvRight.setOnClickListener(this);
        mIvRight.setClickable(false);

        mBtnOnlineGuide = (TextView) findView(R.id.tv_online_guide);
        mBtnOnlineGuide.setOnClickListener(this);
        TextView btnSendMessage = (TextView) findView(R.id.tv_send_message);
        btnSendMessage.setOnClickListener((v) -> {
            // 发私信
            if (!SlpNetworkManager.isNetwrokEnable(getApplicationContext())) {
                Toast.makeText(getApplicationContext(), com.nd.sdp.slp.sdk.view.R.string.network_invalid,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // Without a loaded model the chat page gets an empty name, while the id always comes
            // from mTId.
            String name = "";
            if (mTeacherModel != null) {
                name = mTeacherModel.getRealName();
            }
            // MessageFormat puts the teacher id in {0} and the name in {1}; for example, id 123
            // and name "T" give ...chat?id=123&type=1&name=T.
            final String cmp = MessageFormat.format(
                    "cmp://com.nd.social.im/chat?id={0}&type=1&name={1}", mTId,
                    name);
            AppFactory.instance().goPage(this, cmp);
        });

        mIvAvatar = (ImageView) findView(R.id.iv_avatar);
        mTvNameStatus = (TextView) findView(R.id.tv_name_status);
        mTvTeachYears = (TextView) findView(R.id.tv_teach_years);
        mTvGuideTimes = (TextView) findView(R.id.tv_guide_times);
        mTvGuideEvaluate = (TextView) findView(R.id.tv_guide_evaluate);
        mTvSchoolArea = (TextView) findView(R.id.tv_school_area);
        mTvSchoolName = (TextView) findView(R.id.tv_school_name);
        mLlProfessionalTitle = findView(R.id.ll_professional_title);
        mTvProfessionalTitle = (TextView) findView(R.id.tv_professional_title);
        mDivProfessional = findView(R.id.div_line_professional_title);
        mTvTeachGrade = (TextView) findView(R.id.tv_teach_grade);
        mTvTeachCourse = (TextView) findView(R.id.tv_teach_course);
        mLlHonoraryTitle = findView(R.id.ll_honorary_titles);
        mTvHonoraryTitle = (TextView) findView(R.id.tv_honorary_titles);
        mDivHonorary = findView(R.id.div_line_honorary_title);
        View llCourseCount = findView(R.id.ll_micro_course_count);
        mTvMicroCourseCount = (TextView) findView(R.id.tv_micro_course_count);
        mFlKnowledge = (FlowLayout) findView(R.id.fl_knowledge);
        mTvOnlineTime = (TextView) findView(R.id.tv_online_time);
        mProgressLayout = (FrameLayout) findView(R.id.progress_layout);
        // The overlay stays hidden until the online-guide button is tapped.
        mProgressLayout.setVisibility(View.GONE);

        llCourseCount.setOnClickListener(this);
        // 历史预约
        findViewById(R.id.ot_teacher_detail_online_time).setOnClickListener(this);
        mAnswerQuestionTotal = (TextView) findView(R.id.tv_faq_answer_question_total);

        // 高中学段，不能使用知识点功能，也不能点击在线导学。
        UserInfo userInfo = UserInfoBiz.getInstance().getUserInfo();
        if (UserInfoStudentUtil.isSeniorPeriod(userInfo)) {
            mFlKnowledge.setVisibility(View.GONE);
            mBtnOnlineGuide.setClickable(false);
            mBtnOnlineGuide.setEnabled(false);
        }
        // Error-view retry: shows the content first, then loadData picks the resulting state
        // again.
        setErrorClickListener(v -> {
            showContentView();
            loadData();
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int setViewId = v.getId();
        if (setViewId == R.id.tv_online_guide) {
            // The overlay is shown before launching, so it covers the wait for the result;
            // onActivityResult, onResume or the download callbacks hide it.
            mProgressLayout.setVisibility(View.VISIBLE);
            startActivityForResult(StartAftApkActivity.getIntent(this, mTId), REQUEST_CODE);
        } else if (setViewId == R.id.ll_micro_course_count) {
            startActivity(TeacherMicroCourseResActivity.getIntent(this, mTId));
        } else if (setViewId == mIvRight.getId()){
            mPresenter.collectMaster();
        } else if (setViewId == R.id.ot_teacher_detail_online_time) {
            UserInfo userInfo = UserInfoBiz.getInstance().getUserInfo();
            // Senior-period students get a toast instead of the booking history, which matches the
            // restriction set in initView.
            if (UserInfoStudentUtil.isSeniorPeriod(userInfo)) {
                Toast.makeText(getApplicationContext(), R.string.slp_double_teacher_subscribe_history_disabled,
                        Toast.LENGTH_SHORT).show();
            } else {
                startActivity(MasterSubscribeActivity.getIntent(this, mTId));
            }
        }
    }

    /**
     * 准备下载链接
     */
    @MainThread
    private void prepareDownloadUrl() {
        // Requests the "AFT_APPDOWNLOAD" templates on the IO scheduler and handles them on the
        // main thread, because every callback touches views.
        Observable<List<DownloadTemplateBean>> observableBean = RequestClient.buildService(
                getApplicationContext(), SdkRequestService.class)
                .getTemplates("AFT_APPDOWNLOAD");
        Subscription subscription = observableBean
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DownloadTemplateBean>>() {
                    @Override
                    public void onCompleted() {
                        // Runs only when onNext did not throw; it hides the overlay and shows the
                        // dialog with the cached link.
                        mProgressLayout.setVisibility(View.GONE);
                        TeacherDetailActivity.this.showDownloadDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears any partial value so the next guidance attempt fetches again
                        // instead of reusing a bad link.
                        mDownloadUrl = null;
                        mProgressLayout.setVisibility(View.GONE);
                        Toast.makeText(TeacherDetailActivity.this, R.string.slp_ot_download_aft_error, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(List<DownloadTemplateBean> result) {
                        // Takes the href of the first bean whose id is "1aft_android_app"; a null
                        // or empty list leaves mDownloadUrl unchanged.
                        if (result != null && !result.isEmpty()) {
                            for (DownloadTemplateBean bean : result) {
                                if (bean.getId().equals("1aft_android_app")) {
                                    mDownloadUrl = bean.getHref();
                                    break;
                                }
                            }
                        }

                        if (TextUtils.isEmpty(mDownloadUrl)
                                || !mDownloadUrl.toLowerCase().startsWith("http")) {
                            throw OnErrorThrowable.from(new Throwable("Download link is not existing."));
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void showDownloadDialog() {
        // Cancel only closes the dialog. The positive button opens mDownloadUrl through an
        // ACTION_VIEW intent, so callers set the link first, as onActivityResult and onCompleted
        // do.
        new SlpAlertDialog.Builder(this)
                .setTitle(R.string.dialog_prompt_title)
                .setMessage(R.string.ot_app_not_installed)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ot_goto_download_app, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri url = Uri.parse(mDownloadUrl);
                        intent.setData(url);
                        startActivity(intent);
                    }
                })
                .create()
                .show();
    }

    @Override
    public void favorite(boolean append) {
    }

    @Override
    public void updateInfo(TeacherDetailModel info) {
        // A null argument keeps the model already shown, so the method can redraw the last data;
        // with no model or no id it returns early.
        if (info != null){
            mTeacherModel = info;
        }
        if (mTeacherModel == null || TextUtils.isEmpty(mTeacherModel.getId())){
            return;
        }
        // The id must parse as a long for the avatar lookup; 120 is passed as the requested avatar
        // size.
        String headerUrl = CsManager.getRealAvatar(Long.valueOf(mTeacherModel.getId()), null, 120);
        Picasso.with(this).load(headerUrl).fit().placeholder(R.mipmap.ic_default_teacher_avatar_for_detail).error(R.mipmap.ic_default_teacher_avatar_for_detail).transform(new PicassoCircleTransform()).into(mIvAvatar);

        int statusText = -1;
        // 0-离线，10-在线，20-导学中
        if (mTeacherModel.getMaster() != null && mTeacherModel.getMaster()) {
            switch (mTeacherModel.getGuideStatus()) {
                case 0:
                    statusText = R.string.online_teacher_offline;
                    break;
                case 10:
                    statusText = R.string.online_teacher_online;
                    break;
                case 20:
                    statusText = R.string.online_teacher_guiding;
                    break;
                default:
                    break;
            }
        }
        // For example, status 10 gives the name followed by "(" + the online text + ")".
        String status = statusText == -1 ? "" : "(" + mRes.getString(statusText) + ")";
        mTvNameStatus.setText(mTeacherModel.getRealName() + status);
        mTvTeachYears.setText(MessageFormat.format(mTeachYeasStr,
                mTeacherModel.getTeacherYear()));
        // Values are joined with "" to become strings that isValueOk handles uniformly; if a
        // getter returned a null object, the text "null" would map to the placeholder.
        mTvGuideTimes.setText(isValueOk(mTeacherModel.getGuideTimes() + ""));
        // Adding 0.5 and then truncating rounds half up for non-negative scores, so 4.5 becomes 5
        // and 4.49 becomes 4.
        mTvGuideEvaluate.setText(isValueOk((int) (mTeacherModel
                .getGuideStudentEvaluate() + 0.5) + ""));// 四舍五入
        mTvSchoolArea.setText(isValueOk(mTeacherModel.getSchoolAreaName()));
        mTvSchoolName.setText(isValueOk(mTeacherModel.getSchoolName()));
        // The title row and its divider are hidden whenever the value maps to the placeholder
        // text.
        String professionalTitleValue = isValueOk(mTeacherModel.getProfessionalTitle());
        if (mNotData.equals(professionalTitleValue)){
            mLlProfessionalTitle.setVisibility(View.GONE);
            mDivProfessional.setVisibility(View.GONE);
        }else {
            mLlProfessionalTitle.setVisibility(View.VISIBLE);
            mDivProfessional.setVisibility(View.VISIBLE);
            mTvProfessionalTitle.setText(professionalTitleValue);
        }
        mTvTeachGrade.setText(isValueOk(mTeacherModel.getTeachGrade()));
        String honoraryTitlesValue = isValueOk(mTeacherModel.getHonoraryTitles());
        if (mNotData.equals(honoraryTitlesValue)){
            mLlHonoraryTitle.setVisibility(View.GONE);
            mDivHonorary.setVisibility(View.GONE);
        }else{
            mLlHonoraryTitle.setVisibility(View.VISIBLE);
            mDivHonorary.setVisibility(View.VISIBLE);
            mTvHonoraryTitle.setText(honoraryTitlesValue);
        }
        mTvTeachCourse.setText(isValueOk(mTeacherModel.getCourseName()));
        mTvMicroCourseCount
                .setText(isValueOk(mTeacherModel.getMicroCourseCount() + ""));
        // Cleared first because updateInfo can run more than once; without this, tags would pile
        // up.
        mFlKnowledge.removeAllViews();
        List<String> knowledgesName = mTeacherModel.getKnowledgesName();
        if (knowledgesName != null && !knowledgesName.isEmpty()) {
            // The index picks the tag color, so the same list order always gets the same colors
            // within this screen.
            for (int i = 0; i < knowledgesName.size(); i++) {
                mFlKnowledge
                        .addView(generateKnowledgeFlag(knowledgesName.get(i), i));
            }
        } else {
            mFlKnowledge.addView(generateEmptyTv());
        }

        // The icon follows isCollected on every update, since favorite() itself does nothing.
        if (mTeacherModel.isCollected()) {
            mIvRight.setImageResource(R.mipmap.online_teacher_favorite);
        } else {
            mIvRight.setImageResource(R.mipmap.online_teacher_not_favorite);
        }
        mIvRight.setClickable(true);

        /**
         * 导学老师和学生属于同一个学校时的处理
         */

        try {
            // The chain down to the student's school id can throw when user or student info is
            // missing, and the catch below keeps the rest of the screen drawn. For the same
            // school, guidance is disabled and the booking-history listener is replaced by a
            // toast.
            if (mTeacherModel != null && mTeacherModel.getSchoolId() != null
                    && mTeacherModel.getSchoolId().equals(UserInfoBiz.getInstance().getUserInfo().getStudent_info().getSchool_id())) {
                mBtnOnlineGuide.setText(R.string.slp_same_shchool_can_not_guide);
                mBtnOnlineGuide.setClickable(false);
                mBtnOnlineGuide.setEnabled(false);
                findViewById(R.id.ot_teacher_detail_online_time).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getApplicationContext(), R.string.slp_same_shchool_can_not_subscribe, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // Only the label is reset here; clickable state and listeners are left as they
                // are.
                mBtnOnlineGuide.setText(R.string.online_guide);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps null, empty or the literal "null" in any letter case to the placeholder; for example,
     * "NULL" becomes mNotData and "5" stays "5".
     */
    private String isValueOk(String input){
        return TextUtils.isEmpty(input) || "null".equalsIgnoreCase(input) ? mNotData : input;
    }

    @Override
    public void showNetworkError() {
        showErrorView();
    }

    @Override
    public void onEmpty() {
        showEmptyView();
    }


    @Override
    public void updateAnswerQuestionCount(int count) {
        // Joined with "" so setText gets text and not an int that it would treat as a resource id.
        mAnswerQuestionTotal.setText("" + count);
    }

    @Override
    public void updateOnlineTime(String formatOnlineTime) {
        // Empty or "null" formatted times show the placeholder.
        mTvOnlineTime.setText(isValueOk(formatOnlineTime));
    }

    /**
     * Builds a white-text tag with wrap-content size and a small bottom margin.
     */
    private TextView generateKnowledgeFlag(String value, int index){
        TextView tv = new TextView(this);
        tv.setTextColor(Color.WHITE);
        tv.setText(value);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 5);
        tv.setLayoutParams(lp);

        // Index modulo the list size keeps the lookup in range for any number of tags.
        int randColor = fixFlagColorList.get(index % fixFlagColorList.size());
        tv.setBackgroundResource(R.drawable.shape_circle_rectangle_normal);
        GradientDrawable bg = (GradientDrawable) tv.getBackground();
        // mutate() gives this view its own drawable state, so setColor does not recolor other tags
        // that share the shape resource.
        bg.mutate();
        bg.setColor(randColor);

        return tv;
    }

    /**
     * Placeholder tag shown when there are no knowledge names, drawn in the grey read in initData.
     */
    private TextView generateEmptyTv(){
        TextView tv = new TextView(this);
        tv.setTextColor(mEmptyTvColor);
        tv.setText(mNotData);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(5, 0, 0, 5);
        tv.setLayoutParams(lp);

        return tv;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy ");
        // Cancels pending download-link requests so their callbacks do not run on a destroyed
        // activity.
        if (!mCompositeSubscription.isUnsubscribed()){
            mCompositeSubscription.unsubscribe();
        }
        // 在该场景，将清理内存的方法放在onDestroy()中，不会删除磁盘部分缓存内容
        if (Util.isOnMainThread()) {
            Glide.get(this).clearMemory();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            // A cancelled result counts as the other app having launched, so no download prompt
            // appears.
            if (resultCode == Activity.RESULT_CANCELED){
                hasAnotherApp = true;
            }
            else if (data != null) {
                // Otherwise the extra decides; with an OK result but no data, the previous flag
                // value is kept.
                hasAnotherApp = data.getBooleanExtra("key_start_apk_result", false);
            }

            // When the app is absent, a cached link is reused and the overlay hidden here;
            // otherwise the link is fetched and prepareDownloadUrl hides the overlay in its
            // callbacks.
            if (!hasAnotherApp) {
                if (TextUtils.isEmpty(mDownloadUrl)) {
                    prepareDownloadUrl();
                } else {
                    mProgressLayout.setVisibility(View.GONE);
                    showDownloadDialog();
                }
            } else if (mProgressLayout.getVisibility() == View.VISIBLE){
                mProgressLayout.setVisibility(View.GONE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
