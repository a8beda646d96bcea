/*
 * Drives the screen for asking a question or changing one. getDataFromIntent picks the mode: a
 * "modify" edit type with question detail JSON fills the form from the parsed question, and
 * anything else starts blank; in both cases the subject list is then loaded. commit validates the
 * form and asks for confirmation. postQuestion uploads the pictures that have no id yet, then
 * sendQuestion posts a new question or puts the changes and returns ADD or MODIFY as the activity
 * result. Whether mQuestionInfo is null decides the mode throughout.
 */
package com.nd.android.slp.student.partner.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.slp.student.partner.biz.SlpStudentNetBiz;
import com.nd.android.slp.student.partner.constant.KeyConfig;
import com.nd.android.slp.student.partner.constant.config.QuestionOperateConfig;
import com.nd.android.slp.student.partner.constant.subject.SubjectCodes;
import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.android.slp.student.partner.entity.AttachUploadInfo;
import com.nd.android.slp.student.partner.entity.CodeTitleInfo;
import com.nd.android.slp.student.partner.entity.QuestionDetailInfo;
import com.nd.android.slp.student.partner.entity.QuestionModifyInfo;
import com.nd.android.slp.student.partner.entity.QuestionPostInfo;
import com.nd.android.slp.student.partner.net.IBizCallback;
import com.nd.android.slp.student.partner.presenter.view.EditPostView;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.sdk.biz.cs.CsUtil;
import com.nd.sdp.slp.sdk.biz.cs.UploadFilesListener;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.slp.student.baselibrary.model.AttachDentryInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 编辑并发帖: asks a question ("post") or changes one ("modify", given as question_detail_info):
 * its subject from the course code table, title, description and pictures. New pictures are
 * uploaded before the question is sent.
 */
public class EditPostPresenter extends BasePresenter<EditPostView> {
    /**
     * Bound to the main looper; the upload listener's results are re-posted through it so the view
     * is touched only on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only in modify mode; both sendQuestion and the result code branch on it.
     */
    private QuestionDetailInfo mQuestionInfo;
    /**
     * Replaced by each successful subject load and never null.
     */
    private List<CodeTitleInfo> mCourses = new ArrayList<>();

    public void getDataFromIntent(Intent intent) {
        getView().initViews();
        String detail = intent.getStringExtra(KeyConfig.KEY_QUESTION_DETAIL_INFO);
        // Both conditions are needed: "modify" without detail JSON falls back to asking a new
        // question.
        if ("modify".equals(intent.getStringExtra(KeyConfig.KEY_POST_EDIT_TYPE)) && detail != null) {
            try {
                mQuestionInfo = new ObjectMapper().readValue(detail, QuestionDetailInfo.class);
            } catch (IOException e) {
                // A detail string that Jackson cannot parse leaves this method as an unchecked
                // IllegalArgumentException.
                throw new IllegalArgumentException(e);
            }
            getView().setTitleRes(R.string.slp_partner_modify_question);
            getView().setQuestionTitle(mQuestionInfo.getTitle());
            getView().setDescribe(mQuestionInfo.getContent());
            // A question without attachments leaves the image area unset. setImages gets true here
            // for existing pictures, while picker results get false.
            if (mQuestionInfo.getAttachments() != null) {
                getView().setImages(mQuestionInfo.getAttachments(), true);
            }
        } else {
            getView().setTitleRes(R.string.slp_partner_ask_question);
        }
        refreshData();
    }

    /**
     * Loads the subjects; a changed question keeps its own subject.
     */
    @Override
    public void refreshData() {
        SlpStudentNetBiz.getCodes(Collections.singletonList("course"), new IBizCallback<List<CodeTitleInfo>>(getViewRef()) {
            @Override
            public void onSuccess(List<CodeTitleInfo> result) {
                // A null reply is treated as no subjects, which keeps mCourses non-null for the
                // loop below.
                mCourses = result == null ? new ArrayList<CodeTitleInfo>() : result;
                SubjectCodes.setCodes(mCourses);
                getView().showSubjects(mCourses);
                if (mQuestionInfo != null) {
                    // Example: with codes math, english and physics and a question whose course is
                    // english, selectSubject(1) is called; if no code matches, nothing is
                    // selected.
                    for (int i = 0; i < mCourses.size(); i++) {
                        if (mCourses.get(i).getCode().equals(mQuestionInfo.getCourse())) {
                            getView().selectSubject(i);
                        }
                    }
                    // The subject is locked in modify mode whether or not a code matched, and
                    // sendQuestion then sends the question's own course, not the view's choice.
                    getView().setSubjectEnabled(false);
                }
            }
        });
    }

    /**
     * The subject is read from the view when the question is sent.
     */
    public void onSubjectSelected(int position) {
    }

    /**
     * A question needs a subject, a title and a description before it is confirmed.
     */
    public void commit() {
        // The checks stop at the first failure, so only one toast shows. Title and description are
        // trimmed only for this test, so a title of "   " counts as empty.
        if (TextUtils.isEmpty(getView().getSelectedSubject())) {
            getView().showToast(R.string.slp_partner_question_no_subject);
        } else if (TextUtils.isEmpty(getView().getQuestionTitle().trim())) {
            getView().showToast(R.string.slp_partner_question_no_title);
        } else if (TextUtils.isEmpty(getView().getDescribe().trim())) {
            getView().showToast(R.string.slp_partner_question_no_describe);
        } else {
            // Nothing is sent here; posting waits for the user's confirmation.
            getView().showPostConfirm();
        }
    }

    /**
     * Leaving with the upload failed: the user confirmed to drop the question.
     */
    public void onConfirmDialogOk() {
        getView().finishActivity();
    }

