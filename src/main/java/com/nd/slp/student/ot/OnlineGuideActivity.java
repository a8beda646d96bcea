/*
 * Lets the user post a question with a title and a description to one teacher for one course. The
 * course and teacher id come from launch extras. The title bar's right text works as the commit
 * button: it checks that both fields are filled, asks for confirmation, then posts on an IO
 * thread. A failed post lets the user try again. Back with any text typed asks before leaving. The
 * pending post is unsubscribed in onDestroy.
 */
package com.nd.slp.student.ot;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.slp.student.ot.network.OnlineTeacherService;
import com.nd.slp.student.ot.network.bean.post.QuestionPostBean;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OnlineGuideActivity extends TitleActivity {
    private final static String TAG = OnlineGuideActivity.class.getName();
    private final static String KEY_COURSE = "key_course";
    private final static String KEY_TEACHER_ID = "key_teacher_id";

    // 1.开课老师ID
    private String mTeacherId;
    // 2.科目
    private String mCourse;
    /**
     * Set just before posting and cleared only on error. While it is true, confirming again closes
     * the screen instead of posting a second time.
     */
    private boolean hasCommitted;

    private EditText mTvTitle;
    private EditText mTvDesc;
    private TextView mTvRight;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription() ;

    public static void launch(Context cxt, String course, String teacherId) {
        Intent intent = new Intent(cxt, OnlineGuideActivity.class);
        intent.putExtra(KEY_COURSE, course);
        intent.putExtra(KEY_TEACHER_ID, teacherId);
        cxt.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_guide);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an intent, course and teacher id stay null.
        if (intent != null) {
            mCourse = intent.getStringExtra(KEY_COURSE);
            mTeacherId = intent.getStringExtra(KEY_TEACHER_ID);
        }
    }

    private void initView() {
        // The base title bar's right text view doubles as the submit control.
        mTvRight = getRightTextView();

        setTitleText(R.string.online_guide);
        mTvRight.setText(R.string.online_guide_commit_button);
        mTvRight.setOnClickListener(this);

        mTvTitle = (EditText) findViewById(R.id.edt_title);
        mTvDesc = (EditText) findViewById(R.id.edt_desc);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Compared by identity, so only the right title-bar view starts a submit.
        if (v == mTvRight) {
            // 校验输入, 未填写完整时提示用户
            if (isValidated()) {
                // Reached only when both fields are filled; otherwise isValidated has already
                // shown the toast.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.online_guide_dialog_post_notice);

                builder.setPositiveButton(R.string.online_guide_dialog_post_yes_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 如果已提交，关闭输入界面, 不再提交
                        if (hasCommitted) {
                            // Finishing with a post still pending reaches onDestroy, which
                            // unsubscribes it, so its toast will not show.
                            finish();
                        }
                        // 否则, 提交
                        else {
                            hasCommitted = true;
                            commitGuide();

                        }
                    }
                });

                builder.setNegativeButton(R.string.online_guide_dialog_post_no_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        String sTitle = mTvTitle.getText().toString().trim();
        String sContent = mTvDesc.getText().toString().trim();

        // 如果输入框都已清空
        if (sTitle.length() <= 0 && sContent.length() <= 0) {
            finish();
        }
        // 否则, 需要提示用户
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.online_guide_dialog_leave_notice);

            builder.setPositiveButton(R.string.online_guide_dialog_leave_yes_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // No result is set, since launch() uses startActivity rather than a request
                    // for a result.
                    finish();
                }
            });

            builder.setNegativeButton(R.string.online_guide_dialog_leave_no_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.create().show();
        }
    }

    private boolean isValidated() {
        String sTitle = mTvTitle.getText().toString().trim();
        String sContent = mTvDesc.getText().toString().trim();
        // Both trimmed fields must be non-empty; if not, the toast is the only feedback.
        boolean isValid = false;

        if (sTitle.length() > 0 && sContent.length() > 0) {
            isValid = true;
        } else {
            Toast.makeText(OnlineGuideActivity.this, R.string.online_guide_empty_content_toast, Toast.LENGTH_SHORT).show();
        }

        return isValid;
    }

    private void commitGuide() {
        String sTitle = mTvTitle.getText().toString().trim();
        String sContent = mTvDesc.getText().toString().trim();

        QuestionPostBean questionPostBean = new QuestionPostBean();
        questionPostBean.setCourse(mCourse);
        // String concatenation turns a null id into the text "null" rather than null.
        questionPostBean.setTeacher_id("" + mTeacherId);
        questionPostBean.setTitle(sTitle);
        questionPostBean.setDescription(sContent);

        OnlineTeacherService service = RequestClient.buildService(getApplicationContext(), OnlineTeacherService.class);
        Observable<String> observable = service.postQuestion(questionPostBean);
        // On success the saved toast is shown and the screen closes; on failure the screen stays
        // open so the question can be posted again.
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Toast.makeText(OnlineGuideActivity.this, R.string.online_guide_dialog_post_saved, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag lets the next confirm post again; the fields keep
                        // their text, and no message is shown for the failure.
                        hasCommitted = false;
                    }

                    @Override
                    public void onNext(String result) {
                        // A reply item leads to the same toast and finish as completion.
                        Toast.makeText(OnlineGuideActivity.this, R.string.online_guide_dialog_post_saved, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
        // The subscription is unsubscribed in onDestroy.
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing the composite also releases any subscription still running.
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }
}
