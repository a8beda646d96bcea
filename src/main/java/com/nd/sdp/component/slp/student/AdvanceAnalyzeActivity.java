/*
 * Shows the advantage-analysis report as a web page inside a ReportCenterDetailFragment and turns
 * two page events into native screen launches. onCreate builds the report address from the current
 * user's id before building the view, because initReportFragment hands mReportUrl to the fragment.
 * The fragment is attached only when the network check passes; otherwise the error view shows, and
 * tapping it retries the same attach step. The JS callback opens either the resource center or the
 * report center, depending on the event type.
 */
package com.nd.sdp.component.slp.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.component.slp.student.fragment.ReportCenterDetailFragment;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.sdk.biz.UserEventBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.text.MessageFormat;

/**
 * 优势分析
 */
public class AdvanceAnalyzeActivity extends TitleActivity {

    private static final String TAG = "AdvanceLog";
    /**
     * Set once in initData and read by every initReportFragment call, including retries; it stays
     * null until onCreate has run initData.
     */
    private String mReportUrl;

    public static Intent getIntent(Context context) {
        return new Intent(context, AdvanceAnalyzeActivity.class);
    }

    /**
     * Events other than the two types below are ignored. The first type is compared
     * case-insensitively, while the second needs an exact match.
     */
    private ReportCenterDetailFragment.JsEventCallback mJsEventCallback = new ReportCenterDetailFragment.JsEventCallback() {

        private static final String TYPE_OPEN_ADVANCE_ENHANCE_RESOURCE = "openAdvanceResourcePackage";
        private static final String TYPE_OPEN_REPORTCENTER = "openCompositeReport";

        @Override
        public void callNative(String type, String data) {
            if (TYPE_OPEN_ADVANCE_ENHANCE_RESOURCE.equalsIgnoreCase(type)) {
                // The literal 2 equals BaseCenterActivity.TYPE_EDGE_ENHANCEMENT.
                startActivity(ResourceCenterActivity.getIntent(AdvanceAnalyzeActivity.this, 2));

            }else if (TYPE_OPEN_REPORTCENTER.equals(type)) {
                Intent intent = new Intent(AdvanceAnalyzeActivity.this, ReportCenterActivity.class);
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_advance_enhance);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        // initData must run before initView, because initView can attach the fragment straight
        // away and pass it mReportUrl.
        initData();
        initView();
        UserEventBiz.userEventPost(this, null, null, "ENTER_ADVANTAGE_ANALYSIS");
    }

    private void initData() {
        String userId = UserInfoBiz.getInstance().getUserInfo().getId();
        mReportUrl = UrlManager.getBaseWeb() + "#!/report/common/index?role=STUDENT&report_type=advance&mode=debug&client=phone&user_id={0}&from_where=android&client_version=2";
        // MessageFormat puts userId in place of {0}; a null id would be written as the text
        // "null". The template holds no single quotes, which MessageFormat would otherwise treat
        // as escapes.
        mReportUrl = MessageFormat.format(mReportUrl, userId);
        if (!TextUtils.isEmpty(mReportUrl)){
            mReportUrl = SlpUrlTransferUtils.appendLanguageParam(mReportUrl);
        }

        Log.d(TAG, "initData " + mReportUrl);
    }

    private void initView() {
        setTitleText(R.string.advance_analyze);
        // The retry listener is registered before the network check, so the error view shown below
        // is already tappable and reruns the same attach step.
        setErrorClickListener(v -> initReportFragment());
        if (!SlpNetworkManager.isNetwrokEnable(AdvanceAnalyzeActivity.this)) {
            showErrorView();
        } else {
            initReportFragment();
        }
    }

    private void initReportFragment() {
        hideStateViews();
        ReportCenterDetailFragment reportCenterDetailFragment = new ReportCenterDetailFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is already in fl_container, so repeated retries leave
        // one report fragment rather than a stack of them.
        transaction.replace(R.id.fl_container, reportCenterDetailFragment);
        transaction.commit();
        // commit() only schedules the transaction, so the address and callback are set on the
        // fragment object before it is attached.
        reportCenterDetailFragment.setReportUrl(mReportUrl, true);
        reportCenterDetailFragment.setJsCallback(mJsEventCallback);
    }
}
