/*
 * Lets a user compose an answer to a question. The activity reads the question id, subject,
 * period, an optional existing answer and an optional question detail from its intent, wires the
 * views, and delegates checking, upload and commit to FaqCenterAnswerPresenter through checkData,
 * retryUpload and commitAnswer. Selections come back through onActivityResult: results under codes
 * 10 and 11 go to the presenter's addPhotoImage, knowledge points under 13, recommended resources
 * under 109 through ResourceSelectCallback, and the answer-steps values under 14; each is pushed
 * into the presenter before the views are redrawn. Chosen knowledge points live in
 * selectedKnowledge and chosen resources in mapRes, and both are shared by the views, the
 * presenter and the steps screen. A voice note is recorded and played through AudioRecoderUtils,
 * with mIsAudio, mIsAudioPlay and mFileAudioPath tracking its state, while the public getters
 * expose images, audio and question types.
 */
package com.nd.slp.faq.teacher;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.sdp.ele.android.video.common.util.ToastUtil;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindngActivity;
import com.nd.sdp.slp.sdk.view.FlowLayout;
import com.nd.slp.faq.FaqSelectKnowledgeActivity;
import com.nd.slp.faq.R;
import com.nd.slp.faq.knowledge.SimpleKnowledgeData;
import com.nd.slp.faq.teacher.adapter.TeacherQuesitonPicAdapter;
import com.nd.slp.faq.teacher.biz.CommonBiz;
import com.nd.slp.faq.teacher.biz.IntentHelp;
import com.nd.slp.faq.teacher.entity.AttachInfo;
import com.nd.slp.faq.teacher.entity.FaqCenterAnswerInfo;
import com.nd.slp.faq.teacher.entity.KnowledgeTagInfo;
import com.nd.slp.faq.teacher.entity.ResourcePackageBaseInfo;
import com.nd.slp.faq.teacher.net.response.FaqCenterQuestionDetailResponse;
import com.nd.slp.faq.teacher.net.response.PartnerQuestionTagEntity;
import com.nd.slp.faq.teacher.presenter.FaqCenterAnswerPresenter;
import com.nd.slp.faq.teacher.vm.FaqCenterAnswerViewModel;
import com.nd.slp.faq.teacher.widget.ConfirmDialog;
import com.nd.slp.faq.teacher.widget.PhotoPickerView;
import com.nd.slp.faq.util.AudioRecoderUtils;
import com.nd.slp.faq.widget.dialog.ConfirmNoCancerDialog;
import com.nd.slp.exam.teacher.widget.nodeview.TreeNode;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Description : 提问答疑界面
 */
public class FaqCenterAnswerActivity extends BaseDatabindngActivity<FaqCenterAnswerViewModel, FaqCenterAnswerActivity, FaqCenterAnswerPresenter> {

    /**
     * Extra keys read from a result under request code 14: the quality flag, the resource
     * id-to-title map and the question type list.
     */
    public static final String RESULT_IS_QUALITY = "is_quality";
    public static final String RESULT_MAP_RES = "map_res";
    public static final String RESULT_MAP_QUESTION_TYPES = "question_types";

    /**
     * Knowledge points chosen for the answer. The same list object is handed to the presenter, and
     * only its first entry is passed on to the answer-steps screen.
     */
    private final List<SimpleKnowledgeData> selectedKnowledge = new ArrayList<>();
    /**
     * Tree returned by the knowledge selector under code 13 and passed back to it the next time it
     * is opened.
     */
    private TreeNode rootNode;
    private String course; // 学科
    private String eduPeriod;
    private PhotoPickerView mPhotoPickerView;
    private FaqCenterAnswerInfo mAnswerInfo;
    private FaqCenterQuestionDetailResponse mFaqCenterQuestionDetailResponse; // 学生提问详情
    /**
     * Set only by a code 14 result that also carries a resource map, and null until then.
     */
    private List<String> mQuestionTypeList; // 答案类型选择

