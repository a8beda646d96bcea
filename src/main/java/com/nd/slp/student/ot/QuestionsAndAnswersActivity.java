/*
 * Shows the answers to one question and lets the user page through them, support or oppose an
 * answer, and open the answer-submission screen. The question id and title arrive as intent
 * extras, and without either one the screen closes before loading anything. Answers are loaded by
 * offset and kept in mItems, which is the same list the adapter draws from, so every change here
 * is followed by notifyDataSetChanged. Each network call runs on the io scheduler, delivers on the
 * main thread and is added to one CompositeSubscription, which onDestroy unsubscribes.
 */
package com.nd.slp.student.ot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.slp.student.baselibrary.TitleActivity;
import com.nd.slp.student.network.RequestClient;
import com.nd.slp.student.ot.adapter.QuestionsAndAnswersAdapter;
import com.nd.slp.student.ot.network.OnlineTeacherService;
import com.nd.slp.student.ot.network.bean.QuestionsAndAnswersBean;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 *  答疑
 */
public class QuestionsAndAnswersActivity extends TitleActivity {

    /**
     * Action codes the adapter passes back through onItemClick; postAgreementOrDisagreement treats
     * ACTION_AGREEMENT as support and every other value as oppose.
     */
    public static final int ACTION_DISAGREEMENT = 0;
    public static final int ACTION_AGREEMENT = 1;

    private String TAG = QuestionsAndAnswersActivity.class.getName();

    /**
     * Holds every pending request so onDestroy can cancel them all together, and no callback then
     * reaches the views after the screen is gone.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private QuestionsAndAnswersAdapter mItemsAdapter;

    /**
     * The adapter is built on this exact instance, so changes here show up in the list only after
     * an adapter notify call.
     */
    private final List<QuestionsAndAnswersBean.ItemsBean> mItems = new ArrayList<>();

    /**
     * Extra keys written by launch and read back in onCreate.
     */
    private static final String KEY_QUESTION_ID = "KEY_QUESTION_ID";
    private static final String KEY_QUESTION_TITLE = "KEY_QUESTION_TITLE";
    private String mQuestionId;
    private String mQuestionTitle;

    private TextView mQuestionCountText;

    private SwipyRefreshLayout mSwipyLayout;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Passed to the answer screen, but onActivityResult does not check it and reloads on any
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_ANSWER = 1;

    /**
     * 启动Activity
     * @param context 调用者Context
     * @param questionId 问题id
     * @param questionTitle 问题标题
     */
    public static void launch(Context context, String questionId, String questionTitle) {
        // Both extras are always put, because onCreate finishes the screen if either key is
        // missing.
        Intent intent = new Intent(context, QuestionsAndAnswersActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_QUESTION_ID, questionId);
        bundle.putString(KEY_QUESTION_TITLE, questionTitle);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_and_answers);
        setTitleText(R.string.ot_questions_and_answers_title);
        Intent intent = getIntent();
        // Returning right after finish skips all view setup and the first load.
        if(!intent.hasExtra(KEY_QUESTION_ID) || !intent.hasExtra(KEY_QUESTION_TITLE)) {
            finish();
            return;
        }
        mQuestionId = intent.getStringExtra(KEY_QUESTION_ID);
        mQuestionTitle = intent.getStringExtra(KEY_QUESTION_TITLE);
        TextView questionTitle = (TextView)findViewById(R.id.ot_qa_question_title);
        questionTitle.setText(mQuestionTitle);
        mQuestionCountText = (TextView)findViewById(R.id.ot_qa_answer_count);
        // The count shows 0 until the first page arrives and onNext replaces it with the server
        // total.
        mQuestionCountText.setText(String.format(getString(R.string.ot_qa_answers_count), 0));

