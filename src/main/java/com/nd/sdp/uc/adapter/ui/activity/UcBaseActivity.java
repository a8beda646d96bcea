/*
 * Base activity for these screens. It picks landscape or portrait from the login page
 * configuration before the platform onCreate runs, and on every setContentView it hooks up a
 * layout's toolbar as the action bar with an up arrow. It sends page start and end analytics
 * events on resume and pause. It also owns one reusable, non-cancelable progress dialog that
 * subclasses open with showDialog and close with dismissDialog, and it is closed for them in
 * onDestroy.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.commons.util.logger.Logger;

public class UcBaseActivity extends CommonBaseCompatActivity {

    private static final String TAG = "UcBaseActivity";
    /**
     * Single progress dialog shared by showDialog and dismissDialog; it is created on first use
     * and reused while it has not been dismissed.
     */
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate so the layout is built in the chosen
        // orientation; the default is portrait when the property is missing.
        boolean isLandscape = UcComponentUtils.getLoginPageConfig().getPropertyBool("uc_is_landscape", false);
        Logger.d(TAG, "isLandscape=" + isLandscape);
        if(isLandscape){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The window background is cleared before the layout is set, so the layout's own
        // background is what shows.
        getWindow().setBackgroundDrawable(null);
        super.setContentView(layoutResID);
        // initView has to run after super.setContentView, because it looks up the toolbar inside
        // the inflated layout.
        initView();
    }

    private void initView() {
        View toolbar = findViewById(R.id.toolbar);
        // Only a layout holding an androidx Toolbar with id toolbar gets it set as the action bar;
        // otherwise any existing action bar just gets the up arrow.
        if (null != toolbar && toolbar instanceof Toolbar) {
            setSupportActionBar((Toolbar) toolbar);
        }
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reports a cancel and then behaves like the back key.
        setResult(RESULT_CANCELED);
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sends a page start event named after the concrete subclass, paired with the
        // page end event in onPause.
        UcComponentUtils.sentDataAnalyticsEvent(this, "onPageStart", getClass().getSimpleName());
        UcComponentUtils.sentDataAnalyticsEvent(this, "onresume", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UcComponentUtils.sentDataAnalyticsEvent(this, "onPageEnd", getClass().getSimpleName());
        UcComponentUtils.sentDataAnalyticsEvent(this, "onpause", null);
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is closed before the activity is torn down so its window is not left
        // behind.
        dismissDialog();
        super.onDestroy();
    }

    protected void dismissDialog() {
        // A dialog that exists but is not showing is kept and reused by the next showDialog.
        if (null != mDialog && mDialog.isShowing()) {
            try{
                mDialog.dismiss();
                // The field is cleared only after dismiss succeeds; if dismiss throws, the
                // exception is logged and the old instance is kept.
                mDialog = null;
            }catch(Exception e){
                Logger.w(TAG, e.getMessage());
            }
        }
    }

    protected void showDialog(){
        showDialog(getString(R.string.uc_component_loading));
    }

    protected void showDialog(String message){
        // A finishing activity gets no dialog, since showing one then could fail.
        if(isFinishing()){
            return;
        }

        try{
            // The dialog is built once with the component style and cannot be closed by back or by
            // an outside touch, only by dismissDialog.
            if (mDialog == null) {
                mDialog = new ProgressDialog(this, R.style.skin_uc_component_login_dialog);
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                if (null != mDialog.getWindow()) {
                    mDialog.getWindow().setGravity(Gravity.CENTER);
                }
            }

            // The custom layout is set after show, because ProgressDialog builds its own content
            // when it is first shown and would replace a layout set earlier.
            mDialog.show();
            // The message TextView is looked up in the custom layout, so that layout must contain
            // a view with id message.
            mDialog.setContentView(R.layout.uc_component_progress_dialog);
            final TextView progressTextView = (TextView) mDialog.findViewById(R.id.message);
            progressTextView.setText(message);
        }catch(Exception e){
            Logger.w(TAG, e.getMessage());
        }
    }

}
