/*
 * Lets the user write a text answer to one question and posts it; the caller opens the screen with
 * launchForResult, passing the question id and title. A TextWatcher caps the input at 200
 * characters, updates the "n/200" counter and enables the commit button while there is text.
 * Commit trims the text, rejects blank input, and sends the answer through OnlineTeacherService on
 * an IO thread, with callbacks on the main thread. Success returns RESULT_OK and closes; failure
 * shows a toast and makes the button clickable again. Leaving returns RESULT_CANCELED, after a
 * confirmation if non-blank text was typed.
 */
package com.nd.android.slp.doubleteacher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.nd.android.slp.doubleteacher.network.OnlineTeacherService;
import com.nd.android.slp.doubleteacher.network.bean.post.MicroCourseAnswerPostBean;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Function: 回答微课点
 */
public class MicroCourseAnswerActivity extends TitleActivity {

    /**
     * Intent extra keys, written by launchForResult and read back in initData.
     */
    private static final String KEY_QUESTION_ID = "KEY_QUESTION_ID";
    private static final String KEY_QUESTION_TITLE = "KEY_QUESTION_TITLE";

    private String mQuestionId;
    private String mQuestionTitle;
    private Button mBtnCommit;
    private EditText mEdtAnswer;
    private TextView mTvInputCount;
    private static final int MAX_CHAR_LENGTH = 200;
    /**
     * Holds the commit request subscriptions so onDestroy can cancel any that are still running.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Starts the screen for a result, so the caller's onActivityResult gets RESULT_OK after a
     * posted answer or RESULT_CANCELED when the user leaves.
     */
    public static void launchForResult(Activity activity,String questionId, String questionTitle, int requestCode) {
        Intent intent = new Intent(activity,MicroCourseAnswerActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(KEY_QUESTION_ID,questionId);
        intent.putExtra(KEY_QUESTION_TITLE,questionTitle);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_double_teacher_activity_micro_course_answer);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        // Order matters: initView shows mQuestionTitle, which initData has read, and initListener
        // needs the views that initView found.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        Intent intent = getIntent();
        mQuestionId = intent.getStringExtra(KEY_QUESTION_ID);
        mQuestionTitle = intent.getStringExtra(KEY_QUESTION_TITLE);
    }

    private void initView() {
        setTitleText(R.string.micro_answer);

        TextView tvQuestionDetail = (TextView) findViewById(R.id.tv_question_detail);
        mEdtAnswer = (EditText) findViewById(R.id.edt_answer);
        mTvInputCount = (TextView) findViewById(R.id.tv_input_count);
        mBtnCommit = (Button) findViewById(R.id.btn_commit);

        tvQuestionDetail.setText(mQuestionTitle);
        // The counter starts at zero for the empty field; from then on afterTextChanged keeps it
        // current.
        mTvInputCount.setText("0/" + MAX_CHAR_LENGTH);

    }

    private void initListener() {
        mEdtAnswer.addTextChangedListener(mWatcher);
        // The activity is the listener itself; onClick sends the commit button's id to
        // commitAnswer.
        mBtnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.btn_commit) {
            commitAnswer();
        }
    }

    private void commitAnswer() {
        String content = mEdtAnswer.getText().toString().trim();
        // content is already trimmed, so input made only of whitespace ends up empty and gets the
        // "invalid input" toast.
        if(checkInput(content)) {
            doCommitAnswer(content);
        }else {
            Toast.makeText(this,R.string.online_guide_input_invalid,Toast.LENGTH_SHORT).show();
        }
    }

    private boolean checkInput(String content) {
        return content.trim().length() > 0;
    }

    @Override
    public void onBackPressed() {
        // Only non-blank text brings up the confirmation; whitespace-only input leaves at once.
        if (mEdtAnswer.getText().toString().trim().length() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.online_guide_dialog_leave_notice);
            builder.setPositiveButton(R.string.online_guide_dialog_leave_yes_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setResult(RESULT_CANCELED,new Intent());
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
            setResult(RESULT_CANCELED,new Intent());
            finish();
        }
    }

    private void doCommitAnswer(String content) {
        // Made unclickable so a second tap cannot send a duplicate request; only onError makes it
        // clickable again, since success closes the screen.
        mBtnCommit.setClickable(false);
        MicroCourseAnswerPostBean microCourseAnswerPostBean = new MicroCourseAnswerPostBean();
        microCourseAnswerPostBean.setContent(content);
        // The request runs on an IO thread and results come back on the main thread, so the
        // callbacks can show toasts and touch views.
        Subscription subscription = RequestClient.buildService(getApplicationContext(), OnlineTeacherService.class)
                .postMicroCourseAnswer(mQuestionId,microCourseAnswerPostBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        Toast.makeText(MicroCourseAnswerActivity.this,R.string.ot_qa_post_answer_successful_toast,Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK,new Intent());
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MicroCourseAnswerActivity.this,com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid,Toast.LENGTH_LONG).show();
                        mBtnCommit.setClickable(true);
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
        mCompositeSubscription.add(subscription);

    }

    @Override
    public void onDestroy() {
        // Unsubscribing a CompositeSubscription is final, and any subscription added later is
        // cancelled at once.
        if(!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private TextWatcher mWatcher = new TextWatcher() {

        // Filled in beforeTextChanged; afterTextChanged checks its length to decide whether to
        // trim.
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Past MAX_CHAR_LENGTH, the excess characters just before the cursor are removed. Example: typing a
        // 201st character with the cursor at 201 deletes the range 200..201, leaving 200.
        @Override
        public void afterTextChanged(Editable s) {
            editStart = mEdtAnswer.getSelectionStart();
            editEnd = mEdtAnswer.getSelectionEnd();
            if (temp.length() > MAX_CHAR_LENGTH) {
                // Example: pasting five characters into 198, with the cursor ending at 203, gives
                // excess 3. The range 200..203 is deleted, so 2 of the pasted characters stay.
                int excess = s.length() - MAX_CHAR_LENGTH;
                s.delete(editStart - excess, editEnd);
                int tempSelection = editStart - excess;
                // setText moves the cursor, so it is put back where the removed text began afterwards.
                mEdtAnswer.setText(s);
                mEdtAnswer.setSelection(tempSelection);
            }
            // The count includes untrimmed spaces, so whitespace alone enables the button;
            // checkInput still rejects it when the button is clicked.
            int curLength = s.toString().length();
            mTvInputCount.setText(curLength + "/" + MAX_CHAR_LENGTH);
            if(curLength > 0) {
                mBtnCommit.setEnabled(true);
            }else{
                mBtnCommit.setEnabled(false);
            }
        }
    };
}
