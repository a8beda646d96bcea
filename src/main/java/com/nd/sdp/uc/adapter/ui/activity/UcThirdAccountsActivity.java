/*
 * Shows the third-party platforms the user can sign in with, each marked bound or unbound, and
 * lets the user bind or unbind each one. onCreate builds one row per platform auth factory, and
 * every resume fetches the bound accounts on an IO thread and merges them into those rows by
 * platform type on the main thread. Tapping a bound row asks for confirmation and then unbinds it.
 * Tapping an unbound row runs the platform login through ThirdLoginManager, binds the returned
 * user ID and token, and then refreshes. A ClickUtils gate blocks repeated taps until the flow in
 * progress resets it.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.utils.ClickUtils;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ThirdAccount;
import com.nd.uc.thirdLogin.IThirdPlatformAuthFactory;
import com.nd.uc.thirdLogin.ThirdLoginManager;
import com.nd.uc.thirdLogin.common.ThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UcThirdAccountsActivity extends UcBaseActivity
{
    private static final String TAG = "UcThirdAccountsActivity";

    private ListView mListView;
    /**
     * Holds the rows as mutable ThirdUser objects; the click handler reads them and
     * refreshThirdUsers rewrites their bind fields in place.
     */
    private ThirdUsersAdapter mThirdUsersAdapter;
    /**
     * Kept so onDestroy can release the fetch and unbind pipelines along with their main-thread
     * callbacks.
     */
    private Subscription mGetThirdAccountsSubscription;
    private Subscription mUnbindSubscription;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.uc_component_activity_third_users);
        setTitle(R.string.uc_component_third_account_title);

        mListView = (ListView) findViewById(android.R.id.list);
        List<ThirdUser> thirdUsers = new ArrayList<>();

        // Each factory contributes one row, in the factory list's order; a null or empty list
        // leaves the screen with no rows. Rows start unbound until the first refresh sets their
        // state.
        final List<IThirdPlatformAuthFactory> thirdPlatformAuthFactorys = UcComponentUtils.getThirdPlatformAuthFactorys();
        if (thirdPlatformAuthFactorys != null && !thirdPlatformAuthFactorys.isEmpty()) {
            for (IThirdPlatformAuthFactory factory : thirdPlatformAuthFactorys) {
                ThirdUser user = new ThirdUser();
                user.platform = factory.getPlatform();
                user.drawable = factory.getLogoId();
                user.text = factory.getTextId();
                thirdUsers.add(user);
            }
        }

        mThirdUsersAdapter = new ThirdUsersAdapter(this, thirdUsers);
        mListView.setAdapter(mThirdUsersAdapter);
        mListView.setTextFilterEnabled(true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // When the gate refuses a click, the tap is dropped; each path below resets the
                // gate so later taps are accepted again.
                if(!ClickUtils.isAllowClick())
                    return;

                // Guards against positions outside the adapter's range, such as header or footer
                // positions, before calling getItem.
                if (position >= 0 && position <= mThirdUsersAdapter.getCount()-1) {
                    final ThirdUser thirdUser = mThirdUsersAdapter.getItem(position);
                    if (thirdUser != null) {
                        // The bind flag comes from the latest successful refresh, so the choice
                        // between unbinding and binding follows the server state as last seen.
                        if (thirdUser.isBind) {
                            final AlertDialog dialog = new AlertDialog.Builder(UcThirdAccountsActivity.this)
                                    .setMessage(R.string.uc_component_third_account_unbind_message)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, final int which) {
                                            // Passes the appId and openId that refresh copied from
                                            // the server's account record; the unbind needs these
                                            // as well as the platform.
                                            unbindThirdUser(thirdUser.platform, thirdUser.appId, thirdUser.openId);
                                            ClickUtils.reset();
                                        }
                                    })
                                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, final int which) {
                                            // The cancel button, and below it dismissal by back or
                                            // an outside touch, must also reset the gate,
                                            // otherwise the list would stay unclickable.
                                            ClickUtils.reset();
                                        }
                                    })
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(final DialogInterface dialog) {
                                            ClickUtils.reset();
                                        }
                                    })
                                    .create();
                            dialog.show();
                        } else {
                            // For an unbound row the gate is reset inside bindThirdUser's
                            // callbacks, or in its catch block if the login cannot start.
                            bindThirdUser(thirdUser.platform);
                        }
                    }

                }


            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs each time the activity comes to the foreground, including the first start after
        // onCreate, so the bound state is reloaded whenever the screen is shown again.
        refreshThirdUsers();
        ClickUtils.reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the fetch and unbind pipelines so their callbacks do not update a destroyed
        // activity.
        CommonUtils.unsubscribe(mGetThirdAccountsSubscription, mUnbindSubscription);
    }

    /**
     * Shows the progress dialog, then reads the bound accounts off the main thread as a map from
     * platform type to ThirdUser. On the main thread it copies that state into the existing
     * adapter rows rather than replacing them.
     */
    private void refreshThirdUsers() {
        showDialog();
        mGetThirdAccountsSubscription = Observable.create(new Observable.OnSubscribe<Map<String, ThirdUser>>() {
            @Override
            public void call(final Subscriber<? super Map<String, ThirdUser>> subscriber) {
                // Keyed by platform type, so if two accounts share a type, the later one in the
                // list replaces the earlier one.
                Map<String, ThirdUser> thirdUserMap = new HashMap<>();
                try {
                    // This call is blocking, which is why the pipeline subscribes on
                    // Schedulers.io().
                    List<ThirdAccount> accounts = NdUc.getIAuthenticationManager().getPersonUser().getBoundThirdAccounts();
                    // A null or empty account list still emits an empty map, and the merge then
                    // marks every row unbound.
                    if (!CollectionUtils.isEmpty(accounts)) {
                        for (ThirdAccount account : accounts) {
                            final ThirdUser thirdUser = new ThirdUser();
                            thirdUser.appId = account.getAppId();
                            thirdUser.platform = account.getPlatType();
                            thirdUser.openId = account.getOpenId();
                            thirdUser.isBind = true;
                            thirdUserMap.put(account.getPlatType(), thirdUser);
                        }
                    }
                    subscriber.onNext(thirdUserMap);
                    subscriber.onCompleted();
                }
                catch (NdUcSdkException ex) {
                    Logger.w(TAG, ex.getMessage());
                    // Only NdUcSdkException is caught and routed to the error callback.
                    subscriber.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Map<String, ThirdUser>>() {
                    @Override
                    public void call(final Map<String, ThirdUser> thirdUserMap) {
                        dismissDialog();
                        // Only rows already on screen are updated; server accounts for platforms
                        // with no factory are ignored. For example, with rows A and B and a server
                        // map holding only B, B becomes bound and takes B's openId and appId,
                        // while A becomes unbound but keeps any ids it held before.
                        for (int i = 0; i < mThirdUsersAdapter.getCount(); i++) {
                            final ThirdUser thirdUser = mThirdUsersAdapter.getItem(i);
                            final ThirdUser thirdUserFromServer = thirdUserMap.get(thirdUser.platform);
                            if (thirdUserFromServer != null) {
                                thirdUser.isBind = thirdUserFromServer.isBind;
                                thirdUser.openId = thirdUserFromServer.openId;
                                thirdUser.appId = thirdUserFromServer.appId;
                            }
                            else {
                                thirdUser.isBind = false;
                            }
                        }
                        // The rows were changed in place, so the adapter has to be told before the
                        // list redraws its bind labels.
                        mThirdUsersAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        // A failed fetch only hides the dialog; rows keep their previous state and
                        // no message is shown.
                        dismissDialog();
                    }
                });

    }

    /**
     * Unbinds one account off the main thread, then on success refreshes the rows and shows a
     * toast, or on failure shows a message chosen from the SDK error code.
     */
    private void unbindThirdUser(final String platType, final String appId, final String openId) {
        showDialog();
        mUnbindSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                try {
                    // The SDK call takes its arguments in the order openId, appId, platform type,
                    // which differs from this method's parameter order.
                    NdUc.getIAuthenticationManager().getPersonUser().unbindThirdAccount(openId, appId, platType);
                    // The emitted value carries no data and only signals that the call succeeded.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
                catch (NdUcSdkException ex) {
                    Logger.w(TAG, ex.getMessage());
                    subscriber.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(final Object o) {
                        dismissDialog();
                        // The refresh opens its own progress dialog, so the list is reloaded from
                        // the server rather than patched locally.
                        refreshThirdUsers();
                        GlobalToast.showToast(UcThirdAccountsActivity.this, R.string.uc_component_third_account_unbind_success, Toast.LENGTH_SHORT);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        dismissDialog();

                        // The generic failure text is the fallback; for an SDK exception the error
                        // code is passed to UcErrorCodeUtil together with this default.
                        int messageId = R.string.uc_component_third_account_unbind_failure;
                        if (throwable instanceof NdUcSdkException) {
                            final String ucCode = ((NdUcSdkException) throwable).getErrorCode();
                            messageId = UcErrorCodeUtil.getMessageId(ucCode, messageId);
                        }

                        GlobalToast.showToast(UcThirdAccountsActivity.this, messageId, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Starts the platform's own login screen. The login result arrives through the listener,
     * partly via onActivityResult, and only on success is the account bound on the server.
     */
    private void bindThirdUser(final String platform) {
        // The organisation name comes from the component property, falling back to the virtual-org
        // property when the first is empty.
        String currentOrgName = UcComponentUtils.getPropertyOrgName();
        if (TextUtils.isEmpty(currentOrgName)) {
            currentOrgName = UcComponentUtils.getPropertyVOrgName();
        }
        final String orgName = currentOrgName;
        // The node id is read from the "org_node_id" property with -1 as the default, and
        // getExtraInfo leaves out a negative id.
        final long nodeId = StringUtils.parseStringToLong(UcComponentUtils.getProperty("org_node_id", ""), -1);

        final ThirdLoginParam thirdloginParam = new ThirdLoginParam.LoginParamBuilder().setPlatFormType(platform)
                .setExtraInfo(getExtraInfo(orgName, nodeId)).build();
        try {
            // Any exception while starting the login is caught below, which resets the gate and
            // logs the error without showing a toast.
            ThirdLoginManager.getInstance().login(UcThirdAccountsActivity.this, thirdloginParam, new IThirdPlatformLoginListener() {
                @Override
                public void onSuccess(final IThirdPlatformLoginInfo loginInfo, final int platformType, final IThirdLoginParam loginParam) {
                    // The platform login has finished at this point, so the gate is reset before
                    // the slower server bind starts.
                    ClickUtils.reset();

                    showDialog();
                    // This pipeline is not stored in a field, so onDestroy does not unsubscribe
                    // it.
                    Observable.create(new Observable.OnSubscribe<Object>() {
                        @Override
                        public void call(final Subscriber<? super Object> subscriber) {
                            try {
                                // Binds with the user ID and access token returned by the platform
                                // login, plus the app key and platform type taken from the login
                                // parameters.
                                NdUc.getIAuthenticationManager().getPersonUser().bindThirdAccount(loginInfo.getUserID(),
                                        loginParam.getAppKey(),
                                        loginParam.getPlatformType(),
                                        loginInfo.getAccessToken());
                                subscriber.onNext(null);
                                subscriber.onCompleted();
                            }
                            catch (NdUcSdkException ex) {
                                Logger.w(TAG, ex.getMessage());
                                subscriber.onError(ex);
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Object>() {
                                @Override
                                public void call(final Object o) {
                                    dismissDialog();
                                    // A successful bind reloads the rows from the server so the
                                    // new account's openId and appId are available for a later
                                    // unbind.
                                    refreshThirdUsers();
                                    GlobalToast.showToast(UcThirdAccountsActivity.this, R.string.uc_component_third_account_bind_success, Toast.LENGTH_SHORT);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(final Throwable throwable) {
                                    dismissDialog();

                                    // Uses the same error-code mapping as unbinding, with the
                                    // generic bind failure text as the fallback.
                                    int messageId = R.string.uc_component_third_account_bind_failure;
                                    if (throwable instanceof NdUcSdkException) {
                                        final String ucCode = ((NdUcSdkException) throwable).getErrorCode();
                                        messageId = UcErrorCodeUtil.getMessageId(ucCode, messageId);
                                    }

                                    GlobalToast.showToast(UcThirdAccountsActivity.this, messageId, Toast.LENGTH_SHORT);
                                }
                            });
                }

                @Override
                public void onCancel(final int platformType, final IThirdLoginParam loginParam) {
                    ClickUtils.reset();
                    Logger.e(TAG, "third login canceled");
                }

                @Override
                public void onFail(final int platformType, final int errorCode, final IThirdLoginParam loginParam) {
                    ClickUtils.reset();
                    // Platform type 16 gets the app-not-installed message; every other failure
                    // gets the generic bind failure text.
                    if ("16".equals(String.valueOf(platformType))) {
                        Logger.e(TAG, "third login failed : apk not installed");
                        GlobalToast.showToast(UcThirdAccountsActivity.this, getString(R.string.uc_component_apk_not_installed), Toast.LENGTH_SHORT);
                    }
                    else {
                        GlobalToast.showToast(UcThirdAccountsActivity.this, R.string.uc_component_third_account_bind_failure, Toast.LENGTH_SHORT);
                    }
                }
            });
        } catch (Exception e) {
            ClickUtils.reset();
            Logger.w(TAG, "thirdLoginListener:" + Log.getStackTraceString(e));
        }

    }

    /**
     * Returns an empty string when the SDP-migrated check holds; otherwise it returns JSON holding
     * the organisation name and node id when present. For example, orgName "x" and nodeId 5 give
     * {"org_name":"x","node_id":5}, while an empty name and -1 give "".
     */
    private String getExtraInfo(final String orgName, final long nodeId) {
        if (UcComponentUtils.isSdpMigrated()) {
            return "";
        }

        String extraInfo = "";
        try {
            JSONObject jsonObject = new JSONObject();

            if (!TextUtils.isEmpty(orgName)) {
                jsonObject.put("org_name", orgName);
            }
            if (nodeId >= 0) {
                jsonObject.put("node_id", nodeId);
            }

            // An object with no keys is not serialized, so the result is "" rather than "{}".
            if (jsonObject.length() >= 1) {
                extraInfo = jsonObject.toString();
            }
        } catch (JSONException e) {
            // On a JSON error the result stays as built up to that point, which is the empty
            // string, since extraInfo is set only after both puts succeed.
            Logger.w("UCManager", "loginThirdPlatform:" + e.getMessage());
        }

        return extraInfo;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult, requestCode = " + requestCode + ", resultCode = " + resultCode + ", data is null : " + (data == null));
        ThirdLoginManager.getInstance().doActivityResult(requestCode, resultCode, data);
    }

    /**
     * Row state: platform, logo and text resource ids come from the factory, while the bind flag,
     * openId and appId come from the server refresh.
     */
    private class ThirdUser {
        String platform;
        int drawable;
        int text;
        boolean isBind;
        String openId;
        String appId;
    }

    /**
     * Backed by the list passed in, so refreshThirdUsers' in-place changes reach the views after
     * notifyDataSetChanged.
     */
    private class ThirdUsersAdapter extends ArrayAdapter<ThirdUser> {

        private final LayoutInflater mInflater;

        public ThirdUsersAdapter(Context context, List<ThirdUser> thirdUsers) {
            super(context, R.layout.uc_component_third_account_list_item, thirdUsers);

            mInflater = LayoutInflater.from(context);
        }


        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid unnecessary calls
            // to findViewById() on each row.
            ViewHolder holder;

            // When convertView is not null, we can reuse it directly, there is no need
            // to reinflate it. We only inflate a new View when the convertView supplied
            // by ListView is null.
            if (convertView == null) {
                // Passing the parent with attachToRoot false lets the row's layout params resolve
                // against the ListView without adding the row to it yet.
                convertView = mInflater.inflate(R.layout.uc_component_third_account_list_item, parent, false);

                // Creates a ViewHolder and store references to the children views
                // we want to bind data to.
                holder = new ViewHolder();
                holder.ivThirdAccount = (ImageView) convertView.findViewById(R.id.iv_third_account);
                holder.tvThirdAccount = (TextView) convertView.findViewById(R.id.tv_third_account);
                holder.tvBindStatus = (TextView) convertView.findViewById(R.id.tv_bind_status);

                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextViews
                // and the ImageView.
                holder = (ViewHolder) convertView.getTag();
            }

            // Bind the data efficiently with the holder.
            final ThirdUser thirdUser = getItem(position);
            if (thirdUser != null) {
                holder.ivThirdAccount.setImageResource(thirdUser.drawable);
                holder.tvThirdAccount.setText(thirdUser.text);
                // The status label is set on every bind, so a recycled row never shows the
                // previous row's bind state.
                holder.tvBindStatus.setText(thirdUser.isBind ? R.string.uc_component_has_binded : R.string.uc_component_unbind);
            }

            return convertView;
        }

        private class ViewHolder {
            ImageView ivThirdAccount;
            TextView tvThirdAccount;
            TextView tvBindStatus;
        }
    }
}
