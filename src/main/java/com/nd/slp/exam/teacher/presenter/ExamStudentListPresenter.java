/*
 * Loads the list of students for one exam and class and passes the response straight to the view.
 * init takes the exam and class ids from the launching intent before calling firstInitData. Every
 * refreshData call issues a new request that uses these ids.
 */
package com.nd.slp.exam.teacher.presenter;

import android.content.Intent;
import android.util.Log;

import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.exam.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.exam.teacher.entity.ExamStudentListInfo;
import com.nd.slp.exam.teacher.presenter.viewintf.IExamStudentListView;
import com.nd.slp.sdk.networkx.IBizCallback;

public class ExamStudentListPresenter extends BasePresenter<IExamStudentListView>
{
    private static final String TAG = "ExamStudentListPresente";
    public static final String SUBMIT = "Submit";
    public static final String UNSUBMIT = "Unsubmit";

    /**
     * Neither value is changed anywhere in this class, so each request asks for up to 999 students
     * starting at offset 0.
     */
    private int offSet = 0;//偏移
    private int limit = 999;//每次限值

    private String mExamId;
    private String mClassId;
    
    public void init(Intent intent)
    {
        mExamId = intent.getStringExtra("exam_id");
        mClassId = intent.getStringExtra("key_class_id");
        firstInitData();
    }

    private void initData()
    {
        SlpTeacherNetBiz.getExamStudentList(mExamId, mClassId, offSet, limit, new IBizCallback<ExamStudentListInfo, IToastView>()
        {
            @Override
            public void onSuccess(ExamStudentListInfo examStudentListInfo)
            {
                // The success view is shown before the data is handed to the view.
                showSuccessView();
                Log.d(TAG, "onSuccess,size:" + examStudentListInfo.getItems().size());
                getView().refreshData(examStudentListInfo);
            }
            
            @Override
            public void onFailure(int httpCode, String errCode, String errMsg)
            {
                // The base callback handles the error first, then the screen switches to the
                // failure view.
                super.onFailure(httpCode, errCode, errMsg);
                Log.d(TAG, "onFailure");
                showFailureView();
            }
        });
    }

    @Override
    public void refreshData()
    {
        initData();
    }
}