        mSwipyLayout = (SwipyRefreshLayout) findViewById(R.id.ot_qa_swipy_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.ot_qa_answers_recycler);
        mSwipyLayout.setOnRefreshListener(new MyOnRefreshListener());
        mSwipyLayout.setColorSchemeResources(OnlineTeacherActivity.SWIPY_COLOR_SCHEME);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets mItems itself, so appending or clearing that list changes what it
        // shows.
        mItemsAdapter = new QuestionsAndAnswersAdapter(mItems);
        mItemsAdapter.setOnItemClickListener(new QuestionsAndAnswersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int intAction) {
                postAgreementOrDisagreement(position, intAction);
            }
        });
        recyclerView.setAdapter(mItemsAdapter);

        // Offset 0 means a full reload, and onNext clears the list before adding the first page.
        refreshData(0);
    }

    /**
     *  赞成/反对该答案
     */
    @UiThread
    private void postAgreementOrDisagreement(final int position, final int intAction) {
        // The bean is read by the position the adapter bound, before the request starts, and the
        // callbacks keep that bean reference.
        final QuestionsAndAnswersBean.ItemsBean itemsBean = mItems.get(position);
        OnlineTeacherService service = RequestClient.buildService(OnlineTeacherService.class);
        Observable<Void> observable;
        if(ACTION_AGREEMENT == intAction) {
            observable = service.postQuestionsAnswersSupport(itemsBean.getAnswer_id());
        } else {
            observable = service.postQuestionsAnswersOppose(itemsBean.getAnswer_id());
        }
        // The request runs on io and the callbacks run on the main thread, because they change
        // mItems and show toasts.
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        // Counts change locally only after the server completes, for example
                        // support_count 3 becomes 4 and is_supported becomes 1. That flag makes
                        // the adapter lock both buttons on the next bind.
                        if(ACTION_AGREEMENT == intAction) {
                            itemsBean.setSupport_count(itemsBean.getSupport_count() + 1);
                            itemsBean.setIs_supported(1);
                        } else {
                            itemsBean.setOppose_count(itemsBean.getOppose_count() + 1);
                            itemsBean.setIs_opposed(1);
                        }
                        // The bean is looked up again because a reload may have replaced the list
                        // meanwhile. If indexOf gives -1, the list is left as it is.
                        int currentPosition = mItems.indexOf(itemsBean);
                        if(currentPosition >= 0) {
                            mItems.remove(currentPosition);
                            mItems.add(currentPosition, itemsBean);
                        }
                        mItemsAdapter.notifyDataSetChanged();
                        Toast.makeText(QuestionsAndAnswersActivity.this,
                                R.string.ot_qa_agreement_disagreement_successful_toast, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the counts and flags stay unchanged, so the buttons stay
                        // clickable.
                        Toast.makeText(QuestionsAndAnswersActivity.this,
                                R.string.ot_qa_agreement_disagreement_error_toast, Toast.LENGTH_LONG).show();
                    }

                    // A Void observable carries no usable value, so all the work is in
                    // onCompleted.
                    @Override
                    public void onNext(Void result) {

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     *  获取该问题对应的答案
     * @param offset
     */
    @UiThread
    private void refreshData(final int offset) {
        // Offset 0 replaces the list and any other offset appends a page. The pull-up listener
        // passes the current item count.
        OnlineTeacherService service = RequestClient.buildService(OnlineTeacherService.class);
        Observable<QuestionsAndAnswersBean> microCourseBeanObservable = service.getQuestionsAndAnswers(mQuestionId, offset);
        Subscription subscription = microCourseBeanObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<QuestionsAndAnswersBean>() {
                @Override
                public void onCompleted() {
                    // Stops the refresh spinner for both pull directions.
                    mSwipyLayout.setRefreshing(false);
                } // onCompleted

                @Override
                public void onError(Throwable e) {
                    mSwipyLayout.setRefreshing(false);
                    Toast.makeText(QuestionsAndAnswersActivity.this, R.string.network_invalid, Toast.LENGTH_LONG).show();
                } // onError

                @Override
                public void onNext(QuestionsAndAnswersBean result) {
                    // Clearing here, after the response arrives, keeps the old answers on screen
                    // while a reload is in progress.
                    if(offset == 0) {
                        mItems.clear();
                    }
                    if(result != null) {
                        mQuestionCountText.setText(String.format(getString(R.string.ot_qa_answers_count), result.getTotal()));
                        // The count text shows the server total, not how many items are loaded.
                        mItems.addAll(result.getItems());
                    }
                    // The "no more" toast needs a non-empty list and an empty or null page. For
                    // example, with 20 answers loaded, a bottom pull that returns 0 items shows
                    // it, while an empty first load shows nothing.
                    if(mItems.size() != 0 && (result == null || result.getItems().size() == 0)) {
                        Toast.makeText(QuestionsAndAnswersActivity.this,
                                R.string.slp_ot_toast_no_more_data, Toast.LENGTH_SHORT).show();
                    }
                    mItemsAdapter.notifyDataSetChanged();
                    // Scrolls to the first row of the new page. With offset 20 that is index 20,
                    // and a reload returns to the top.
                    recyclerView.smoothScrollToPosition(offset);
                } // onNext
            });
        mCompositeSubscription.add(subscription);
    }

    /**
     *  提交答案
     * @param view
     */
    public void onClickAnswer(View view) {
        // The outcome comes back through onActivityResult with REQUEST_CODE_ANSWER.
        com.nd.android.slp.doubleteacher.MicroCourseAnswerActivity.launchForResult(this, mQuestionId, mQuestionTitle, REQUEST_CODE_ANSWER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful answer reloads from offset 0, so the new answer and the new total appear.
        if(resultCode == RESULT_OK) {
            refreshData(0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen with finish.
        finish();
    }

    @Override
    public void onDestroy() {
        // Cancels every request still in flight before the activity is torn down.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * A pull from the bottom loads the next page at offset mItems.size(), and a pull from the top
     * reloads from 0.
     */
    class MyOnRefreshListener implements SwipyRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(SwipyRefreshLayoutDirection direction) {
            switch (direction) {
                case BOTTOM:
                    refreshData(mItems.size());
                    break;
                case TOP:
                    refreshData(0);
                    break;
            }
        }
    }
}
