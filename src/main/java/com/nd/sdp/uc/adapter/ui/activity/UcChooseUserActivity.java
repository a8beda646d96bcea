/*
 * Lets the signed-in account pick one of its associated users and makes that user the current one.
 * Each time the activity resumes, GetUserTask loads the current user's associated users into
 * UserAdapter and ticks the row whose uid matches the current user id; if no users come back, it
 * shows a toast and finishes. Tapping a row only moves the tick. The confirm menu item starts
 * SubmitTask, which reads the ticked row from the same adapter, switches the current user if it
 * differs, and finishes the activity on success. Both tasks share one ProgressDialog, which is
 * created on demand and dropped when dismissed.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * 多身份账号的切换
 */
public class UcChooseUserActivity extends UcBaseActivity {
    private final String TAG = "UcChooseUserActivity";
    private String type = "";

    /**
     * Shared by both tasks. showProgress builds it lazily and dismissProgress sets it back to
     * null, so the next show builds a fresh dialog with its cancel listener.
     */
    private ProgressDialog mProgressDlg;

    private UserAdapter mAdapter;
    /**
     * Kept so a reload in onResume, or onDestroy, can cancel a load that is still running before
     * it overwrites the list.
     */
    private AsyncTask   mGetUserTask;
    /**
     * Replaced on every confirm, and cancelled from the progress dialog's cancel listener and from
     * onDestroy.
     */
    private SubmitTask mTask;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.uc_component_activity_choose_user_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The confirm item is matched by its title text rather than by an id, so it only fires
        // while its title equals the uc_component_yes string.
        if (TextUtils.equals(item.getTitle(), getString(R.string.uc_component_yes))) {

            // With no network no task is started, but the menu event is still reported as handled.
            if (!UcComponentUtils.JudgeNetWorkStatus(this)) {
                GlobalToast.showToast(UcChooseUserActivity.this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
                return true;
            }

            // Cancels the earlier switch so that, under AsyncTask rules, only the newest task's
            // onPostExecute runs and finishes the activity.
            if (mTask != null) {
                mTask.cancel(true);
            }

            mTask = new SubmitTask();
            // Runs on the shared network executor rather than AsyncTask's default serial executor.
            mTask.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_choose_user);
        UcComponentUtils.useDataAnalytics(this);
        setTitle(R.string.uc_component_switch_user);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate rebuilds the list every time the activity comes
        // back to the foreground.
        initData();
    }

    /**
     * 加载关联用户
     */
    private void initData() {
        Logger.d(TAG, "加载关联用户！");
        // A cancelled AsyncTask skips onPostExecute, so an older load cannot overwrite the adapter
        // after a newer one starts.
        if (mGetUserTask != null) {
            mGetUserTask.cancel(true);
        }

        mGetUserTask = new GetUserTask().executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    @Override
    protected void onDestroy() {
        // Both tasks are cancelled so their onPostExecute never touches this destroyed activity,
        // and the dialog is dismissed before super.onDestroy.
        if (mGetUserTask != null) {
            mGetUserTask.cancel(true);
            mGetUserTask = null;
        }
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
        dismissProgress();

        super.onDestroy();
    }

    private void initView() {
        if (getSupportActionBar() != null) {
            // With the up button hidden, the screen is left through the confirm action or the back
            // key.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        ListView lv = (ListView)findViewById(android.R.id.list);
        lv.setAdapter(mAdapter = new UserAdapter(UcChooseUserActivity.this));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only records the ticked row and redraws the list; nothing is saved until
                // confirm.
                mAdapter.setTickPosition(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 是否是当前选中的用户
     */
    private boolean isSelectedUser(User user) {
        // A null user is never treated as selected; otherwise the user's uid is compared with the
        // current user id.
        return null != user && user.getUid() == UCManager.getInstance().getCurrentUserId();
    }

    /**
     * 是否是默认的用户
     */
    private boolean isDefaultUser(User user) {
        // Counts as default only when "default_account" is exactly 1; a missing key falls back to
        // 0, which means not default.
        return null != user
                && MapHelper.getIntValueByKey(user.getAdditionalProperties(), "default_account", 0) == 1;
    }

    /**
     * The dialog is built once. Cancelling it, for example with the back key, cancels mTask
     * through cancelTask and dismisses it.
     */
    private void showProgress(int strId) {
        if (mProgressDlg == null) {
            mProgressDlg = new ProgressDialog(UcChooseUserActivity.this);
            mProgressDlg.setTitle(null);
            mProgressDlg.setCanceledOnTouchOutside(false);
            mProgressDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancelTask(mTask);
                    dismissProgress();
                }
            });
        }

        // A non-positive id keeps whatever message the dialog already has.
        if (strId > 0) {
            mProgressDlg.setMessage(getString(strId));
        }
        mProgressDlg.show();
    }

    private void dismissProgress() {
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
            mProgressDlg = null;
        }
    }

