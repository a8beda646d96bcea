/*
 * Shows the current user's avatar and nickname and lets them either confirm an account transfer or
 * start again from SMS login. The nickname is fetched on an IO thread and shown on the main
 * thread. The transfer posts the open id and session id from MigrateGlobalData to the host
 * configured under "UCWechatTransfer". A "success" result reports RESULT_OK to PageManager under
 * the announcement screen's name and closes; any other outcome shows a toast and keeps the screen
 * open. Both subscriptions are cancelled in onDestroy so their callbacks don't run against a
 * destroyed activity.
 */
package com.nd.sdp.uc.adapter.ui.migrate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.uc.adapter.PageManager;
import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.model.migrate.MigrateWechatTransferResponse;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.ui.activity.UcBaseActivity;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 转移帐户界面
 */
public class UcMigrateAvatarActivity extends UcBaseActivity implements View.OnClickListener {

    private static final String TAG = UcMigrateAvatarActivity.class.getSimpleName();

    /**
     * Base address read from the service property, empty by default; the request path is appended
     * directly, so it has to end with a separator.
     */
    private String mHost;

    /**
     * Kept so onDestroy can cancel the pending nickname load.
     */
    private Subscription mGetNameSubscription;

    /**
     * Kept so onDestroy can cancel a transfer still in flight.
     */
    private Subscription mTransferSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.uc_component_activity_migrate_avatar);

        initViews();
        initData();
    }

    private void initData() {
        mHost = UcComponentUtils.getServiceProperty("UCWechatTransfer", "");
    }

    private void initViews() {
        initAvatar((ImageView) findViewById(R.id.iv_avatar));
        initName((TextView) findViewById(R.id.tv_name));

        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_retry).setOnClickListener(this);
    }

    private void initName(final TextView textView) {
        // getName runs on an IO thread; if it throws, the error handler clears the text instead of
        // leaving the layout's default.
        mGetNameSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(getName());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String name) {
                        textView.setText(name);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        textView.setText("");
                    }
                });
    }

    /**
     * The checked AccountException is wrapped in an unchecked one so it can leave the Observable's
     * call and reach the error handler.
     */
    private String getName() {
        try {
            return UCManager.getInstance().getCurrentUser().getUserInfo().getNickName();
        } catch (AccountException e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
    }

    private void initAvatar(ImageView imageView) {
        // Read on the main thread, unlike the nickname.
        long userId = UCManager.getInstance().getCurrentUser().getUserId();
        // Cache is invalidated so the current avatar is fetched instead of an earlier cached
        // image.
        NDAvatarLoader.with(this)
                .uid(userId)
                .invalidateCache()
                .into(imageView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_retry) {
            // Retry restarts the flow at SMS login and closes this screen.
            startActivity(new Intent(this, UcMigrateSmsLoginActivity.class));

            finish();
        } else if (id == R.id.btn_login) {
            login();
        }
    }

    private void login() {
        // The progress dialog is dismissed in both the result and the error handler, so it never
        // outlives the request.
        showDialog();

        mTransferSubscription = Observable.create(new Observable.OnSubscribe<MigrateWechatTransferResponse>() {
            @Override
            public void call(Subscriber<? super MigrateWechatTransferResponse> subscriber) {
                subscriber.onNext(transfer());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MigrateWechatTransferResponse>() {
                    @Override
                    public void call(MigrateWechatTransferResponse wechatTransfer) {
                        dismissDialog();

                        // A null or other result falls through to the failure toast and leaves the
                        // screen open for another try.
                        if ("success".equals(wechatTransfer.getResult())) {
                            // RESULT_OK goes under the announcement screen's name, where the whole
                            // flow's outcome is reported.
                            PageManager.getInstance().onActivityResult(UcMigrateAnnouncementActivity.class.getName(),
                                    Activity.RESULT_OK, null);

                            finish();
                        } else {
                            GlobalToast.showToast(UcMigrateAvatarActivity.this, R.string.uc_component_migrate_transfer_fail,
                                    Toast.LENGTH_LONG);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissDialog();

                        // transfer() wraps ResourceException, so the server error is in the cause.
                        // A throwable without a cause shows its own message. A ResourceException
                        // without extra info, or any other cause, shows the generic failure toast.
                        Throwable cause = throwable.getCause();
                        if (null == cause) {
                            GlobalToast.showToast(UcMigrateAvatarActivity.this, throwable.getMessage(),
                                    Toast.LENGTH_LONG);
                        } else if (cause instanceof ResourceException
                                && null != ((ResourceException) cause).getExtraErrorInfo()) {
                            ResourceException resourceException = (ResourceException) cause;
                            GlobalToast.showToast(UcMigrateAvatarActivity.this, resourceException.getExtraErrorInfo().getMessage(),
                                    Toast.LENGTH_LONG);
                        } else {
                            GlobalToast.showToast(UcMigrateAvatarActivity.this, R.string.uc_component_migrate_transfer_fail,
                                    Toast.LENGTH_LONG);
                        }
                    }
                });
    }

    private MigrateWechatTransferResponse transfer() {
        // A configured host ending in a slash gets the versioned path added straight after it.
        StringBuilder stringBuilder = new StringBuilder(mHost).append("v0.93/wechat_transfer");

        ClientResource clientResource = new ClientResource(stringBuilder.toString());

        // Both values come from the static holder and must have been set earlier in the flow.
        clientResource.addField("open_id", MigrateGlobalData.openId);
        clientResource.addField("session_id", MigrateGlobalData.sessionId);

        try {
            MigrateWechatTransferResponse response = clientResource.post(MigrateWechatTransferResponse.class);

            return response;
        } catch (ResourceException e) {
            Log.w(TAG, e);

            // Wrapped so the error handler finds the ResourceException as the cause and can read
            // its extra error info.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Fields are cleared after unsubscribing so a second pass does nothing.
        if (null != mGetNameSubscription) {
            mGetNameSubscription.unsubscribe();
            mGetNameSubscription = null;
        }

        if (null != mTransferSubscription) {
            mTransferSubscription.unsubscribe();
            mTransferSubscription = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back cancels the whole flow under the announcement screen's name.
        PageManager.getInstance().onActivityResult(UcMigrateAnnouncementActivity.class.getName(),
                Activity.RESULT_CANCELED, null);
    }
}