    /**
     * Result extra that holds the picker's selection as JSON, read under request code 109.
     */
    private final static String ARG_SELECT_RESOURCE = "select_resources";
    private LinearLayout mLlResource;
    private PopupWindow mPopupWindow;
    /**
     * Recommended resources, keyed by id with the title as the value. Values must be Strings
     * because updateResourceItemsLayout casts them, and the picker button refuses to open once the
     * map holds three entries.
     */
    private Map<String, Object> mapRes = new HashMap<>();
    private AudioRecoderUtils mAudioRecoderUtils;
    /**
     * True from the tap that starts recording until the recorder's onStop callback;
     * goToAnswerSteps refuses to continue while it is set.
     */
    private boolean mIsAudio; //是否录制
    /**
     * Flipped by each tap on the play row, and reset to false by the StopAudio callback and by
     * deletion.
     */
    private boolean mIsAudioPlay; //是否播放
    private ImageView mAudioButton;
    private LinearLayout mSlpFaqAudioPlayLl;
    private TextView mSlpFaqAudioDelete;
    private LinearLayout mSlpFaqAudioLl;
    private TextView mSlpFaqTvTime;
    private LinearLayout mSlpFaqLlAudioAll;
    private ImageView mSlpFaqAudioPlayint;
    /**
     * Path of the latest recording. Null means there is no voice note, and getAudio then returns
     * null.
     */
    private String mFileAudioPath;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setTitleText(getString(R.string.slp_faq_center_title_answer));
        Intent intent = getIntent();
        String selectedQuestionId = intent.getStringExtra("KEY_FAQ_CENTER_QUESTION_ID");
        course = intent.getStringExtra("course");
        eduPeriod = intent.getStringExtra("edu_period");
        // Both extras are optional. When the answer info is present, the code below hides the
        // adding controls and disables resource editing.
        if (intent.hasExtra("KEY_FAQ_CENTER_ANSWER_INFO")) {
            mAnswerInfo = (FaqCenterAnswerInfo) intent.getSerializableExtra("KEY_FAQ_CENTER_ANSWER_INFO");
        }
        if (intent.hasExtra("KEY_FAQ_CENTER_QUESITON_DETAIL")) {
            mFaqCenterQuestionDetailResponse = (FaqCenterQuestionDetailResponse) intent.getSerializableExtra("KEY_FAQ_CENTER_QUESITON_DETAIL");
        }

        // Seeds mapRes from the answer's recommended resources, so two resources give two
        // id-to-title entries and two rows. updateResourceItemsLayout looks its container up
        // itself, so this call works before mLlResource is assigned further down.
        if (mAnswerInfo != null && mAnswerInfo.getRecomendResources() != null && mAnswerInfo.getRecomendResources().size() > 0) {
            if (mapRes == null) {
                mapRes = new HashMap<>();
            }
            for (ResourcePackageBaseInfo resource : mAnswerInfo.getRecomendResources()) {
                mapRes.put(resource.getId(), resource.getTitle());
            }
            updateResourceItemsLayout();
        }
        mPhotoPickerView = (PhotoPickerView) findViewById(R.id.ppv_answer);

        mAudioButton = (ImageView) findViewById(R.id.slp_faq_teacher_audio_btn); // 录音
        mSlpFaqLlAudioAll = (LinearLayout) findViewById(R.id.slp_faq_ll_audio_all);
        mSlpFaqAudioLl = (LinearLayout) findViewById(R.id.slp_faq_audio_ll); // 录音分条
        mSlpFaqAudioPlayLl = (LinearLayout) findViewById(R.id.slp_faq_audio_play_ll);
        mSlpFaqTvTime = (TextView) findViewById(R.id.slp_faq_tv_time);
        mSlpFaqAudioDelete = (TextView) findViewById(R.id.slp_faq_audio_delete);
        mSlpFaqAudioPlayint = (ImageView) findViewById(R.id.slp_faq_audio_playing);


        // 打开答疑步骤
        showRightTextButton2(getString(R.string.slp_faq_teacher_open_answer));

