/*
 * Debug screen whose buttons drive the reminder UI by hand. One button opens the alarm business
 * list. The other three each look up a received alarm by a fixed ID through RemindManager and pass
 * it to AlarmDialogManager to show as a dialog. The centre and bottom buttons first wait two
 * seconds on an Rx timer under the default schedulers. The top button looks up and shows the alarm
 * at once on the click's thread.
 */
package com.nd.android.im.remind.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.im.remind.R;
import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.view.AlarmBusinessListActivity;
import com.nd.android.im.remind.ui.view.base.BaseActivity;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class RemindTestActivity extends BaseActivity {

    /**
     * 启动自己
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RemindTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the toolbar and the four button IDs used below, or findViewById
        // returns null and setting a listener throws.
        setContentView(R.layout.activity_remind_test);

        // Both init steps rely on the content view set just above, so they must stay after
        // setContentView.
        initView();
        initEvent();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // The up arrow is shown only when this activity is not embedded in a parent activity.
            getSupportActionBar().setDisplayHomeAsUpEnabled(getParent() == null);
        }
    }

    private void initEvent() {
        findViewById(R.id.btn_alarm_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RemindTestActivity.this, AlarmBusinessListActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_dialog_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timer emits one value after two seconds, and applyDefaultSchedulers picks the
                // threads on which call runs. The subscription is not stored.
                Observable.timer(2, TimeUnit.SECONDS)
                        .compose(RxJavaUtils.applyDefaultSchedulers()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // getReceiveAlarm may return null for an unknown ID, and then nothing is
                        // shown. The cast assumes the returned alarm is a BaseReceiveAlarm, since
                        // show takes that type.
                        IReceiveAlarm alarm = RemindManager.getInstance().getReceiveAlarm("192296679955894272");
                        if (null != alarm) {
                            AlarmDialogManager.INSTANCE.show(RemindTestActivity.this, (BaseReceiveAlarm) alarm);
                        }
                    }
                });
            }
        });

        findViewById(R.id.btn_dialog_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No timer or scheduler is applied here, so the lookup and onNext run
                // synchronously before subscribe returns.
                Observable.create(new Observable.OnSubscribe<IReceiveAlarm>() {

                    @Override
                    public void call(Subscriber<? super IReceiveAlarm> subscriber) {
                        // The lookup result is emitted even when null. The null check in onNext
                        // filters it out.
                        subscriber.onNext(RemindManager.getInstance().getReceiveAlarm("192296704362549248"));
                        subscriber.onCompleted();
                    }
                }).subscribe(new Subscriber<IReceiveAlarm>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(IReceiveAlarm alarm) {
                        if (null != alarm) {
                            AlarmDialogManager.INSTANCE.show(RemindTestActivity.this, (BaseReceiveAlarm) alarm);
                        }
                    }
                });
            }
        });

        findViewById(R.id.btn_dialog_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same delayed flow as the centre button, differing only in the alarm ID looked
                // up.
                Observable.timer(2, TimeUnit.SECONDS)
                        .compose(RxJavaUtils.applyDefaultSchedulers()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        IReceiveAlarm alarm = RemindManager.getInstance().getReceiveAlarm("192296693184729088");
                        if (null != alarm) {
                            AlarmDialogManager.INSTANCE.show(RemindTestActivity.this, (BaseReceiveAlarm) alarm);
                        }
                    }
                });
            }
        });
    }
}