    /**
     * Only a RUNNING task is cancelled; a PENDING or FINISHED one is left alone.
     */
    private void cancelTask(AsyncTask task) {
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
    }

    /**
     * 关联用户列表适配器
     */
    class UserAdapter extends BaseAdapter {
        /**
         * Holds copies of the rows: setDatas copies into this list instead of keeping the caller's
         * list.
         */
        private List<User> mDatas = new ArrayList<>();
        /**
         * -1 means no row is ticked. It is set by row taps and by GetUserTask to the current
         * user's row.
         */
        private int        mTickPosition = -1;
        private Context    mContext;

        public UserAdapter(Context context) {
            mContext = context;
        }

        /**
         * A null list is ignored and the old rows stay. Callers must call notifyDataSetChanged
         * themselves.
         */
        public void setDatas(List<User> datas) {
            if (datas != null) {
                this.mDatas.clear();
                this.mDatas.addAll(datas);
            }
        }

        public void setTickPosition(int index) {
            this.mTickPosition = index;
        }

        public int getTickPosition() {
            return mTickPosition;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public User getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row inflates its views and looks them up; a recycled row takes its holder back
            // from the tag, which is set again at the end for both paths.
            ViewHolder holder = null;
            if (null == convertView) {
                convertView = LayoutInflater.from(mContext)
                                            .inflate(R.layout.uc_component_identity_item, null);
                holder = new ViewHolder();
                holder.ivIdentity = (ImageView)convertView.findViewById(R.id.iv_identity);
                holder.ivTick = (ImageView)convertView.findViewById(R.id.iv_tick);
                holder.tvIdentity = (TextView)convertView.findViewById(R.id.tv_identity);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            // INVISIBLE rather than GONE keeps the tick's space, so the text does not shift
            // between rows.
            if (position == mTickPosition) {
                holder.ivTick.setVisibility(View.VISIBLE);
            } else {
                holder.ivTick.setVisibility(View.INVISIBLE);
            }

            String identity = getUserDisplayText(position);
            holder.tvIdentity.setText(identity);

            convertView.setTag(holder);
            return convertView;
        }

        /**
         * Migrated builds show only "org_user_code" from the additional properties. Other builds
         * use code plus full name from the org info, so "1001" and "HQ" become "1001(HQ)". Missing
         * keys give "", and a default user gets the default-user label appended.
         */
        private String getUserDisplayText(int position) {
            User user = getItem(position);

            String userDisplayText;

            if (UcComponentUtils.isSdpMigrated()) {
                userDisplayText = MapHelper.getStringValueByKey(user.getAdditionalProperties(), "org_user_code", "");
            } else {
                userDisplayText = MapHelper.getStringValueByKey(user.getOrgExInfo(), "org_user_code", "")
                        + "(" + MapHelper.getStringValueByKey(user.getOrgExInfo(), "org_full_name", "") + ")";
            }

            if (isDefaultUser(user)) {
                userDisplayText += getString(R.string.uc_component_default_user);
            }

            return userDisplayText;
        }
    }

    /**
     * 提交切换用户信息
     */
    class SubmitTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showProgress(R.string.uc_component_loading);
        }