        ViewGroup plusKnowledgeViewGroup = (ViewGroup) findViewById(R.id.faq_tea_plus_knowledge_btn);
        plusKnowledgeViewGroup.setOnClickListener(v -> {
            // Uses request code 13. The current tree and selection are passed so the selector
            // opens with them, and its result replaces selectedKnowledge in onActivityResult.
            startActivityForResult(FaqSelectKnowledgeActivity.getIntent(this, course, eduPeriod, rootNode, selectedKnowledge), 13);
        });

        RelativeLayout commitRelativeLayout = (RelativeLayout) findViewById(R.id.slp_faq_post_teacher_answer);
        commitRelativeLayout.setOnClickListener(v -> mPresenter.checkData(mAnswerInfo));

        TextView postOrTextView = (TextView)findViewById(R.id.slp_faq_tv_post_or_steps);
        // With answer info the button shows the submit label; without it, the label points to the
        // answer steps.
        postOrTextView.setText(mAnswerInfo != null ? getString(R.string.slp_faq_answer_submit) : getString(R.string.slp_faq_question_type_goto_stpes));

        TextView answerKnowledgeTextView = (TextView) findViewById(R.id.answer_plus_knowledge_tips);

        // 添加tips
        RelativeLayout answerTipsLayout = (RelativeLayout) findViewById(R.id.slp_faq_answer_rl_tips);
        // An existing answer hides the knowledge adder, its tips, the tips header and the whole
        // audio section. Otherwise only the knowledge adder and its tips are set visible, and the
        // others keep their layout visibility.
        if (mAnswerInfo != null) {
            plusKnowledgeViewGroup.setVisibility(View.GONE);
            answerKnowledgeTextView.setVisibility(View.GONE);
            answerTipsLayout.setVisibility(View.GONE);
            mSlpFaqLlAudioAll.setVisibility(View.GONE);
        } else {
            plusKnowledgeViewGroup.setVisibility(View.VISIBLE);
            answerKnowledgeTextView.setVisibility(View.VISIBLE);
        }
        // Runs after mAnswerInfo and the question detail are read, because it seeds the knowledge
        // list from the tags of both.
        setSelectedKnowledge(mAnswerInfo);