    public void postQuestion(Context context) {
        // Pictures without an id are new local ones, as onActivityResult creates them. Pictures
        // with an id are already on the server and are not uploaded again.
        List<String> newImages = new ArrayList<>();
        for (AttachInfo image : getImages()) {
            if (TextUtils.isEmpty(image.getId())) {
                newImages.add(image.getUrl());
            }
        }
        // With nothing to upload, the question is sent at once and the upload loading state is
        // skipped.
        if (newImages.isEmpty()) {
            sendQuestion(new ArrayList<AttachUploadInfo>());
            return;
        }
        getView().showLoading(R.string.sdk_common_upload_uploading);
        // Example: with two kept server pictures and one newly picked picture, only the one local
        // path is uploaded.
        CsUtil.getInstance().batchSyncFiles(context, newImages, new UploadFilesListener() {
            @Override
            public void uploadSuccess(final List<Dentry> result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendQuestion(toUploadInfos(result));
                    }
                });
            }

            @Override
            public void uploadFail(final String errMessage) {
                // On upload failure the question is not sent, and the error text goes to a confirm
                // dialog.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getView().dismissLoading();
                        getView().showConfirmDialog(errMessage);
                    }
                });
            }
        });
    }

    /**
     * Maps each uploaded entry, in order, to an attachment record holding the dentry id as a
     * string and the file name, which fills both the upload name and source_file_name.
     */
    private static List<AttachUploadInfo> toUploadInfos(List<Dentry> dentries) {
        List<AttachUploadInfo> result = new ArrayList<>();
        for (Dentry dentry : dentries) {
            AttachDentryInfo dentryInfo = new AttachDentryInfo();
            dentryInfo.setDentry_id(dentry.getDentryId().toString());
            dentryInfo.setName(dentry.getName());
            AttachUploadInfo info = new AttachUploadInfo();
            info.setUpload_info(dentryInfo);
            info.setSource_file_name(dentry.getName());
            result.add(info);
        }
        return result;
    }

    private void sendQuestion(List<AttachUploadInfo> newAttachments) {
        // Replaces any upload spinner with the posting message; when nothing was uploaded, it just
        // shows the posting message.
        getView().dismissLoading();
        getView().showLoading(R.string.slp_posting_question);
        IBizCallback<String> callback = new IBizCallback<String>(getViewRef()) {
            @Override
            public void onSuccess(String result) {
                getView().dismissLoading();
                Intent intent = new Intent();
                // Reports ADD for a new question and MODIFY for a changed one, then closes the
                // screen.
                intent.putExtra(KeyConfig.KEY_QUESTION_OPERATE, mQuestionInfo == null ? QuestionOperateConfig.ADD : QuestionOperateConfig.MODIFY);
                getView().getViewActivity().setResult(Activity.RESULT_OK, intent);
                getView().finishActivity();
            }

            @Override
            public void onFailure(int errCode, String errMessage, String errDetail) {
                getView().dismissLoading();
                super.onFailure(errCode, errMessage, errDetail);
            }
        };
        if (mQuestionInfo == null) {
            QuestionPostInfo postInfo = new QuestionPostInfo();
            // Title and description are sent as typed, without the trim that commit applies when
            // checking them.
            postInfo.setCourse(getView().getSelectedSubject());
            postInfo.setTitle(getView().getQuestionTitle());
            postInfo.setContent(getView().getDescribe());
            postInfo.setAttachments(newAttachments);
            SlpStudentNetBiz.postQuestion(postInfo, callback);
        } else {
            QuestionModifyInfo modifyInfo = new QuestionModifyInfo();
            modifyInfo.setCourse(mQuestionInfo.getCourse());
            modifyInfo.setTitle(getView().getQuestionTitle());
            modifyInfo.setContent(getView().getDescribe());
            modifyInfo.setNew_attachments(newAttachments);
            // kept collects the id of every current picture, including the missing ids of new
            // ones, which never match an old id.
            List<String> kept = new ArrayList<>();
            for (AttachInfo image : getImages()) {
                kept.add(image.getId());
            }
            // deleted holds the old attachment ids that are no longer on screen: with old a, b and
            // c, and current a and c plus one new picture, only b is deleted while the new picture
            // goes in new_attachments.
            List<String> deleted = new ArrayList<>();
            if (mQuestionInfo.getAttachments() != null) {
                for (AttachInfo old : mQuestionInfo.getAttachments()) {
                    if (!kept.contains(old.getId())) {
                        deleted.add(old.getId());
                    }
                }
            }
            modifyInfo.setDelete_attachments(deleted);
            SlpStudentNetBiz.putQuestion(mQuestionInfo.getQuestion_id(), modifyInfo, callback);
        }
    }

    private List<AttachInfo> getImages() {
        // A null image list from the view becomes an empty one, so the loops in postQuestion and
        // sendQuestion need no null checks.
        List<AttachInfo> images = getView().getImagePaths();
        return images == null ? new ArrayList<AttachInfo>() : images;
    }

    /**
     * The picture picker's answer (9001) adds its pictures.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed picker result changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 9001 && data != null) {
            PhotoIncludeVideoResult result = PhotoPickerManger.getPickerResultFromActivityResult(data);
            List<AttachInfo> images = new ArrayList<>();
            if (result != null && result.getPickerDataList() != null) {
                for (IPickerData picked : result.getPickerDataList()) {
                    // Picks without a uri are skipped. Each kept pick gets only a url and no id,
                    // so postQuestion will upload it.
                    if (picked.getUri() != null) {
                        AttachInfo info = new AttachInfo();
                        info.setUrl(picked.getUri().toString());
                        images.add(info);
                    }
                }
            }
            // Called even when nothing usable was picked, with an empty list.
            getView().setImages(images, false);
        }
    }
}
