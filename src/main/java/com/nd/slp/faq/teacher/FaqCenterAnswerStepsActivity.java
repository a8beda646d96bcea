/*
 * Collects a teacher's choices for answering a question and hands them back to the calling screen
 * as an activity result. Intent extras seed the subject, period, knowledge point, quality flag and
 * any attached resources. Question-type checkboxes are built from a remote config entry, and
 * resources come from a picker page that reports back through onActivityResult. Confirming the
 * post returns the quality flag, the resource map and the chosen type names, then finishes. A
 * popup reached from the second title-bar button shows the asker's question details.
 */
package com.nd.slp.faq.teacher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nd.sdp.ele.android.video.common.util.ToastUtil;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.bean.EpidemicBean;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindngActivity;
import com.nd.slp.faq.R;
import com.nd.slp.faq.network.FaqRequestService;
import com.nd.slp.faq.teacher.adapter.TeacherQuesitonPicAdapter;
import com.nd.slp.faq.teacher.biz.CommonBiz;
import com.nd.slp.faq.teacher.entity.FaqCenterAnswerInfo;
import com.nd.slp.faq.teacher.net.response.FaqCenterQuestionDetailResponse;
import com.nd.slp.faq.teacher.presenter.FaqCenterAnswerStepsPresenter;
import com.nd.slp.faq.teacher.vm.FaqCenterAnswerViewModel;
import com.nd.slp.faq.teacher.widget.ConfirmDialog;
import com.nd.slp.faq.teacher.widget.WordWrapView;
import com.nd.slp.faq.widget.dialog.ConfirmNoCancerDialog;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaqCenterAnswerStepsActivity extends BaseDatabindngActivity<FaqCenterAnswerViewModel, FaqCenterAnswerStepsActivity, FaqCenterAnswerStepsPresenter> {
    private String course;
    private String eduPeriod;
    /**
     * Starts from the intent extra, is kept in step with the quality checkbox and is returned
     * under "is_quality" on confirm.
     */
    private boolean mIsQuality;
    private FaqCenterQuestionDetailResponse mFaqCenterQuestionDetailResponse;
    private FaqCenterAnswerInfo mAnswerInfo;
    private static final String ARG_SELECT_RESOURCE = "select_resources";
    /**
     * Maps resource id to display title. Its values are cast to String when rows are drawn. It is
     * replaced wholesale by each picker result and capped at three by the add button.
     */
    private Map<String, Object> mapRes = new HashMap<>();
    /**
     * Filled from the remote config once per showCourseQuestionType call; each entry carries only
     * a name.
     */
    private List<CommonCodeItemBean> mQuestionTypeList;
    private LinearLayout mLlResource;
    private WordWrapView mLlQuestionViewGroup;
    /**
     * Names of checked question types other than the "other" type, kept free of duplicates; they
     * form the core of the submitted type list.
     */
    private List<String> listTags = new ArrayList<>();
    private String knowledgeCode;
    private String knowledgeName;
    /**
     * Free-text box for the "other" question type; its trimmed text is added to the submitted
     * types when not empty.
     */
    private EditText mEditOther;
    /**
     * Created on first use and reused, so later openings show the content built the first time.
     */
    private PopupWindow mPopupWindow;


    /**
     * Reads the intent extras before wiring any views, because the listeners and the first
     * resource render depend on them. It then loads question types only when a course code was
     * supplied.
     */
    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setTitleText(getString(R.string.slp_faq_center_title_answer));
        getIntent().getStringExtra("KEY_FAQ_CENTER_QUESTION_ID");
        course = getIntent().getStringExtra("course");
        eduPeriod = getIntent().getStringExtra("edu_period");
        // When answer info is present, every resource row's delete button is disabled in
        // generateResource.
        if (getIntent().hasExtra("KEY_FAQ_CENTER_ANSWER_INFO")) {
            mAnswerInfo = (FaqCenterAnswerInfo) getIntent().getSerializableExtra("KEY_FAQ_CENTER_ANSWER_INFO");
        }

        if (getIntent().hasExtra("KEY_FAQ_CENTER_QUESITON_DETAIL")) {
            mFaqCenterQuestionDetailResponse = (FaqCenterQuestionDetailResponse) getIntent().getSerializableExtra("KEY_FAQ_CENTER_QUESITON_DETAIL");
        }

        if (getIntent().hasExtra("is_quality")) {
            mIsQuality = getIntent().getBooleanExtra("is_quality", false);
        }
        //资源
        if (getIntent().hasExtra("map_res")) {
            // Replaces the default empty map. If the extra holds null, mapRes becomes null, which
            // is why the render below is guarded.
            mapRes = (Map<String, Object>) getIntent().getSerializableExtra("map_res");
        }

        knowledgeCode = getIntent().getStringExtra("knowledge_code");
        knowledgeName = getIntent().getStringExtra("knowledge_name");
        showRightTextButton2(getString(R.string.slp_faq_teacher_open_answer));

        RelativeLayout relativeLayout = findViewById(R.id.slp_faq_post_teacher_answer);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPostCofirmDialog();
            }
        });

        RelativeLayout tips_layout = findViewById(R.id.slp_faq_answer_rl_tips);

        // 其他题型-添加题型
        mEditOther = findViewById(R.id.slp_faq_edit);
        CheckBox ckQuality = findViewById(R.id.slp_faq_center_answer_ck_yes);
        // The box is set before its listener is attached, so the field and the box start in
        // agreement and only user taps update mIsQuality afterwards.
        ckQuality.setChecked(mIsQuality);
        ckQuality.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsQuality = isChecked;
            }
        });

        findViewById(R.id.slp_faq_answer_tips_doubt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAnswerTipsDialog();
            }
        });


        LinearLayout root = findViewById(R.id.answer_resource_root_layout);
        // The resource section is visible only for users matching the TEACHER role and is fully
        // removed from layout otherwise.
        if(UserInfoBiz.getInstance().isMatchingRole("TEACHER")){
            root.setVisibility(View.VISIBLE);
        }else{
            root.setVisibility(View.GONE);
        }

        LinearLayout ll_tea_plus_resource_btn = (LinearLayout) findViewById(R.id.faq_tea_plus_resource_btn);
        ll_tea_plus_resource_btn.setOnClickListener((View v) -> {
            // Three resources is the limit, matching select_max=3 in the picker URL; at that size
            // a toast is shown and no page is opened.
            if (mapRes != null && mapRes.size() >= 3) {
                ToastUtil.showShort(R.string.slp_faq_recommend_question_resource);
                return;
            }
            // Joins the current ids so the picker can preselect them. For example, keys "a" and
            // "b" give "a,b," and the trailing comma is trimmed to "a,b"; an empty map leaves
            // selectIds as "".
            StringBuilder init_res_ids = new StringBuilder();
            for (Map.Entry<String, Object> entry : mapRes.entrySet()) {
                init_res_ids.append(entry.getKey());
                init_res_ids.append(",");
            }
            String selectIds="";
            if (!TextUtils.isEmpty(init_res_ids.toString()) && init_res_ids.toString().length() > 0) {
                selectIds = init_res_ids.toString().substring(0, init_res_ids.toString().length() - 1);
            }
            String comp_url = SlpComponent.RES_CENTER.getComponentUri();
            // Only the knowledge name is URI-encoded. Course, period and code go in as given, and
            // a null argument is formatted as the text "null".
            String select_url = String.format(
                    comp_url + "/res_select_recommend?teach_course_code=%1$s&" +
                            "select_ids=%2$s" + "&from=from_faq_add_resource" + "&select_max=3" + "&period=%3$s&knowledge_code=%4$s&knowledge_name=%5$s",
                    course, selectIds, eduPeriod,knowledgeCode,Uri.encode(knowledgeName));
            // Request code 109 must match the check in onActivityResult, or the picker's selection
            // is ignored.
            AppFactory.instance().goPageForResult(new PageUri(select_url), new ICallBackListener(){
                @Override
                public Activity getActivityContext() {
                    return FaqCenterAnswerStepsActivity.this;
                }

                @Override
                public int getRequestCode() {
                    return 109;
                }
            });
        });


        mLlResource = (LinearLayout) findViewById(R.id.slp_faq_answer_ll_resource);
        mLlQuestionViewGroup = (WordWrapView) findViewById(R.id.slp_faq_ll_question_type_group);

        if (mapRes != null) {
            updateResourceItemsLayout();
        }

        // Without a course code no types are fetched, so the type group stays empty and the submit
        // check can only pass through the "other" text box.
        if (course != null) {
            showCourseQuestionType();
        }
        showContentView();
    }

    /**
     * Fetches the "faqcenter_answer_type" config on the io scheduler and builds the checkboxes on
     * the main thread. The config value is a JSON object from course code to type names joined by
     * "、".
     */
    private void showCourseQuestionType() {
        mQuestionTypeList = new ArrayList<>();
        FaqRequestService client = RequestClient.buildService(FaqCenterAnswerStepsActivity.this, FaqRequestService.class);
        Observable<EpidemicBean> observable = client.getConfig("faqcenter_answer_type");
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EpidemicBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Gson gson = new Gson();
                    }

                    @Override
                    public void onNext(EpidemicBean epidemicBean) {
                        if (epidemicBean == null) {
                            return;
                        }
                        String json = epidemicBean.getValue();
                        Gson gson = new Gson();
                        // Gson parses into a plain Map, and the entry for this activity's course
                        // code is looked up.
                        Map<String, String> coursemap = gson.fromJson(json, Map.class);
                        String string = coursemap.get(course);


                        // A value such as "A、B、C" splits into three names, each becoming one
                        // checkbox.
                        ArrayList<String> data = new ArrayList<>(Arrays.asList(string.split("、")));
                        for (String s : data) {
                            CommonCodeItemBean bean = new CommonCodeItemBean();
                            bean.setName(s);
                            mQuestionTypeList.add(bean);
                        }

                        for (CommonCodeItemBean itemBean : mQuestionTypeList) {
                            View v = LayoutInflater.from(FaqCenterAnswerStepsActivity.this).inflate(R.layout.slp_faq_question_type_item, null);
                            CheckBox ck = v.findViewById(R.id.slp_faq_question_type_ck);
                            ck.setText(itemBean.getName());
                            // The name is stored as the tag, and the tag is what enters listTags.
                            ck.setTag(itemBean.getName());
                            ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    String tag = (String) buttonView.getTag();
                                    String name = buttonView.getText().toString();
                                    // The "other" type never enters listTags; it only shows or
                                    // hides the text box. Unchecking it clears the text so that
                                    // nothing typed earlier is submitted.
                                    if (name.equals(getString(R.string.slp_faq_other_type))) {
                                        if (!isChecked) {
                                            mEditOther.setText("");
                                        }
                                        mEditOther.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                                    } else {
                                        if (isChecked) {
                                            // The contains check keeps a name from being added
                                            // twice if the box reports checked again.
                                            if (!listTags.contains(tag)) {
                                                listTags.add(tag);
                                            }
                                        } else {
                                            listTags.remove(tag);
                                        }
                                    }
                                }
                            });
                            mLlQuestionViewGroup.addView(v);
                        }
                    }
                });
    }


    /**
     * Copies listTags into a new list and appends the trimmed "other" text, so the dialog's
     * callback sends the types as they were when the dialog opened.
     */
    public void showPostCofirmDialog() {
        List<String> types = new ArrayList<>(listTags);
        if (!TextUtils.isEmpty(mEditOther.getText().toString().trim())) {
            types.add(mEditOther.getText().toString().trim());
        }

        // At least one type, checked or typed, is required; otherwise a toast is shown and no
        // dialog opens.
        if (types.size() <= 0) {
            ToastUtil.showShort(R.string.slp_faq_question_type_toast_tips);
            return;
        }

        ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmListener() {
            @Override
            public void onOk(int which) {
                // The caller reads these three extras. The resource map and type list are passed
                // as Serializable, and the activity finishes right after setting RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("is_quality", mIsQuality);
                intent.putExtra("map_res", (Serializable) mapRes);
                intent.putExtra("question_types", (Serializable) types);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onCancel(int which) {

            }
        });

        dialog.setMessage(R.string.slp_faq_post_answer_confirm);
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_faq_activity_faq_center_answer_steps;
    }

    /**
     * The second title-bar button toggles the question-detail popup after the base class handles
     * the click.
     */
    @Override
    protected void onRightButton2Click() {
        super.onRightButton2Click();
        showStudentAnswerInfo();
    }

    /**
     * Shows the popup if it is hidden and dismisses it if it is showing. Tapping the dimmed
     * background or the close icon also dismisses it.
     */
    private void showStudentAnswerInfo() {
        if (mPopupWindow == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.slp_faq_teacher_answer_info_popup, null);
            mPopupWindow = new PopupWindow(
                    popupView,
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            View btnBackground = popupView.findViewById(R.id.slp_faq_teacher_answer_view_bg);
            btnBackground.setOnClickListener((View v) -> {
                mPopupWindow.dismiss();
            });

            View close = popupView.findViewById(R.id.slp_faq_teacher_answer_iv_close);
            close.setOnClickListener((View v) -> {
                mPopupWindow.dismiss();
            });

            // With no question detail extra, the popup opens with only its static layout and the
            // close handlers.
            if (mFaqCenterQuestionDetailResponse != null) {
                String detailQuestionUrl = null;
                ImageView ivUser = popupView.findViewById(R.id.slp_faq_teacher_answer_iv_user);
                try {
                    // The asker id must parse as a long to build an avatar URL; a missing or
                    // non-numeric id leaves the URL null, and the default small avatar drawable is
                    // passed for that case.
                    if (mFaqCenterQuestionDetailResponse.getAsk_user_id() != null) {
                        long ucid = Long.parseLong(mFaqCenterQuestionDetailResponse.getAsk_user_id());
                        detailQuestionUrl = CommonBiz.getRealAvatarUrl(ucid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BindingAdapterUtil.loadImage(ivUser.getContext(), ivUser, detailQuestionUrl, R.drawable.slp_avatar_default_small, true);

                TextView tvName = popupView.findViewById(R.id.slp_faq_teacher_answer_tv_name);
                // When isShowStatus is false the asker stays anonymous: a hide-name string
                // replaces the name, and the school and grade views are removed.
                if(mFaqCenterQuestionDetailResponse.isShowStatus()){
                    tvName.setText(mFaqCenterQuestionDetailResponse.getAsk_user_name() != null ? mFaqCenterQuestionDetailResponse.getAsk_user_name() : "");
                }else{
                    tvName.setText(getResources().getString(R.string.slp_faq_faq_hide_name));
                }

                TextView tvSchool = popupView.findViewById(R.id.slp_faq_teacher_answer_tv_school);
                tvSchool.setVisibility(mFaqCenterQuestionDetailResponse.isShowStatus() ? View.VISIBLE : View.GONE);
                tvSchool.setText(mFaqCenterQuestionDetailResponse.getSchool_name() != null ? mFaqCenterQuestionDetailResponse.getSchool_name() : "");

                TextView tvTime = popupView.findViewById(R.id.slp_faq_teacher_answer_tv_time);
                tvTime.setText(mFaqCenterQuestionDetailResponse.getCreateDateStr());

                TextView tvGrade = popupView.findViewById(R.id.slp_faq_teacher_answer_tv_grade);
                tvGrade.setVisibility(mFaqCenterQuestionDetailResponse.isShowStatus() ? View.VISIBLE : View.GONE);
                // The grade is stored as a code and shown through the GRADE code table lookup.
                tvGrade.setText(SlpDataStoreFactory.getItemName(CodeTable.GRADE,mFaqCenterQuestionDetailResponse.getGrade()));

                TextView tvQuestionTitle = popupView.findViewById(R.id.slp_faq_teacher_answer_tv_title);
                tvQuestionTitle.setText(mFaqCenterQuestionDetailResponse.getTitle() != null ? mFaqCenterQuestionDetailResponse.getTitle() : "");

                TextView tvQuestionContent = popupView.findViewById(R.id.slp_faq_teacher_answer_tv_content);
                tvQuestionContent.setText(mFaqCenterQuestionDetailResponse.getContent() != null ? mFaqCenterQuestionDetailResponse.getContent() : "");

                RecyclerView picRecyclerView = popupView.findViewById(R.id.slp_faq_teacher_answer_recyclear);
                // Attachment images scroll horizontally in a single row.
                LinearLayoutManager layoutManager = new LinearLayoutManager(picRecyclerView.getContext(), RecyclerView.HORIZONTAL, false);
                picRecyclerView.setLayoutManager(layoutManager);
                picRecyclerView.setAdapter(new TeacherQuesitonPicAdapter(this, mFaqCenterQuestionDetailResponse.getAttachments()));
            }
        }
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            View rootView = getWindow().getDecorView();
            // Drawn at offset 0,0 over the decor view with match-parent size, so it covers the
            // whole window.
            mPopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @Override
    protected FaqCenterAnswerStepsPresenter createPresenter() {
        return new FaqCenterAnswerStepsPresenter();
    }

    /**
     * Only results with request code 109, non-null data and a selection extra are handled. A JSON
     * parse failure is printed and the old map is kept, and super is called in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (109 == requestCode && null != data && null != data.getStringExtra(ARG_SELECT_RESOURCE)) {
                String res = data.getStringExtra(ARG_SELECT_RESOURCE);
                // The picker was given the current ids as preselected, so its returned JSON stands
                // for the full selection and replaces the map rather than merging into it.
                mapRes = JsonUtils.json2map(res);
                updateResourceItemsLayout();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Rebuilds every row from mapRes, so it is safe to call after each add or delete. Rows appear
     * in the map's iteration order.
     */
    public void updateResourceItemsLayout() {
        LinearLayout llResource = (LinearLayout) findViewById(R.id.slp_faq_answer_ll_resource);
        mLlResource = llResource;
        llResource.removeAllViews();
        for (Map.Entry<String, Object> entry : mapRes.entrySet()) {
            ViewGroup root = generateResource(entry.getKey(), (String) entry.getValue());
            llResource.addView(root);
        }
    }

    /**
     * Inflates one resource row. Tapping the title opens the resource center preview for resId,
     * and the delete icon removes that id and redraws the list.
     */
    private ViewGroup generateResource(final String resId, final String title) {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.slp_faq_answer_resource_item, null);

        TextView itemName = (TextView) root.findViewById(R.id.answer_resource_item_name);
        itemName.setText(title);
        itemName.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                String comp_url = SlpComponent.RES_CENTER.getComponentUri();
                // The res_origin and res_type query values are both set to "faq_recommend".
                String res_preview_url = String.format(
                        comp_url + "/res_preview?res_id=%1$s&res_origin=%2$s&res_type=%3$s",
                        resId, "faq_recommend", "faq_recommend");
                AppFactory.instance().getIApfPage().goPage(FaqCenterAnswerStepsActivity.this, res_preview_url);
            }
        });

        ImageView delete = (ImageView) root.findViewById(R.id.answer_resource_item_delete);
        // Deletion is allowed only when no answer info was passed in.
        delete.setEnabled(mAnswerInfo == null);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Removes the entry whose key equals this row's resId. Rows that share a title
                // are told apart by resId. The loop breaks right after remove(), so iteration never resumes on the
                // modified map and no ConcurrentModificationException is thrown.
                for (Map.Entry<String, Object> entry : mapRes.entrySet()) {
                    if (TextUtils.equals(entry.getKey(), resId)) {
                        mapRes.remove(entry.getKey());
                        break;
                    }
                }
                updateResourceItemsLayout();
            }
        });

        return root;
    }

    /**
     * 提交答案提示
     */
    public void showAnswerTipsDialog() {
        // The OK callback is empty, so the dialog only shows the tips text and has no effect when
        // dismissed.
        ConfirmNoCancerDialog dialog = new ConfirmNoCancerDialog(this, new ConfirmNoCancerDialog.IConfirmListener() {
            @Override
            public void onOk(int which) {
            }
        });

        dialog.setMessage(getString(R.string.slp_faq_answer_tips_content));

        // The dialog is skipped once the activity is finishing, since its window would belong to
        // an activity that is going away.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public void showRetryDialog(String errstr) {

    }
}