        ViewGroup knowledgeLayoutViewGroup = (ViewGroup) findViewById(R.id.answer_knowledge_root_layout);
        // The knowledge section is shown only to users who match the TEACHER role.
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")){
            knowledgeLayoutViewGroup.setVisibility(View.VISIBLE);
        } else {
            knowledgeLayoutViewGroup.setVisibility(View.GONE);

        }

        CheckBox checkBox = (CheckBox) findViewById(R.id.slp_faq_center_answer_ck_yes);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.setIsQuality(isChecked);
            }
        });

        View answerTipsIcon = findViewById(R.id.slp_faq_answer_tips_doubt);
        answerTipsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAnswerTipsDialog();
            }
        });

        mPresenter.init(selectedQuestionId, mAnswerInfo);

        LinearLayout resourceLayout = (LinearLayout) findViewById(R.id.faq_tea_plus_resource_btn);
        // Adding resources is disabled when an existing answer was passed in.
        resourceLayout.setEnabled(mAnswerInfo == null);
        resourceLayout.setOnClickListener(v -> {

            // Three resources is the cap, which matches select_max=3 in the picker URI below.
            if (mapRes != null && mapRes.size() >= 3) {
                ToastUtil.showShort(R.string.slp_faq_recommend_question_resource);
                return;
            }
            // Joins the selected ids with commas so the picker can preselect them. Ids a and b
            // build "a,b,", and the trailing comma is cut to give "a,b"; an empty map gives an
            // empty string.
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, Object> entry : mapRes.entrySet()) {
                builder.append(entry.getKey());
                builder.append(",");
            }
            String s = "";
            String substring = builder.toString();
            // strip the trailing comma
            if(!TextUtils.isEmpty(substring) && substring.length() > 0) {
                s = substring.substring(0, substring.length() - 1);
            }
            String resUrl = SlpComponent.RES_CENTER.getComponentUri() + "/res_select_recommend?teach_course_code=%1$s&select_ids=%2$s&from=from_faq_add_resource&select_max=3";
            // %1$s takes the course code and %2$s takes the joined ids.
            String uri = String.format(resUrl, course, s);
            PageUri page = new PageUri(uri);
            // The callback's request code 109 routes the picker's result to onActivityResult.
            AppFactory.instance().goPageForResult(page, new ResourceSelectCallback(this));
        });

        mLlResource = (LinearLayout) findViewById(R.id.slp_faq_answer_ll_resource);
        // Asks for the recording and storage permissions before the recorder is created.
        checkPermission();
        mAudioRecoderUtils = new AudioRecoderUtils();
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
            }

            // Runs when recording stops. It shows the play row with the recorded length, hides the
            // record button, and deletes the previous file so only the latest recording stays on
            // disk.
            @Override
            public void onStop(String filePath) {
                mIsAudio = false;
                mSlpFaqAudioLl.setVisibility(View.VISIBLE);
                mAudioButton.setVisibility(View.GONE);
                mSlpFaqTvTime.setText(mAudioRecoderUtils.getMinutes());
                if (!TextUtils.isEmpty(mFileAudioPath)) {
                    File file = new File(mFileAudioPath);
                    file.delete();
                }
                mFileAudioPath = filePath;
            }

            @Override
            public void StopAudio() {
                mIsAudioPlay = false;
                Glide.with(FaqCenterAnswerActivity.this).load(R.drawable.icon_slp_faq_audio_play).into(mSlpFaqAudioPlayint);
            }

            @Override
            public void playIngAudio(int currentPosition) {

            }
        });

        mAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap starts recording and shows the pause icon. The second tap stops
                // it, and onStop then clears mIsAudio and swaps the controls.
                if (mIsAudio) {
                    mAudioRecoderUtils.stopRecord();
                } else {
                    mIsAudio = true;
                    mAudioRecoderUtils.startRecord();
                    mAudioButton.setImageResource(R.drawable.icon_slp_faq_audio_pause);
                }
            }
        }); // 录音按钮

        mSlpFaqAudioPlayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nothing is playing, the tap shows the animated GIF and plays the stored
                // file; when playing, it restores the static icon and resets the player. The flag
                // is flipped after either branch.
                if (!mIsAudioPlay) {
                    Glide.with(FaqCenterAnswerActivity.this).load(R.drawable.slp_faq_audio_playing_bg).asGif().into(mSlpFaqAudioPlayint);
                    mAudioRecoderUtils.playAudio(null,mFileAudioPath);
                } else {
                    Glide.with(FaqCenterAnswerActivity.this).load(R.drawable.icon_slp_faq_audio_play).into(mSlpFaqAudioPlayint);
                    mAudioRecoderUtils.resetAudio();
                }
                mIsAudioPlay = !mIsAudioPlay;
            }
        }); //播放语音

        mSlpFaqAudioDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets both flags, brings back the record button with its start icon, and clears
                // the path so getAudio returns null.
                mIsAudio = false;
                mIsAudioPlay = false;
                mSlpFaqAudioLl.setVisibility(View.GONE);
                mAudioButton.setImageResource(R.drawable.icon_slp_faq_audio_start);
                mAudioButton.setVisibility(View.VISIBLE);
                mSlpFaqTvTime.setText(mAudioRecoderUtils.getMinutes());
                mAudioRecoderUtils.resetAudio();
                mFileAudioPath = null;
            }
        }); // 删除语音
    }

    @Override
    protected void onBackButtonClick() {
        // Stops any recording and playback before the screen is left.
        if (mAudioRecoderUtils != null){
            mIsAudio = false;
            mIsAudioPlay = false;
            mAudioRecoderUtils.stopRecord();
            mAudioRecoderUtils.stopAudio();
        }
        super.onBackButtonClick();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mAudioRecoderUtils != null){
            mIsAudio = false;
            mIsAudioPlay = false;
            mAudioRecoderUtils.stopRecord();
            mAudioRecoderUtils.stopAudio();
        }
        finish();
    }

    /**
     * Blocked while recording. Otherwise it passes the answer state and the first selected
     * knowledge point's code and name to the steps screen, so selectedKnowledge needs at least one
     * entry.
     */
    public void goToAnswerSteps() {
        if(mIsAudio) {
            ToastUtil.showShort(R.string.slp_faq_question_pleacse_audio_stop);
            return;
        }
        IntentHelp.toFaqCenterAnswerSteps(this,
                mAnswerInfo,
                course,
                eduPeriod,
                mFaqCenterQuestionDetailResponse,
                mPresenter.getIsQuality(),
                mapRes, selectedKnowledge.get(0).getCode(), selectedKnowledge.get(0).getName() );
    }

    private void checkPermission(){
        // Runtime permissions exist only from Android 6.0 (M). Both permissions are requested
        // together under code 200 as soon as either one is missing, so the loop stops at the first
        // miss.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (int i = 0; i < mPermissionList.length; i++) {
                if (ContextCompat.checkSelfPermission(this, mPermissionList[i]) !=   PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,mPermissionList,200);
                    break;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // On any denied permission, opens this app's system settings page, again under code 200.
        // Returning from it with RESULT_OK runs checkPermission again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (requestCode==200) {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 200);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_faq_activity_faq_center_answer;
    }


    @Override
    protected void onRightButton2Click() {
        super.onRightButton2Click();
        showStudentAnswerInfo();
    }

    private void showStudentAnswerInfo(){
        // The popup and its content are built only on first use. Later calls reuse the same view,
        // so it keeps showing the question details present at that first call.
        if (mPopupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.slp_faq_teacher_answer_info_popup, null);
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View viewbg = view.findViewById(R.id.slp_faq_teacher_answer_view_bg);
            viewbg.setOnClickListener(v -> {
                mPopupWindow.dismiss();
            });
            View ivClose = view.findViewById(R.id.slp_faq_teacher_answer_iv_close);
            ivClose.setOnClickListener(v -> {
                mPopupWindow.dismiss();
            });

            if (mFaqCenterQuestionDetailResponse != null) {
                ImageView userAvator = (ImageView) view.findViewById(R.id.slp_faq_teacher_answer_iv_user);
                String avatar = null;
                // The asker id must parse as a long. A non-numeric id is caught and leaves avatar
                // null, and loadImage is then called with a null URL and the default avatar
                // drawable.
                try {
                    if (mFaqCenterQuestionDetailResponse.getAsk_user_id() != null) {
                        avatar = CommonBiz.getRealAvatarUrl(Long.parseLong(mFaqCenterQuestionDetailResponse.getAsk_user_id()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BindingAdapterUtil.loadImage(userAvator.getContext(), userAvator, avatar, R.drawable.slp_avatar_default_small, true);

                TextView tvName = (TextView) view.findViewById(R.id.slp_faq_teacher_answer_tv_name);
                // When show status is false, the asker's name is replaced by the hidden-name
                // string and the school and grade are hidden.
                if (mFaqCenterQuestionDetailResponse.isShowStatus()) {
                    tvName.setText(mFaqCenterQuestionDetailResponse.getAsk_user_name() != null ? mFaqCenterQuestionDetailResponse.getAsk_user_name() : "");
                } else {
                    tvName.setText(getResources().getString(R.string.slp_faq_faq_hide_name));
                }

                TextView tvSchool = (TextView) view.findViewById(R.id.slp_faq_teacher_answer_tv_school);
                tvSchool.setVisibility(mFaqCenterQuestionDetailResponse.isShowStatus() ? View.VISIBLE : View.GONE);
                tvSchool.setText(mFaqCenterQuestionDetailResponse.getSchool_name() != null ? mFaqCenterQuestionDetailResponse.getSchool_name() : "");

                TextView tvTime = (TextView) view.findViewById(R.id.slp_faq_teacher_answer_tv_time);
                tvTime.setText(mFaqCenterQuestionDetailResponse.getCreateDateStr());

                TextView tvGrade = (TextView) view.findViewById(R.id.slp_faq_teacher_answer_tv_grade);
                tvGrade.setVisibility(mFaqCenterQuestionDetailResponse.isShowStatus() ? View.VISIBLE : View.GONE);
                // The grade code is turned into its display name through the GRADE code table.
                tvGrade.setText(SlpDataStoreFactory.getItemName(CodeTable.GRADE, mFaqCenterQuestionDetailResponse.getGrade()));

                TextView tvTitle = (TextView) view.findViewById(R.id.slp_faq_teacher_answer_tv_title);
                tvTitle.setText(mFaqCenterQuestionDetailResponse.getTitle() != null ? mFaqCenterQuestionDetailResponse.getTitle() : "");

                TextView tvContent = (TextView) view.findViewById(R.id.slp_faq_teacher_answer_tv_content);
                tvContent.setText(mFaqCenterQuestionDetailResponse.getContent() != null ? mFaqCenterQuestionDetailResponse.getContent() : "");

                RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.slp_faq_teacher_answer_recyclear);
                // Attachments scroll horizontally in a single row.
                LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);

                TeacherQuesitonPicAdapter teacherQuestionnaireAdapter = new TeacherQuesitonPicAdapter(this, mFaqCenterQuestionDetailResponse.getAttachments());
                recyclerView.setAdapter(teacherQuestionnaireAdapter);
            }
        }
        // Repeated taps toggle the popup, which is placed at the top-left of the decor view and
        // fills the window.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            // 指定弹窗位置
            View rootView = getWindow().getDecorView();
            mPopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @Override
    protected FaqCenterAnswerPresenter createPresenter() {
        return new FaqCenterAnswerPresenter();
    }

    private void setSelectedKnowledge(FaqCenterAnswerInfo mAnswerInfo) {
        // Clearing first keeps repeated calls from duplicating entries. The callback adds the
        // answer's tags and then the question's tags, keeping only codes that have a name in the
        // map; a code found in both lists is added twice.
        selectedKnowledge.clear();
        KnowledgeCache.getCodeNameMap(course, eduPeriod, "2011", true, codeNameMap -> {
            if (mAnswerInfo != null && !CollectionUtils.isEmpty(mAnswerInfo.getTags())) {
                for (KnowledgeTagInfo tag : mAnswerInfo.getTags()) {
                    String name = null;
                    if (codeNameMap != null)
                        name = codeNameMap.get(tag.getKnowledge_code());
                    if (!TextUtils.isEmpty(name)) {
                        selectedKnowledge.add(new SimpleKnowledgeData(tag.getKnowledge_code(), name, "core_concept"));
                    }
                }
            }
            if (mFaqCenterQuestionDetailResponse != null && mFaqCenterQuestionDetailResponse.getQuestion_tags() != null) {
                for (PartnerQuestionTagEntity tag : mFaqCenterQuestionDetailResponse.getQuestion_tags()) {
                    String name = null;
                    if (codeNameMap != null)
                        name = codeNameMap.get(tag.getKnowledge_code());
                    if (!TextUtils.isEmpty(name)) {
                        selectedKnowledge.add(new SimpleKnowledgeData(tag.getKnowledge_code(), name, "core_concept"));
                    }
                }
            }
            // The chips are redrawn only when something was found, so an empty result leaves the
            // layout as it was.
            if (selectedKnowledge.size() > 0)
                updateKnowledgeItemsLayout();
        });
        // The presenter receives this same list object, so entries the callback adds afterwards
        // are in that list too.
        mPresenter.setKnowledge(selectedKnowledge);
    }

    /**
     * 获取知识点名称
     */
    private void initKnowledge() {
        // Writes the looked-up name into each question tag whose code has an entry. Tags with
        // empty or unknown codes keep their current name.
        KnowledgeCache.getCodeNameMap(course, eduPeriod, "2011", true, codeNameMap -> {
            if (mFaqCenterQuestionDetailResponse != null && mFaqCenterQuestionDetailResponse.getQuestion_tags() != null) {
                for (PartnerQuestionTagEntity tag : mFaqCenterQuestionDetailResponse.getQuestion_tags()) {
                    if (!TextUtils.isEmpty(tag.getKnowledge_code()) && codeNameMap.get(tag.getKnowledge_code()) != null) {
                        tag.setName(codeNameMap.get(tag.getKnowledge_code()));
                    }
                }
            }
        });
    }

    public List<AttachInfo> getImages() {
        // Returns null before the picker view is found.
        if (mPhotoPickerView == null)
            return null;
        return mPhotoPickerView.getImagePathList();
    }

    public List<String> getQuestionTypes() {
        return mQuestionTypeList == null ? null : mQuestionTypeList;
    }

    public AttachInfo getAudio() {
        // Only the local file path is set on the AttachInfo.
        if (TextUtils.isEmpty(mFileAudioPath)){
            return null;
        }
//  处理录音
        AttachInfo attachInfo = new AttachInfo();
        attachInfo.setUrl(mFileAudioPath);
        return attachInfo;
    }

    public void addCurrentImageFromCamera() {
        mPhotoPickerView.addCurrentImageFromCamera();
    }

    public void addImages(List<AttachInfo> images, boolean clear) {
        mPhotoPickerView.addImages(images, clear);
    }

    public void showRetryDialog(String msg) {
        // OK asks the presenter to retry the upload; cancel does nothing.
        ConfirmDialog dialog = new ConfirmDialog(FaqCenterAnswerActivity.this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onCancel(int btnIndex) {
            }

            @Override
            public void onOk(int btnIndex) {
                mPresenter.retryUpload();
            }
        });
        dialog.setMessage(msg);
        dialog.show();
    }

    public void showPostCofirmDialog() {
        // OK commits the answer; cancel leaves the screen unchanged.
        ConfirmDialog dialog = new ConfirmDialog(FaqCenterAnswerActivity.this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onCancel(int btnIndex) {
            }

            @Override
            public void onOk(int btnIndex) {
                mPresenter.commitAnswer();
            }
        });
        dialog.setMessage(R.string.slp_faq_post_answer_confirm);
        dialog.show();
    }

    /**
     * Returns the question detail read from the intent extra, not an answer object.
     */
    public FaqCenterQuestionDetailResponse getAnswerInfo() {
        return mFaqCenterQuestionDetailResponse;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results under 10 and 11 go to the presenter only on RESULT_OK.
        if (10 == requestCode || 11 == requestCode) {
            if (RESULT_OK == resultCode) {
                mPresenter.addPhotoImage(requestCode, resultCode, data);
            }
        } else if (13 == requestCode) {
            if (RESULT_OK == resultCode) {
                // A code 13 result replaces the whole selection, updates the presenter and redraws
                // the chips. The selected_knowledge extra must be present, since addAll needs a
                // non-null list.
                rootNode = (TreeNode) data.getSerializableExtra("root_node");
                selectedKnowledge.clear();
                ArrayList<SimpleKnowledgeData> nodes = data.getParcelableArrayListExtra("selected_knowledge");
                selectedKnowledge.addAll(nodes);
                mPresenter.setKnowledge(selectedKnowledge);
                updateKnowledgeItemsLayout();
            }
        } else if (109 == requestCode) {
            // A code 109 result replaces mapRes with the parsed JSON whatever the result code. If
            // parsing throws IOException, the old map and rows stay.
            try {
                if (data != null && data.getStringExtra(ARG_SELECT_RESOURCE) != null) {
                    String res = data.getStringExtra(ARG_SELECT_RESOURCE);
                    mapRes = JsonUtils.json2map(res);
                    mPresenter.setRecommendRes(mapRes);
                    updateResourceItemsLayout();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else if (resultCode == RESULT_OK && requestCode == 200) {
            // Back from the settings page with RESULT_OK, so the permissions are checked again.
            checkPermission();

        }
        else if(RESULT_OK == resultCode && 14 == requestCode){
//                  需要判断下当前数据

            if (data != null ) {
                mPresenter.setIsQuality(data.getBooleanExtra(RESULT_IS_QUALITY, false));
                if (data.getSerializableExtra(RESULT_MAP_RES) != null) {
                    mapRes = (Map<String, Object>)data.getSerializableExtra(RESULT_MAP_RES);
                    mPresenter.setRecommendRes(mapRes);
                    mQuestionTypeList = (List<String>)data.getSerializableExtra(RESULT_MAP_QUESTION_TYPES);
                }

            }
            mPresenter.commitAnswer();
        }
        // The base class receives every result after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void updateKnowledgeItemsLayout(){
        FlowLayout itemsLayout = (FlowLayout)findViewById(R.id.answer_knowledge_items_layout);
        // Rebuilds every chip from selectedKnowledge, one per entry, so removed entries disappear.
        itemsLayout.removeAllViews();
        for (SimpleKnowledgeData data : selectedKnowledge) {
            itemsLayout.addView(generateKnowledgeFlag(data.getName()));
        }
    }

    private ViewGroup generateKnowledgeFlag(String name){
        ViewGroup parent = (ViewGroup)getLayoutInflater().inflate(R.layout.slp_faq_answer_knowledge_item,null);
        TextView view = (TextView)parent.findViewById(R.id.answer_knowledge_item_name);
        view.setText(name);
        return parent;
    }

    public void updateResourceItemsLayout(){
        // Looks the container up again on each call, so this runs even before onCreateImpl assigns
        // mLlResource. Rows follow the map's iteration order, which need not be insertion order.
        mLlResource = (LinearLayout)findViewById(R.id.slp_faq_answer_ll_resource);
        mLlResource.removeAllViews();
        for (Map.Entry<String, Object> entry : mapRes.entrySet()) {
            mLlResource.addView(generateResource(entry.getKey(), (String)entry.getValue()));
        }
    }

    private ViewGroup generateResource(String id, String value){
        ViewGroup parent = (ViewGroup)getLayoutInflater().inflate(R.layout.slp_faq_answer_resource_item, null);
        TextView textView = (TextView)parent.findViewById(R.id.answer_resource_item_name);
        textView.setText(value);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a row opens the resource preview for its id, with both origin and type
                // set to faq_recommend.
                String resUrl = SlpComponent.RES_CENTER.getComponentUri() + "/res_preview?res_id=%1$s&res_origin=%2$s&res_type=%3$s";
                String origin = "faq_recommend";
                String res_type = "faq_recommend";
                String url = String.format(resUrl, id, origin, res_type);
                AppFactory.instance().getIApfPage().goPage(FaqCenterAnswerActivity.this, url);
            }
        });
        ImageView imageView = (ImageView)parent.findViewById(R.id.answer_resource_item_delete);
        // Deleting is disabled when an existing answer was passed in.
        imageView.setEnabled(mAnswerInfo == null);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the first entry whose title equals this row's title, so only one of two
                // resources with the same title goes. The removal through the map is followed at
                // once by break, so the iterator is not advanced after the change.
                for (Iterator<Map.Entry<String, Object>> it = mapRes.entrySet().iterator(); it.hasNext();){
                    Map.Entry<String, Object> item = it.next();
                    if (TextUtils.equals((CharSequence) item.getValue(), value)){
                        mapRes.remove(item.getKey());
                        mPresenter.setRecommendRes(mapRes);
                        break;
                    }
                }
                // The rows are rebuilt even when no entry matched.
                updateResourceItemsLayout();
            }
        });
        return parent;
    }

    public void showAnswerTipsDialog() {
        ConfirmNoCancerDialog dialog = new ConfirmNoCancerDialog(this, new ConfirmNoCancerDialog.IConfirmListener() {
            @Override
            public void onOk(int btnIndex) {
            }
        });
        dialog.setMessage(getString(R.string.slp_faq_answer_tips_content));
        // Showing a dialog on a finishing activity can fail with a window token error, so the
        // dialog is skipped in that case.
        if (!isFinishing())
            dialog.show();
    }
}
