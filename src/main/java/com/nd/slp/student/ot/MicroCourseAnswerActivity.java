/*
 * Lets the user type a text answer, capped at 200 characters, to one micro-course question and
 * post it. The caller gets RESULT_OK after a post and RESULT_CANCELED when the user leaves. The
 * question id and title come in as launch extras. A text watcher trims overlong input, updates the
 * counter and turns the commit button on or off. The commit handler posts on an IO thread and
 * handles the reply on the main thread. Each request goes into a composite subscription that is
 * released in onDestroy.
 */
package com.nd.slp.student.ot;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.slp.student.ot.network.OnlineTeacherService;
import com.nd.slp.student.ot.network.bean.post.MicroCourseAnswerPostBean;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 微课回答
 */
public class MicroCourseAnswerActivity extends TitleActivity {

    private static final String KEY_QUESTION_ID = "KEY_QUESTION_ID";
    private static final String KEY_QUESTION_TITLE = "KEY_QUESTION_TITLE";
    private static final int MAX_CHAR_LENGTH = 200;


    private TextView mTvInputCount;
    private EditText mEdtAnswer;
    private Button mBtnCommit;

    private String mQuestionId;
    private String mQuestionTitle;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Results go to the caller's onActivityResult under requestCode.
     */
    public static void launchForResult(Activity context, String questionId, String questionTitle, int requestCode) {
        Intent intent = new Intent(context, MicroCourseAnswerActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(KEY_QUESTION_ID, questionId);
        intent.putExtra(KEY_QUESTION_TITLE, questionTitle);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_course_answer);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        // Must run before initView, which puts mQuestionTitle in the question text view.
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
        TextView mTvQuestionDetail = (TextView) findViewById(R.id.tv_question_detail);
        mEdtAnswer = (EditText) findViewById(R.id.edt_answer);
        mTvInputCount = (TextView) findViewById(R.id.tv_input_count);
        mBtnCommit = (Button) findViewById(R.id.btn_commit);
        mTvQuestionDetail.setText(mQuestionTitle);
        // The counter starts empty; the watcher keeps it current from then on.
        mTvInputCount.setText("0/" + MAX_CHAR_LENGTH);
    }

    private void initListener() {
        mEdtAnswer.addTextChangedListener(mWatcher);
        // The activity is the click listener; onClick hands the click to the base class first,
        // then checks for the commit button.
        mBtnCommit.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_commit) {
            commitAnswer();
        }
    }
    private void commitAnswer() {
        // Leading and trailing spaces are cut, so the posted content is the trimmed text.
        String answer = mEdtAnswer.getText().toString().trim();
        if (checkInput(answer)) {
            doCommitAnswer(answer);
        } else {
            Toast.makeText(MicroCourseAnswerActivity.this, R.string.online_guide_input_invalid, Toast.LENGTH_SHORT).show();
        }
    }

    private boolean checkInput(String inputStr) {
        // Whitespace-only input fails, e.g. "   " trims to length 0, so a toast shows and nothing
        // is posted.
        return inputStr.trim().length() > 0;
    }



    @Override
    public void onBackPressed() {
        String sContent = mEdtAnswer.getText().toString().trim();
        // Only text that is not blank counts as unsaved; blank input leaves at once with no
        // prompt.
        if (sContent.length() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.online_guide_dialog_leave_notice);

            builder.setPositiveButton(R.string.online_guide_dialog_leave_yes_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setResult(RESULT_CANCELED, new Intent());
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
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    }

    private void doCommitAnswer(String answer) {
        // Blocks a second submit while the request is pending. Only onError turns it back on,
        // because on success the activity finishes.
        mBtnCommit.setClickable(false);
        MicroCourseAnswerPostBean postBean = new MicroCourseAnswerPostBean();
        postBean.setContent(answer);
        OnlineTeacherService service = RequestClient.buildService(getApplicationContext(), OnlineTeacherService.class);
        // A Void stream carries no items, so success is seen only through onCompleted.
        Observable<Void> observable = service.postMicroCourseAnswer(mQuestionId, postBean);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        Toast.makeText(MicroCourseAnswerActivity.this, R.string.ot_qa_post_answer_successful_toast, Toast.LENGTH_SHORT).show();
                        MicroCourseAnswerActivity.this.setResult(Activity.RESULT_OK, new Intent());
                        MicroCourseAnswerActivity.this.finish();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure shows the same network toast and leaves the typed answer
                        // so it can be sent again.
                        Toast.makeText(MicroCourseAnswerActivity.this, com.nd.sdp.slp.sdk.view.R.string.network_invalid, Toast.LENGTH_LONG).show();
                        mBtnCommit.setClickable(true);

                    }

                    @Override
                    public void onNext(Void result) {

                    }
                });
        // Kept so onDestroy can unsubscribe a request still in flight.
        mCompositeSubscription.add(subscription);
    }


    private TextWatcher mWatcher = new TextWatcher() {
        // temp and editEnd are written but not read by this watcher.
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

        @Override
        public void afterTextChanged(Editable s) {
            editStart = mEdtAnswer.getSelectionStart();
            editEnd = mEdtAnswer.getSelectionEnd();

            // Past the limit, the excess characters before the cursor are deleted and the text is
            // rewritten into the field.
            if (s.length() > MAX_CHAR_LENGTH) {
                int excess = s.length() - MAX_CHAR_LENGTH;
                // Example: with 198 characters, pasting 5 at the end gives length 203 and cursor
                // 203, so excess is 3 and the range 200 to 203 is cut. Math.max keeps the start at
                // 0 when the cursor is closer to the start than the excess.
                int deleteStart = Math.max(editStart - excess, 0);
                s.delete(deleteStart, deleteStart + excess);
                final int tempSelection = deleteStart;
                // setText runs this watcher again; that pass sees exactly 200 characters and skips
                // trimming. setSelection then puts back the cursor, which setText would reset.
                mEdtAnswer.setText(s);
                mEdtAnswer.setSelection(tempSelection);
            }

            // Counts untrimmed length, so spaces turn the button on; checkInput still rejects
            // blank text on commit.
            int inputLength = s.toString().length();
            mTvInputCount.setText(inputLength + "/" + MAX_CHAR_LENGTH);

            if (inputLength > 0) {
                mBtnCommit.setEnabled(true);
            } else {
                mBtnCommit.setEnabled(false);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Stops any pending post so its callbacks don't touch a destroyed activity.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
