/*
 * Shows one module's psychology report by hosting ReportCenterDetailFragment with a web URL built
 * from the module code. getIntent packs the code and name as extras. onCreate calls initData,
 * which reads them to set the title and build the URL, and then initView, which installs the
 * fragment and gives it that URL and a JavaScript callback. initData must run first, because the
 * fragment receives mReportUrl as it stands at that moment. The callback turns two message types
 * from the page into navigation to other screens.
 */
package com.nd.sdp.component.slp.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.component.slp.student.fragment.ReportCenterDetailFragment;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.text.MessageFormat;

/**
 * 某个模块的心理质量报告
 */
public class PsychologyModuleReportActivity extends TitleActivity {
    private static final String TAG = PsychologyModuleReportActivity.class.getSimpleName();
    private String mReportUrl;

    /**
     * 模块编码与名称的参数键
     */
    private static final String KEY_MODULE_CODE = "key_module_code";
    private static final String KEY_MODULE_NAME = "key_module_name";

    public static Intent getIntent(Context context, String qomCode, String qomName) {

        Intent intent = new Intent();
        intent.setClass(context, PsychologyModuleReportActivity.class);
        intent.putExtra(KEY_MODULE_CODE, qomCode);
        intent.putExtra(KEY_MODULE_NAME, qomName);
        return intent;

    }
    /**
     * Starts the screen with no extras, so initData reads null for the code and the name.
     * MessageFormat then writes the literal text "null" in place of {0}.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, PsychologyModuleReportActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advance_enhance);

        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        initData();
        initView();
    }

    private void initData() {
        String qomCode = getIntent().getStringExtra(KEY_MODULE_CODE);
        String qomName = getIntent().getStringExtra(KEY_MODULE_NAME);
        setTitleText(qomName);
        hideHead();

        // {0} is a MessageFormat placeholder for the module code. For example, code "A1" yields
        // ...index?qom_code=A1&report_type=psychology&...
        mReportUrl = UrlManager.getBaseWeb() + "#!/report/common/index?qom_code={0}&report_type=psychology&mode=debug&client=phone&from_where=android&client_version=2";
        mReportUrl = MessageFormat.format(mReportUrl, qomCode);
        // The formatted string always contains the template path, so it is never empty here and
        // the language parameter is appended on every call.
        if(!TextUtils.isEmpty(mReportUrl)) {
            mReportUrl = SlpUrlTransferUtils.appendLanguageParam(mReportUrl);
        }

        Log.d(TAG, "initData " + mReportUrl);

    }

    private void initView() {
        hideStateViews();

        ReportCenterDetailFragment fragment = new ReportCenterDetailFragment();
        // commit() schedules the transaction instead of running it at once, so the URL and the
        // callback below are set on the fragment object before it is attached.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, fragment);
        transaction.commit();

        fragment.setReportUrl(mReportUrl, true);

        fragment.setJsCallback(mJsEventCallback);
    }

    /**
     * Receives calls from the report page through the fragment. The type picks the screen to open,
     * the message is not read, and any other type does nothing.
     */
    private ReportCenterDetailFragment.JsEventCallback mJsEventCallback = new ReportCenterDetailFragment.JsEventCallback() {

        public static final String TYPE_OPEN_ADVANCE_ENHANCE_RESOURCE = "openAdvanceResourcePackage";
        public static final String TYPE_OPEN_REPORTCENTER = "openCompositeReport";

        @Override
        public void callNative(String type, String message) {
            // The first type is compared ignoring case, the second exactly:
            // "openadvanceresourcepackage" matches the first, but "opencompositereport" does not
            // match the second.
            if (TYPE_OPEN_ADVANCE_ENHANCE_RESOURCE.equalsIgnoreCase(type)) {
                startActivity(ResourceCenterActivity.getIntent(PsychologyModuleReportActivity.this, 2));
            } else if (TYPE_OPEN_REPORTCENTER.equals(type)) {
                Intent toReportCenter = new Intent(PsychologyModuleReportActivity.this, ReportCenterActivity.class);
                startActivity(toReportCenter);
            }
        }

    };



}
