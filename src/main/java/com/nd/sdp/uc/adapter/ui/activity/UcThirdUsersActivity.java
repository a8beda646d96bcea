/*
 * Lists the third-party login platforms this app supports, shows whether each is bound to the
 * signed-in account, and lets the user bind or unbind one. onCreate builds one row per auth
 * factory from UcComponentUtils. Every onResume reloads the account's bound platforms in the
 * background and updates each row's flag. Tapping a bound row asks for confirmation and then runs
 * an unbind task. Tapping an unbound row starts the platform login through ThirdLoginManager and
 * passes its result to UCManager to bind it. Both flows refresh the list on success, and
 * onActivityResult forwards results to ThirdLoginManager so the platform login can finish.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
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
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.thirdLogin.IThirdPlatformAuthFactory;
import com.nd.uc.thirdLogin.ThirdLoginManager;
import com.nd.uc.thirdLogin.common.ThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UcThirdUsersActivity extends UcBaseActivity {
    private static final String TAG = "UcThirdUsersActivity";
    ListView mListView;

    ThirdUsersAdapter mThirdUsersAdapter;
    /**
     * Holds at most one unbind task: starting another cancels the previous one, and onDestroy
     * cancels whatever is left.
     */
    private AsyncTask mUnbindThirdUserTask;
    /**
     * Holds the latest refresh task, replaced and cancelled on the same terms as the unbind task.
     */
    private AsyncTask mRefreshThirdUsersTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_third_users);
        setTitle(R.string.uc_component_third_account_title);
        mListView = (ListView)findViewById(android.R.id.list);

        // Rows keep the order of the factory list; with a null or empty list the screen shows no
        // rows.
        List<ThirdUser> values = new ArrayList<ThirdUser>();

        final List<IThirdPlatformAuthFactory> factories = UcComponentUtils.getThirdPlatformAuthFactorys();
        if(factories != null && !factories.isEmpty()) {
            for(IThirdPlatformAuthFactory factory : factories){
                ThirdUser third = new ThirdUser();
                // This platform string is the key matched against the lowercased source_plat
                // values, so a row shows as bound only when getPlatform returns the same lowercase
                // text.
                third.platform = factory.getPlatform();
                third.drawable = factory.getLogoId();
                third.text = factory.getTextId();
                values.add(third);
            }
        }

        mThirdUsersAdapter = new ThirdUsersAdapter(this, values);
        mListView.setAdapter(mThirdUsersAdapter);

        mListView.setTextFilterEnabled(true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id)
            {
                // Taps rejected by ClickUtils are ignored; the bind and unbind flows call
                // ClickUtils.reset when they end so that later taps go through.
                if(!ClickUtils.isAllowClick()){
                    return;
                }
                // The bounds check guards getItem against a position outside the adapter's current
                // items.
                if(position >=0 && position <= mThirdUsersAdapter.getCount() - 1) {
                    final ThirdUser thirdUser = mThirdUsersAdapter.getItem(position);
                    if(thirdUser != null) {
                        // isBind is set only by refreshThirdUsers, so every row counts as unbound
                        // until the first refresh succeeds.
                        if(thirdUser.isBind) {
                            AlertDialog dialog = new AlertDialog.Builder(UcThirdUsersActivity.this)
                                    .setMessage(R.string.uc_component_third_account_unbind_message)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // The unbind request is sent only from the OK button;
                                            // Cancel just closes the dialog.
                                            unbindThirdUser(thirdUser.platform);
                                        }
                                    })
                                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                        }
                                    })
                                    .create();
                            dialog.show();
                        } else {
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
        // Refreshes on every resume, which includes returning from a platform's login screen, and
        // resets the click gate for a new round of taps.
        refreshThirdUsers();
        ClickUtils.reset();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a finished AsyncTask from calling onPostExecute on this destroyed
        // activity, because a cancelled task gets onCancelled instead.
        if(mUnbindThirdUserTask != null) {
            mUnbindThirdUserTask.cancel(true);
            mUnbindThirdUserTask = null;
        }
        if(mRefreshThirdUsersTask != null) {
            mRefreshThirdUsersTask.cancel(true);
            mRefreshThirdUsersTask = null;
        }
        super.onDestroy();
    }

    private void refreshThirdUsers() {
        // With no signed-in user no task starts, and the rows keep their current flags.
        if(UCManager.getInstance().getCurrentUser() != null) {
            if(mRefreshThirdUsersTask != null) {
                mRefreshThirdUsersTask.cancel(true);
            }
            mRefreshThirdUsersTask = new AsyncTask<Void, Void, Object>() {
                @Override
                protected Object doInBackground(Void... params) {
                    try {
                        // The user is checked again on the worker thread; if it is gone by then,
                        // the task returns null and onPostExecute updates nothing.
                        if(UCManager.getInstance().getCurrentUser() != null) {
                            // The result is read as a JSON string, for example
                            // {"items":[{"source_plat":"ABC"}]} gives the platform list ["abc"].
                            return UCManager.getInstance().getCurrentUser().getThirdUsers();
                        }
                    } catch (ResourceException re) {
                        // The exception is returned as the result, not thrown, so onPostExecute
                        // can show the network error on the main thread.
                        return re;
                    }
                    return null;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    showDialog();
                }

                @Override
                protected void onPostExecute(Object objResult) {
                    if(objResult != null) {
                        // Results that are neither a String nor a ResourceException only close the
                        // dialog.
                        if(objResult instanceof String) {
                            List<String> platforms = new ArrayList<String>();
                            final String result = (String)objResult;
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray array = jsonObject.getJSONArray("items");
                                // If "items" is missing or an entry cannot be read, the
                                // JSONException is caught and only the platforms read so far are
                                // kept; a bad response therefore marks every row unbound.
                                if(array!= null && array.length() > 0) {
                                    for(int i = 0; i< array.length(); i++) {
                                        JSONObject itemObj = array.getJSONObject(i);
                                        String platform = itemObj.getString("source_plat");
                                        platforms.add(platform.toLowerCase());
                                    }
                                }
                            } catch (JSONException e) {
                                Logger.w(TAG, "refreshThirdUsers:" + e.getMessage());
                            }

                            // Every row is reassigned, so a platform missing from the response
                            // turns unbound even if it showed as bound before.
                            for(int i = 0; i < mThirdUsersAdapter.getCount(); i++) {
                                ThirdUser third = mThirdUsersAdapter.getItem(i);
                                if(third != null) {
                                    third.isBind = platforms.contains(third.platform);
                                }
                            }
                            mThirdUsersAdapter.notifyDataSetChanged();
                        } else if(objResult instanceof ResourceException) {
                            GlobalToast.showToast(UcThirdUsersActivity.this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
                        }
                    }
                    // Closes the dialog opened in onPreExecute.
                    dismissDialog();
                    super.onPostExecute(objResult);
                }
            };

            mRefreshThirdUsersTask.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor(), new Void[0]);
        }
    }

    private void unbindThirdUser(final String platform) {
        // The dialog shown here is closed in onPostExecute, whether the unbind succeeds or fails.
        showDialog();

        if(mUnbindThirdUserTask != null) {
            mUnbindThirdUserTask.cancel(true);
        }
        mUnbindThirdUserTask = new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {

                try {
                    UCManager.getInstance().getCurrentUser().unbindThirdUser(platform);
                } catch (ResourceException e) {
                    Logger.w(TAG, "registerUserByEmail:" + e.getMessage());
                    // The caught exception becomes the task result, and null means success.
                    return e;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object objResult) {
                super.onPostExecute(objResult);
                ClickUtils.reset();
                int toastId;
                // A non-null result means failure: the message starts as the generic unbind
                // failure, and UcErrorCodeUtil may map the exception to a more specific message,
                // with the generic one as its fallback.
                if(objResult != null) {
                    toastId = R.string.uc_component_third_account_unbind_failure;
                    if(objResult instanceof ResourceException) {
                        toastId = UcErrorCodeUtil.getMessageId((ResourceException) objResult, toastId);
                    }
                } else {
                    toastId = R.string.uc_component_third_account_unbind_success;
                    // On success the list is reloaded so the row flips to unbound; that refresh
                    // opens its own dialog.
                    refreshThirdUsers();
                }
                GlobalToast.showToast(UcThirdUsersActivity.this, toastId, Toast.LENGTH_SHORT);
                dismissDialog();
            }
        };

        mUnbindThirdUserTask.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor(), new Void[0]);
    }

    /**
     * One list row: platform is the matching key, drawable and text are resource ids for the logo
     * and label, and isBind is the flag set by refreshThirdUsers.
     */
    private class ThirdUser {
        String platform;
        int drawable;
        int text;
        boolean isBind;
    }

    /**
     * Adapts ThirdUser rows to the list item layout and shows the logo, the label and the bind
     * state.
     */
    private class ThirdUsersAdapter extends ArrayAdapter<ThirdUser> {

        private final LayoutInflater mInflater;

        public ThirdUsersAdapter(Context context,
                          List<ThirdUser> objects) {
            super(context, R.layout.uc_component_third_account_list_item, objects);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh row view is inflated and its child views are cached in a ViewHolder tag;
            // recycled views reuse that tag and skip the findViewById calls.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.uc_component_third_account_list_item, parent, false);
                holder = new ViewHolder();
                holder.ivThirdAccount = (ImageView)convertView.findViewById(R.id.iv_third_account);
                holder.tvThirdAccount = (TextView)convertView.findViewById(R.id.tv_third_account);
                holder.tvBindStatus = (TextView)convertView.findViewById(R.id.tv_bind_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ThirdUser third = getItem(position);
            if(third != null) {
                holder.ivThirdAccount.setImageResource(third.drawable);
                holder.tvThirdAccount.setText(third.text);
                // The status label is chosen from isBind alone.
                holder.tvBindStatus.setText(third.isBind? R.string.uc_component_has_binded : R.string.uc_component_unbind);
            }

            return convertView;
        }

        private class ViewHolder {
            ImageView ivThirdAccount;
            TextView tvThirdAccount;
            TextView tvBindStatus;
        }
    }

    /**
     * thirdUserId receives the row's platform string and is used as the platform type for the
     * login.
     */
    private void bindThirdUser(String thirdUserId){
        String orgName = UcComponentUtils.getPropertyOrgName();
        // When the org name is empty, the V-org name from the same utilities is used instead.
        orgName = TextUtils.isEmpty(orgName) ? UcComponentUtils.getPropertyVOrgName() : orgName;
        // The node id is parsed from the "org_node_id" property with -1 as the default;
        // getExtraInfo leaves out any negative id.
        long orgNodeId = StringUtils.parseStringToLong(UcComponentUtils.getProperty("org_node_id", ""), -1);
        ThirdLoginParam.LoginParamBuilder builder = new ThirdLoginParam.LoginParamBuilder()
                .setPlatFormType(thirdUserId)
                .setExtraInfo(getExtraInfo(orgName, orgNodeId));
        try {
            // Binding takes two steps: the platform login below returns a user id and an access
            // token, and onSuccess then asks UCManager to bind them to the current account.
            ThirdLoginManager.getInstance().login(this, builder.build(), new IThirdPlatformLoginListener() {
                @Override
                public void onSuccess(IThirdPlatformLoginInfo thirdLoginInfo, int thirdPlatform, IThirdLoginParam mThirdLoginParam) {
                    ClickUtils.reset();
                    // This dialog stays open until one of the three bind callbacks below closes
                    // it.
                    showDialog();

                    // The extra info, app key and platform type come from the login parameters
                    // passed back, and the user id and access token come from the platform login
                    // result.
                    UCManager.getInstance().bindThirdPlatformToUc(mThirdLoginParam.getExtraInfo(), thirdLoginInfo.getUserID(), mThirdLoginParam.getAppKey(),
                            mThirdLoginParam.getPlatformType(), thirdLoginInfo.getAccessToken(), new LoginCallback() {
                        @Override
                        public void onSuccess(CurrentUser currentUser) {
                            dismissDialog();
                            // Reloads the list so the newly bound platform shows as bound.
                            refreshThirdUsers();
                            GlobalToast.showToast(UcThirdUsersActivity.this, R.string.uc_component_third_account_bind_success, Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onFailed(AccountException accountException) {
                            dismissDialog();
                            // The error code is mapped to a message, falling back to the generic
                            // bind failure.
                            int toastId = UcErrorCodeUtil.getMessageId(accountException, R.string.uc_component_third_account_bind_failure);
                            GlobalToast.showToast(UcThirdUsersActivity.this, toastId, Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onCanceled() {
                            dismissDialog();
                            GlobalToast.showToast(UcThirdUsersActivity.this, R.string.uc_component_third_account_bind_failure, Toast.LENGTH_SHORT);
                            Logger.w(TAG, "third login canceled");
                        }
                    });
                }

                @Override
                public void onFail(int errorCode, int thirdPlatform, IThirdLoginParam mThirdLoginParam) {
                    ClickUtils.reset();

                    // Error code 16 takes the branch that shows the "app not installed" message;
                    // every other code shows the generic bind failure.
                    if (String.valueOf(errorCode).equals("16")) {
                        Logger.e(TAG, "third login failed : apk not installed");
                        GlobalToast.showToast(UcThirdUsersActivity.this, getString(R.string.uc_component_apk_not_installed), Toast.LENGTH_SHORT);
                    } else {
                        GlobalToast.showToast(UcThirdUsersActivity.this, R.string.uc_component_third_account_bind_failure, Toast.LENGTH_SHORT);
                    }

                }

                @Override
                public void onCancel(int thirdPlatform, IThirdLoginParam mThirdLoginParam) {
                    // A cancelled platform login only resets the click gate and logs; no message
                    // is shown.
                    ClickUtils.reset();
                    Logger.e(TAG, "third login canceled");
                }
            });
        } catch (Exception e) {
            // Any exception thrown while starting the login is only logged, and the click gate is
            // reset so the user can tap again.
            ClickUtils.reset();
            Logger.w(TAG, "thirdLoginListener:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Builds the extra-info JSON for the bind: for example orgName "org1" and nodeId 5 give
     * {"org_name":"org1","node_id":5}. An empty name with nodeId -1 gives an empty string, as does
     * any call when isSdpMigrated returns true.
     */
    private String getExtraInfo(String orgName, long nodeId) {
        String extraInfo = "";
        if(!UcComponentUtils.isSdpMigrated()) {
            try {
                JSONObject object = new JSONObject();
                if (!TextUtils.isEmpty(orgName)) {
                    object.put("org_name", orgName);
                }

                if (nodeId >= 0) {
                    object.put("node_id", nodeId);
                }

                if (object.length() >= 1) {
                    extraInfo = object.toString();
                }
            } catch (JSONException e) {
                Logger.w("UCManager", "loginThirdPlatform:" + e.getMessage());
            }
        }

        return extraInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult, requestCode = " + requestCode
                + ", resultCode = " + resultCode + ", data is null : " + (null == data));
        // ThirdLoginManager receives every activity result so the platform login can finish its
        // callback flow.
        ThirdLoginManager.getInstance().doActivityResult(requestCode, resultCode, data);
    }
}
