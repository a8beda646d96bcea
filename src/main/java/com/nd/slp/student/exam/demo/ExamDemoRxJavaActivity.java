/*
 * Drives the exam network requests and answer helpers from a test screen. onCreate reads the exam
 * id and calls loadDataA, which fetches questions and answers, shows the exam name and question
 * count, then runs tryFileFilter in the app's files directory. loadDataB repeats the display for
 * the report-completed request, and trySendAnswer sends one altered answer through
 * PostAnswerManager.
 */
package com.nd.slp.student.exam.demo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.SparseArray;
import android.widget.TextView;

import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.network.CombineRequestListener;
import com.nd.slp.student.exam.network.CombineRequestQuestionAndAnswer;
import com.nd.slp.student.exam.network.CombineRequestReportCompleted;
import com.nd.slp.student.exam.network.CombineResponseBean;
import com.nd.slp.student.exam.network.bean.ExamAnswerAttachmentDataItemBean;
import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.service.OfflineAnswerFileNameFilter;
import com.nd.slp.student.exam.service.PostAnswerManager;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExamDemoRxJavaActivity extends AppCompatActivity {

    private static final String KEY_EXAM_ID = "EXAM_ID";
    private String mExamId;
    private static final String TAG = ExamDemoRxJavaActivity.class.getName();

    public static Intent getIntent(Context cxt, String examId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_EXAM_ID, examId);
        Intent intent = new Intent(cxt, ExamDemoRxJavaActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_demo_rx_java);

        // getExtras() is read without a null check; getIntent below always attaches a bundle
        // carrying the exam id.
        mExamId = getIntent().getExtras().getString(KEY_EXAM_ID);
        loadDataA();
    }

    private void tryFileFilter(CombineResponseBean combine) {

        // Creates abc_0.txt to abc_5.txt in the files directory, with indices 1 and 3 named
        // abc_1.txt.lock and abc_3.txt.lock. createNewFile leaves any existing file as it is, and
        // only an IOException is printed.
        String prefix = "abc_";
        for (int i = 0; i < 6; ++i) {
            String filename = prefix + i + ".txt";
            if (i == 3 || i == 1) {
                filename += ".lock";
            }
            File file = new File(this.getFilesDir(), filename);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        combine.getExamMineBean();
        // Which of those names are listed depends on OfflineAnswerFileNameFilter and the prefix it
        // is given.
        String[] filenameList = this.getFilesDir().list(new OfflineAnswerFileNameFilter(prefix));

        // Arrays.asList is backed by filenameList, so sorting the list also reorders the array
        // that the delete loop walks.
        List<String> filenameArrayList = Arrays.asList(filenameList);
        // ".lock" files sort first
        Collections.sort(filenameArrayList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // Names of the same kind compare equal, and Collections.sort is stable, so each
                // group keeps the order list() returned; e.g. [abc_0.txt, abc_1.txt.lock,
                // abc_2.txt] becomes [abc_1.txt.lock, abc_0.txt, abc_2.txt].
                String lock = ".lock";
                if (o1.endsWith(lock) && !o2.endsWith(lock)) {
                    return -1;
                } else if (!o1.endsWith(lock) && o2.endsWith(lock)) {
                    return 1;
                }
                return 0;
            }
        });

        // Every listed file is deleted, lock files first; the result of delete is ignored.
        for (String filename : filenameList) {
            File file = new File(this.getFilesDir(), filename);
            file.delete();
        }
    }

    private void trySendAnswer(CombineResponseBean combine) {

        String url = "/storage/emulated/0/com.Autoyol/20160603182450.jpg";

        // Only the first answer whose question type is 50 is changed and sent; the outer break
        // skips any later match.
        List<ExamAnswerBean> answerBeanList = combine.getRebuildAnswers();
        Log.d(TAG, "combine.rebuildAnswers().size() = " + combine.getRebuildAnswers().size());
        for (ExamAnswerBean answerBean : answerBeanList) {
            if (answerBean.getQuestionBean().getQuestion_type() == 50) {
                answerBean.setAnswerChanged(true);

                SparseArray<List<ExamAnswerAttachmentDataItemBean>> sparseArray = answerBean.getSparseArrayAttachmentDataItem();
                // The break ends this loop after the first key, so only that key's attachments are
                // replaced, by a single item with the fixed url. If the array is empty, no
                // attachment changes but the answer is still sent.
                for (int i = 0; i < sparseArray.size(); ++i) {
                    int key = sparseArray.keyAt(i);
                    List<ExamAnswerAttachmentDataItemBean> attachmentDataItemBeanList = sparseArray.get(key);
                    attachmentDataItemBeanList.clear();
                    ExamAnswerAttachmentDataItemBean examAnswerAttachmentDataItemBean = new ExamAnswerAttachmentDataItemBean();
                    examAnswerAttachmentDataItemBean.setUrl(url);
                    attachmentDataItemBeanList.add(examAnswerAttachmentDataItemBean);
                    break;
                }

                PostAnswerManager.getInstance(this).sendAnswer(combine.getExamMineBean().getExam_id(), combine.getExamMineBean().getSession_id(), answerBean);
                break;
            }
        }
    }

    private void loadDataA() {
        CombineRequestQuestionAndAnswer picAndAnswerRequest = new CombineRequestQuestionAndAnswer();
        picAndAnswerRequest.request(getApplicationContext(), "EN", mExamId, new CombineRequestListener() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // String.valueOf turns a null message into the text "null".
                Log.d(TAG, String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(CombineResponseBean combine) {
                ((TextView) ExamDemoRxJavaActivity.this.findViewById(R.id.exam_demo_rx_result)).setText(combine.getExamMineBean().getName() + "\n questions size = " + combine.getQuestions().size());
                Log.d(TAG, "CombineResponseBean.questions.size = " + combine.getQuestions().size());
                // The file experiment runs only after a successful load.
                ExamDemoRxJavaActivity.this.tryFileFilter(combine);
            }
        });
    }

    private void loadDataB() {
        CombineRequestReportCompleted mCombineRequestReportCompleted = new CombineRequestReportCompleted();
        // This call passes the exam id but no session id.
        mCombineRequestReportCompleted.request(getApplicationContext(), "EN", mExamId, new CombineRequestListener() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, e.getMessage());
            }

            @Override
            public void onNext(CombineResponseBean combine) {
                ((TextView) ExamDemoRxJavaActivity.this.findViewById(R.id.exam_demo_rx_result)).setText(combine.getExamMineBean().getName() + "\n questions size = " + combine.getQuestions().size());
                Log.d(TAG, "CombineResponseBean.questions.size = " + combine.getQuestions().size());
            }
        });
    }
}