        /**
         * Starting at true means no tick, a tick out of range, the same user, or no signed-in user
         * all count as success and finish the activity; only an AccountException gives false.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            boolean result = true;

            // The range check covers a tick left over from an older, longer list.
            if (mAdapter != null && mAdapter.getTickPosition() >= 0
                    && mAdapter.getTickPosition() < mAdapter.getCount()) {
                User curUser = mAdapter.getItem(mAdapter.getTickPosition());
                if (isSelectedUser(curUser)) {
                    Logger.i(TAG, "选择用户与当前相同，不用更新");
                } else {
                    // A switch is only attempted while some user is signed in.
                    if (UCManager.getInstance().getCurrentUser() != null) {
                        try {
                            UCManager.getInstance().setCurrentUser(curUser.getUid());
                            Logger.w(TAG, "切换用户后，重置增量更新状态");
                            // When the DAO is local, its synchronized flag is cleared so
                            // incremental updates start again for the new user.
                            if (UCDaoFactory.getInstance().isLocal()) {
                                UCDaoFactory.getInstance().withSynchronized(false);
                            }

                            // The logout event (false) is sent before the success result event.
                            UcComponentUtils.sendLogoutEvent(UcChooseUserActivity.this, false);

                            UcComponentUtils.sendSetCurrentUserResultEvent(UcChooseUserActivity.this, true);
                        } catch (AccountException e) {
                            Logger.w(TAG, "更新当前用户失败：" + e.getMessage());
                            result = false;
                            // A failure sends a false result event here and leaves the activity
                            // open with a toast in onPostExecute.
                            UcComponentUtils.sendSetCurrentUserResultEvent(UcChooseUserActivity.this, false);
                        }
                    }

                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            dismissProgress();
            // Success closes the screen; failure only shows a toast, so the user can pick again.
            if (result) {
                finish();
            } else {
				GlobalToast.showToast(UcChooseUserActivity.this, R.string.uc_component_switch_user_fail, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 获取所有关联用户
     */
    class GetUserTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute. It stays null when offline or when
         * the load throws a DaoException.
         */
        List<User> mUsers = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showProgress(R.string.uc_component_loading);
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (UcComponentUtils.JudgeNetWorkStatus(UcChooseUserActivity.this)) {
                Logger.d(TAG, "网络可用。");
                long[] uids = toPrimitive(UCManager.getInstance()
                                                   .getCurrentUser().getAssociateUsers());
                try {
                    // The associated uids are unboxed into an array for the lookup; the empty
                    // second argument is passed as it stands.
                    mUsers = User.getUserInfo(uids, "");
                } catch (DaoException e) {
                    Logger.w(TAG, e.getMessage());
                }
            }
            return null;
        }

        private long[] toPrimitive(List<Long> list) {
            // An empty list gives an empty array.
            long[] result = new long[list.size()];
            for (int i = 0; i < list.size(); i++) {
                result[i] = list.get(i);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (mUsers != null && !mUsers.isEmpty() && mAdapter != null) {
                Logger.d(TAG, "users.size=" + mUsers.size());
                mAdapter.setDatas(mUsers);
                // Ticks the current user's row; if several rows match, the last one wins, and if
                // none match, the previous tick stays.
                int i = 0;
                for (User user : mUsers) {
                    if (isSelectedUser(user)) {
                        mAdapter.setTickPosition(i);
                    }
                    i++;
                }
                mAdapter.notifyDataSetChanged();
            } else { //当没有用户或者出错会返回null，则停止使用并退出
                Logger.d(TAG, "没有用户或网络请求失败，退出");

                // The same network-error toast covers being offline, a failed request and an empty
                // result.
                GlobalToast.showToast(UcChooseUserActivity.this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
                finish();
            }

            // The dialog is dismissed even after finish() has been called.
            dismissProgress();
        }
    }

    /**
     * 显示控件Holder
     */
    class ViewHolder {
        public ImageView ivIdentity;
        public ImageView ivTick;
        public TextView  tvIdentity;
    }
}
