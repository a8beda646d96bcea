/*
 * A form for asking a question: it posts a title and description for the course and teacher passed
 * in through launch's extras. The text view on the right of the title bar acts as submit. Both
 * fields must be non-blank, and a confirmation dialog must be accepted before commitGuide sends
 * the request. commitGuide builds a QuestionPostBean and posts it through OnlineTeacherService on
 * an IO thread, with callbacks on the main thread. The hasCommitted flag is set when a post starts
 * and cleared on error. While it is set, confirming again closes the page instead of posting
 * twice. Pressing back asks for confirmation before throwing away non-blank input.
 */
package com.nd.android.slp.doubleteacher;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.nd.android.slp.doubleteacher.network.OnlineTeacherService;
import com.nd.android.slp.doubleteacher.network.bean.post.QuestionPostBean;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 在线答疑——发表问题&确定
 */
public class OnlineGuideActivity extends TitleActivity {
    private static final String TAG = OnlineGuideActivity.class.getName();
    /**
     * Extra keys, written by launch and read in initData.
     */
    private static final String KEY_COURSE = "key_course";
    private static final String KEY_TEACHER_ID = "key_teacher_id";

    private String mCourse;
    private String mTeacherId;
    private EditText mTvTitle;
    private EditText mTvDesc;
    private TextView mTvRight;
    /**
     * Set when a confirmation starts a post and cleared in onError; while it is true, confirming
     * only finishes the activity.
     */
    private boolean hasCommitted;
    /**
     * Collects the post request's subscription.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Starts the screen with startActivity, so no result goes back to the caller.
     */
    public static void launch(Context context, String course, String teacherId) {
        Intent intent = new Intent(context, OnlineGuideActivity.class);
        intent.putExtra(KEY_COURSE, course);
        intent.putExtra(KEY_TEACHER_ID, teacherId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_double_teacher_activity_online_guide);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an intent, mCourse and mTeacherId stay null and are sent to the bean that way.
        if (intent != null) {
            mCourse = intent.getStringExtra(KEY_COURSE);
            mTeacherId = intent.getStringExtra(KEY_TEACHER_ID);
        }
    }

    private void initView() {
        // The base class's right text view becomes the submit button; onClick recognises it by
        // reference, not by id.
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
        if (v == mTvRight) {
            // isValidated shows its own toast when it fails, so this branch only handles success.
            if (isValidated()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.online_guide_dialog_post_notice);
                builder.setPositiveButton(R.string.online_guide_dialog_post_yes_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A second confirmation after a post has started closes the page instead
                        // of sending the question again.
                        if (hasCommitted) {
                            finish();
                        } else {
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
        // Either field with non-blank text is enough to bring up the leave dialog; whitespace-only
        // fields count as empty.
        if (mTvTitle.getText().toString().trim().length() > 0 || mTvDesc.getText().toString().trim().length() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.online_guide_dialog_leave_notice);
            builder.setPositiveButton(R.string.online_guide_dialog_leave_yes_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setNegativeButton(R.string.online_guide_dialog_leave_no_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        } else {
            finish();
        }
    }

    private boolean isValidated() {
        // Both trimmed fields must be non-empty, the same trimmed values that commitGuide sends.
        if (mTvTitle.getText().toString().trim().length() > 0 && mTvDesc.getText().toString().trim().length() > 0) {
            return true;
        }
        Toast.makeText(this, R.string.online_guide_empty_content_toast, Toast.LENGTH_SHORT).show();
        return false;
    }

    private void commitGuide() {
        String title = mTvTitle.getText().toString().trim();
        String desc = mTvDesc.getText().toString().trim();

        QuestionPostBean questionPostBean = new QuestionPostBean();
        questionPostBean.setCourse(mCourse);
        // Concatenating with an empty string always gives a String; a missing extra becomes the
        // text "null".
        questionPostBean.setTeacher_id(mTeacherId + "");
        questionPostBean.setTitle(title);
        questionPostBean.setDescription(desc);
        // The request runs on an IO thread and results come back on the main thread, so the
        // callbacks can show toasts and finish the activity.
        Subscription subscription = RequestClient.buildService(getApplicationContext(), OnlineTeacherService.class)
                .postQuestion(questionPostBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    // Completion shows the "saved" toast and closes the page; on error the page
                    // stays open so the question can be posted again.
                    @Override
                    public void onCompleted() {
                        Toast.makeText(OnlineGuideActivity.this, R.string.online_guide_dialog_post_saved, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag means the next confirmation sends a new request
                        // instead of closing the page.
                        hasCommitted = false;
                    }

                    @Override
                    public void onNext(String responseBody) {
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
