/*
 * Demo screen for picking photos and requesting the upload session of an exam. The ExamMineBean
 * travels through the intent extras, as in the other demo screen. onActivityResult forwards
 * successful camera and gallery results to addPhotoImage, which pushes them into the photo picker
 * view. onClickUpload starts an asynchronous Retrofit request for the upload info of the exam and
 * session. ExamGetSessionImpl builds a UUID from the session string held in mExamUploadInfoBean,
 * so that field must be set before it is used.
 */
package com.nd.slp.student.exam.demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.databinding.ActivityExamDemoUploadBinding;
import com.nd.slp.student.exam.network.ExamRequestService;
import com.nd.slp.student.exam.network.bean.ExamMineBean;
import com.nd.slp.student.exam.network.bean.ExamUploadInfoBean;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.content.base.authorize.IGetSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 考试模块Demo
 * <p>
 * - 获取图片上传的Session
 *
 */
public class ExamDemoUploadActivity extends BaseBindingActivity {

    private static final String KEY_EXAM_MINE_BEAN = "EXAM_MINE_BEAN";

    private ActivityExamDemoUploadBinding mBinding;

    private ExamMineBean mExamMineBean;

    /**
     * Upload info whose session string ExamGetSessionImpl turns into a UUID.
     */
    private ExamUploadInfoBean mExamUploadInfoBean;

    private ExamRequestService mRequestService;

    public static Intent getIntent(Context cxt, ExamMineBean examMineBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_EXAM_MINE_BEAN, examMineBean);

        Intent intent = new Intent(cxt, ExamDemoUploadActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_exam_demo_upload);
        // Same precondition as in the other demo screen: the extras must hold the bean, or
        // getExtras() returns null and this throws.
        mExamMineBean = (ExamMineBean) getIntent().getExtras().getSerializable(KEY_EXAM_MINE_BEAN);
        mRequestService = RequestClient.buildService(getApplicationContext(), ExamRequestService.class);

        mBinding.setActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped before any dispatch.
        if (resultCode != Activity.RESULT_OK) {
            return;

        }

        // Only request codes 10 and 11 reach addPhotoImage; any other code is ignored.
        switch (requestCode) {
            case 10:
            case 11:
                addPhotoImage(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * 需要在{@link android.app.Activity#onActivityResult(int, int, Intent)}中调用，将拍照或选择的图片添加到图片选择器
     */
    public void addPhotoImage(int requestCode, int resultCode, Intent data) {

        // Checked again because this method is public and may be called directly, not only from
        // onActivityResult.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 10:
                Log.d(TAG, "--拍照回调！");
                // The camera case does not read data; the picker view adds the image it asked the
                // camera to capture.
                mBinding.examDemoPhotoPicker.addCurrentImageFromCamera();
                break;
            case 11:
                Log.d(TAG, "--选择图片回调！");
                // The gallery result travels as a PhotoPickerResult under "SELECTED_PHOTOS_V2";
                // null data or a missing extra adds nothing.
                if (data != null) {
                    PhotoPickerResult selectedImageResult = data.getParcelableExtra("SELECTED_PHOTOS_V2");
                    if (selectedImageResult != null) {
                        ArrayList<String> imagePathList = selectedImageResult.getPathList();
                        List<AttachmentBean> attachInfos = new ArrayList<>();
                        // Each local path becomes an AttachmentBean whose url is that path, so
                        // three selected photos give three attachments passed in one addImages
                        // call.
                        for (String imagePath : imagePathList) {
                            AttachmentBean attachInfo = new AttachmentBean();
                            attachInfo.setUrl(imagePath.toString());
                            attachInfos.add(attachInfo);
                        }
                        mBinding.examDemoPhotoPicker.addImages(attachInfos, false);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void onClickUpload(View view) {
        getUploadInfoSession();
    }

    /* ===============================　网络请求　=============================== */

    private void getUploadInfoSession() {
        // The request is keyed by the exam id and session id of the bean that came with the
        // intent.
        Call<ExamUploadInfoBean> examUploadInfoBeanCall = mRequestService.getUploadInfo(
                mExamMineBean.getExam_id(), mExamMineBean.getSession_id());

        // enqueue() runs the request off the main thread and delivers the result on it. A
        // network failure is printed and shown to the user.
        examUploadInfoBeanCall.enqueue(new Callback<ExamUploadInfoBean>() {
            @Override
            public void onResponse(Call<ExamUploadInfoBean> call, Response<ExamUploadInfoBean> bean) {
                bean.body();
            }

            @Override
            public void onFailure(Call<ExamUploadInfoBean> call, Throwable t) {
                // String.valueOf turns a null localized message into the text "null" instead of
                // throwing inside makeText.
                t.printStackTrace();
                Toast.makeText(ExamDemoUploadActivity.this, String.valueOf(t.getLocalizedMessage()),
                        Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void executeUploadFiles() {
    }

    /*  实现IGetSession，获取session  */
    class ExamGetSessionImpl implements IGetSession {
        @Override
        public UUID getSession() {
            // UUID.fromString needs the standard hyphenated hex form; any other string throws
            // IllegalArgumentException.
            return UUID.fromString(mExamUploadInfoBean.getSession());
        }
    }
}
