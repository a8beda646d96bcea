/*
 * Shows the delivery history of one remind, whose id arrives as an intent extra, in a searchable
 * list. initData fetches the records on the network scheduler, sorts them by status rank and hands
 * them to the main thread. There they become the full list kept in mRemindHistories and are shown
 * through RemindHistoryAdapter. The search box's watcher filters that full list into the adapter
 * on each edit, and onDestroy drops the subscription so late results do not reach a destroyed
 * screen.
 */
package com.nd.android.im.remindview.activity.remindHistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.dao.http.IRemindHttpService;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindHistory;
import com.nd.android.im.remind.ui.view.base.BaseActivity;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.utils.ToastUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RemindHistoryActivity extends BaseActivity{
    public static final String KEY_REMIND_ID = "KEY_REMIND_ID";

    /**
     * Unfiltered copy of the last loaded history; the search filter always reads from here, so
     * clearing the search restores every record.
     */
    private final List<RemindHistory> mRemindHistories = new ArrayList<>();

    private RemindHistoryAdapter mAdapter;
    private Subscription mSubscription;

    /**
     * Orders records by RemindRecord rank, ascending: WAITING (0), FAILED (1), REMINDING (2),
     * FINISHED (3); an unrecognised status ranks as FAILED. For example a FINISHED and a WAITING
     * record compare as 3 - 0 = 3, so the waiting one is listed first. The ranks are small, so the
     * subtraction cannot overflow.
     */
    private Comparator<RemindHistory> mComparator = new Comparator<RemindHistory>() {
        @Override
        public int compare(RemindHistory o1, RemindHistory o2) {

            RemindRecord s1 = RemindRecord.getType(o1.getStatus());
            RemindRecord s2 = RemindRecord.getType(o2.getStatus());

            return s1.getValue() - s2.getValue();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.im_remind_activity_history);
        initView();
        initData();
    }

    private void initView() {
        ListView lvHistory = (ListView) findViewById(R.id.lvHistory);
        mAdapter = new RemindHistoryAdapter(this);
        lvHistory.setAdapter(mAdapter);

        //标题栏
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle(R.string.im_remind_view_history);

        ((EditText) findViewById(R.id.etSearch)).addTextChangedListener(mWatcher);
    }

    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty query shows the full list again.
            if (s==null || s.toString().length() == 0) {
                mAdapter.setData(mRemindHistories);
            } else {
                List<RemindHistory> remindHistories = new ArrayList<>();
                for (RemindHistory remind : mRemindHistories) {
                    // Case-sensitive substring match on uid first, then name; the else-if keeps a
                    // record that matches both from being added twice.
                    if (remind.getUid() != null && remind.getUid().contains(s.toString())) {
                        remindHistories.add(remind);
                    } else if (remind.getName() != null && remind.getName().contains(s.toString())) {
                        remindHistories.add(remind);
                    }
                }
                mAdapter.setData(remindHistories);
            }
            // setData only swaps the adapter's list, so the view must be told to redraw here.
            mAdapter.notifyDataSetChanged();
        }
    };

    private void initData() {
        final String remindId = getIntent().getStringExtra(KEY_REMIND_ID);
        mSubscription = Observable.create(new Observable.OnSubscribe<List<RemindHistory>>() {
            @Override
            public void call(Subscriber<? super List<RemindHistory>> subscriber) {
                // Runs on the network scheduler, so the blocking HTTP call and the sort stay off
                // the main thread.
                IRemindHttpService iRemindHttpService = RemindServiceFactory.getInstance().getRemindHttpService();
                try {
                    List<RemindHistory> remindHistories = iRemindHttpService.getRemindHistory(remindId);
                    Collections.sort(remindHistories, mComparator);
                    subscriber.onNext(remindHistories);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<RemindHistory>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        toast(R.string.im_remind_toast_get_history_faild);
                    }

                    @Override
                    public void onNext(List<RemindHistory> remindHistories) {
                        // A null result leaves the stored full list unchanged, and the adapter's
                        // setData also ignores null, so the previous rows stay.
                        if (remindHistories != null) {
                            mRemindHistories.clear();
                            mRemindHistories.addAll(remindHistories);
                        }

                        mAdapter.setData(remindHistories);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops onNext and onError from touching the adapter or toasting after the
        // activity is gone.
        RxJavaUtils.doUnsubscribe(mSubscription);
    }

    /**
     * 主要启动函数
     *
     * @param context  context
     * @param RemindId RemindId (not null)
     */
    public static void start(Context context, String RemindId) {
        // A null context returns silently; an empty id shows a toast instead of opening the
        // screen.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(RemindId)) {
            ToastUtils.toast(context, R.string.im_remind_toast_no_remind_id);
            return;
        }

        Intent intent = new Intent(context, RemindHistoryActivity.class);
        intent.putExtra(KEY_REMIND_ID, RemindId);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
