/*
 * Base activity for the store screens. It creates a progress dialog and derives a tracking page
 * name when the screen is created. It closes the dialog and drops it when the screen is destroyed.
 * Session and page tracking run from onResume to onPause under that name. The postCommand
 * overloads hand background requests and their callbacks to CommandPoster or CommandHandler. The
 * lock and unlock helpers forward to the dialog, and do nothing once it has been dropped.
 */
package com.nd.android.store.view.activity;

import android.os.Bundle;

import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.util.CommandPoster;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.view.commonView.LoadDataProgressDialog;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.command.Command;
import com.nd.smartcan.frame.command.CommandHandler;
import com.nd.smartcan.frame.command.RetrieveDataCommand;

import java.util.Map;

import utils.EventAspect;

public class NewStoreBaseActivity extends SocialBaseCompatActivity {

    private LoadDataProgressDialog mProgressDialog;
    private String mPageName;
    private final String PAGE_PATTERN = "social_shop_";
    private boolean mIsLoginHandled;

    public <T> void postCommand(Command<T> command, ActivityCallback2<T> callback) {
        // Defaults waitFragmentResume to true.
        postCommand(command, callback, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(null);
        mProgressDialog = new LoadDataProgressDialog(this);
        // Removes the last 8 characters ("Activity") from the class name. For example,
        // MyAfterSaleActivity becomes "social_shop_MyAfterSale". A subclass name shorter than 8
        // characters makes this throw.
        mPageName = PAGE_PATTERN + this.getClass().getSimpleName().substring(0, this.getClass().getSimpleName().length() - "Activity".length());
    }

    protected <T> void postCommand(Command<T> command, ActivityCallback2<T> callback, boolean waitFragmentResume) {
        // Hands this activity, the command, the callback and the flag to CommandPoster.
        CommandPoster.postIfNetworkAvailable(this, command, callback, waitFragmentResume);
    }

    public <T> void postCommand(RetrieveDataCommand<T> command, T retrieveParameter, Map<String, Object> processParameterObject, boolean networkCheckNeed) {
        // Posts straight to CommandHandler without this activity, with the caller choosing whether
        // a network check is needed.
        CommandHandler.postCommand(command, retrieveParameter, processParameterObject, networkCheckNeed);
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null) {
            // Calls dismissProgress with both flag values, then sets the field to null so later
            // lock or unlock calls do nothing.
            mProgressDialog.dismissProgress(false);
            mProgressDialog.dismissProgress(true);
            mProgressDialog = null;
        }
        mIsLoginHandled = false;
        super.onDestroy();
    }

    /**
     * @see LoadDataProgressDialog#lockLoadData(String)
     */
    public void lockLoadData() {
        // Passes an empty hint.
        lockLoadData("");
    }

    /**
     * @see LoadDataProgressDialog#lockLoadData(String)
     */
    public void lockLoadData(String hintText) {
        if (mProgressDialog != null) {
            mProgressDialog.lockLoadData(hintText);
        }
    }

    /**
     * @see LoadDataProgressDialog#lockLoadData_Block(String)
     */
    public void lockLoadDataByBlock() {
        // Passes an empty hint.
        lockLoadDataByBlock("");
    }

    /**
     * @see LoadDataProgressDialog#lockLoadData_Block(String)
     */
    public void lockLoadDataByBlock(String hintText) {
        if (mProgressDialog != null) {
            mProgressDialog.lockLoadData_Block(hintText);
        }
    }

    /**
     * @see LoadDataProgressDialog#unLockLoadData()
     */
    public void unLockLoadData() {
        if (mProgressDialog != null) {
            mProgressDialog.unLockLoadData();
        }
    }

    /**
     * @see LoadDataProgressDialog#unLockLoadData_Block()
     */
    public void unLockLoadDataByBlock() {
        if (mProgressDialog != null) {
            mProgressDialog.unLockLoadData_Block();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventAspect.beginSession(this);
        // Pairs with endSession and endPage in onPause, using the same mPageName, so each visible
        // stretch of the screen is tracked once.
        EventAspect.startPage(this, mPageName);
        Logger.i(EventTracker.TAG, "页面名为：" + mPageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventAspect.endSession(this);
        EventAspect.endPage(this, mPageName);
    }
}
