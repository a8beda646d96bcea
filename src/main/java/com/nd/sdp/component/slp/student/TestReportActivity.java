/*
 * Shows an exam, test or other report page in an embedded WebView and connects it to native
 * screens. The launching intent either carries a ready URL or exam parameters from which
 * `loadPage` builds a report URL. Page-load callbacks and the page's own
 * `onWebPageLoadingStatusChange` messages drive one shared loading dialog, arbitrated by
 * `isWebControlLoading`. JavaScript reaches native code through `NativeJsInterface` as `slp_api`,
 * whose `callNative` routes each message type to a native action. A report download stores its
 * manager in a field so a later status message can restart it and the broadcast receiver can
 * announce where it was saved.
 */
package com.nd.sdp.component.slp.student;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.sdp.component.slp.student.model.BaseOpenResourceBean;
import com.nd.sdp.component.slp.student.model.ErrorQuestion;
import com.nd.sdp.component.slp.student.model.OpenAnswerExamBean;
import com.nd.sdp.component.slp.student.model.ReportDownLoadBean;
import com.nd.sdp.component.slp.student.model.ReportDownLoadStatus;
import com.nd.sdp.component.slp.student.model.ResCatalogItem;
import com.nd.sdp.component.slp.student.model.StudyResBean;
import com.nd.sdp.component.slp.student.model.UnitExamCodeBean;
import com.nd.sdp.component.slp.student.network.entity.TiZhiJianKangItemBean;
import com.nd.sdp.component.slp.student.utils.ResourceDownLoadManager;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.common.model.WebLoadingBean;
import com.nd.sdp.slp.common.model.WebOpenNewTabBean;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.PermissionUtil;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.sdk.biz.FavoritesBiz;
import com.nd.sdp.slp.sdk.biz.ReceiveRecommendUnitExam;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.bean.FavoriteRecordIdResponse;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.MessageFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the report WebView under the title bar. `onCreate` needs its steps in order: strings and
 * user id before the URL is built, the WebView before it loads, and the download receiver stays
 * registered until `onDestroy`.
 */
public class TestReportActivity extends TitleActivity {
    private static final String TAG = "TestReportActivity";
    /**
     * Test-type values that `onCreate` maps to a title when no explicit title was passed.
     */
    public static final String TYPE_TERMTEST = "TERMTEST";
    public static final String TYPE_UNITTEST = "UNITTEST";
    public static final String TYPE_DAILYTEST = "DAILYTEST";
    // 试题来源
    public static final String FROM_UNIT_TEST = "unit_test";
    public static final String FROM_DAILY_TEST = "daily_test";

    /**
     * Extra keys written by the `getIntent` overloads and read back in `handleExtras`.
     */
    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_TEST_TYPE = "test_type";
    public static final String KEY_EXAM_ID = "examId";
    public static final String KEY_EXAM_NAME = "examName";
    public static final String KEY_COURSE = "course";
    // 体质健康数据
    public static final String KEY_DATA_BEAN = "data_bean";
    public static final String KEY_SESSION_ID = "session_id";

    /**
     * A non-empty value is loaded as is, and the exam fields below are then not used to build the
     * URL.
     */
    private String mUrl;
    private String mTitle;
    private String mTestType;
    private String mExamId;
    private String mCourse;
    private String mExamName;
    /**
     * Defaults to an empty string when the extra is absent, and is passed as `session_id` when
     * wrong answers are opened.
     */
    private String mSessionID;

    private WebView mWv;
    private ViewGroup mWebContainer;
    /**
     * One dialog shared by page loading, favorite requests and JavaScript loading messages, so
     * every path shows and dismisses the same instance.
     */
    private Dialog mProgressDlg;
    /**
     * Both strings are joined with the download manager's save path in the toast shown when a
     * download completes.
     */
    private String mDownloadFinishStr;
    private String mSaveTo;
    private String mUid;
    /**
     * Set while the page reports its own loading through `onWebPageLoadingStatusChange`. While it
     * is true, `onPageStarted` and `onPageFinished` leave the dialog alone, so the page's status
     * messages control the spinner instead.
     */
    boolean isWebControlLoading;
    /**
     * Non-null only when the intent carried a `TiZhiJianKangItemBean`, and that alone enables the
     * favorite button.
     */
    private TiZhiJianKangItemBean mTiZhiJianKangItemBean = null;

    /**
     * Launch intent for a page opened by URL, as used when the page asks to open a new tab.
     */
    public static Intent getIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, TestReportActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        return intent;
    }

    /**
     * Same as the URL form but also passes the bean, which turns on the favorite toggle in the
     * header.
     */
    public static Intent getIntent(Context context, String url, String title, TiZhiJianKangItemBean bean) {
        Intent intent = new Intent(context, TestReportActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_DATA_BEAN, bean);
        return intent;
    }

    /**
     * Launch intent without a URL, so `loadPage` builds the report address from these exam
     * parameters.
     */
    public static Intent getIntent(Context context, String type, String examId, String course, String examName, String sessionId) {
        Intent intent = new Intent(context, TestReportActivity.class);
        intent.putExtra(KEY_TEST_TYPE, type);
        intent.putExtra(KEY_EXAM_ID, examId);
        intent.putExtra(KEY_EXAM_NAME, examName);
        intent.putExtra(KEY_COURSE, course);
        intent.putExtra(KEY_SESSION_ID, sessionId);
        return intent;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        mUrl = extras.getString(KEY_URL);
        mTitle = extras.getString(KEY_TITLE);
        mTestType = extras.getString(KEY_TEST_TYPE);
        mExamId = extras.getString(KEY_EXAM_ID);
        mCourse = extras.getString(KEY_COURSE);
        mExamName = extras.getString(KEY_EXAM_NAME);
        // The default keeps `mSessionID` non-null even when the extra is missing.
        mSessionID = extras.getString(KEY_SESSION_ID, "");

        // A missing course becomes an empty string, so the report URL and error-analysis URLs
        // never contain the text "null" for it.
        if (TextUtils.isEmpty(mCourse)) {
            mCourse = "";
        }

        // The extra is read untyped, and only a `TiZhiJianKangItemBean` is kept; any other object
        // leaves the field null.
        Object beanobject = extras.get(KEY_DATA_BEAN);

        if (beanobject != null) {
            if (beanobject instanceof TiZhiJianKangItemBean) {
                mTiZhiJianKangItemBean = (TiZhiJianKangItemBean) beanobject;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An explicit title wins. Otherwise TERMTEST and UNITTEST select their report titles, and
        // any other type keeps the default title.
        if (!TextUtils.isEmpty(mTitle)) {
            setTitleText(mTitle);
        } else if (!TextUtils.isEmpty(mTestType)) {
            if (mTestType.equals(TYPE_TERMTEST)) {
                setTitleText(R.string.title_term_report);
            } else if (mTestType.equals(TYPE_UNITTEST)) {
                setTitleText(R.string.title_unit_report);
            }
        }

        setContentView(R.layout.activity_test_report);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        // `initData` has to come before `loadPage` because the built URL includes `mUid`, and
        // `initView` has to come before it because it creates `mWv`.
        initData();
        initHeadRightView();
        initView();
        loadPage();
        // 注册BroadcastReceiver
        ResourceDownLoadManager.registerDownLoadReceiver(this, downloadCompleteReceiver);

        //点击刷新按钮
        setErrorClickListener(view -> {
            showContentView();
            loadPage();
        });
    }

    private void initData() {
        mDownloadFinishStr = getResources().getString(R.string.download_report_finish);
        mSaveTo = getResources().getString(R.string.download_target_path);
        // The current user's id becomes `user_id` in the generated report URL.
        mUid = UserInfoBiz.getInstance().getUserInfo().getId();
    }

    private void initHeadRightView() {
        //有体质健康数据时显示收藏按钮
        if (mTiZhiJianKangItemBean != null) {
            ImageView rightImageView = getRightImageView();
            rightImageView.setVisibility(View.VISIBLE);
            // The initial icon reflects the bean's stored favorite state, and the favorite
            // callbacks keep it in step after each toggle.
            rightImageView.setImageResource(mTiZhiJianKangItemBean.isIs_collection() ?
                    R.drawable.ic_slp_student_favorite_selected :
                    R.drawable.ic_slp_student_favorite_unselected);
            rightImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickHeaderRightBtn();
                }
            });
        }
    }

    private void initView() {
        // The dialog is shown before the WebView exists, and is dismissed by `onPageFinished`, an
        // error callback or an "end"/"error" status from the page.
        mProgressDlg = DialogUtils.createLoadingDialog(this);
        mProgressDlg.show();
        // The WebView is created in code and added to the container, which is why `destroyWebView`
        // detaches it from its parent itself.
        mWv = new WebView(getApplicationContext());
        mWebContainer = (ViewGroup) findView(R.id.web_container);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mWv.setLayoutParams(params);
        mWebContainer.addView(mWv);
        mWv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                android.util.Log.d(TAG, "shouldOverrideUrlLoading url = " + url);
                // Every navigation is loaded in this same WebView and `true` is returned, so links
                // never leave to an external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                android.util.Log.d(TAG, "onPageStarted url = " + url);
                try {
                    // The dialog is raised only for navigations the page is not tracking itself.
                    // Exceptions from `show()` are caught and printed instead of being allowed to
                    // crash the callback.
                    if (!isWebControlLoading) {
                        try {
                            mProgressDlg.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // `getErrorCode` and `getDescription` on `WebResourceError` only exist from API
                // 23, hence the version check before logging them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    android.util.Log.d(TAG, "onReceivedError" + error.getErrorCode() + error.getDescription());

                } else {
                    android.util.Log.d(TAG, "onReceivedError");
                }
                // Loading about:blank replaces the WebView's built-in error page before the
                // activity's own error view is shown.
                view.loadUrl("about:blank");
                try {
                    mProgressDlg.dismiss();
                    showErrorView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The certificate failure is reported, and `cancel()` stops the load instead of
                // continuing past the invalid certificate.
                ExceptionReportCenter.uploadFatal(TAG, "WebView/onReceivedSslError", "证书认证错误，url=" + error.getUrl());
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                android.util.Log.d(TAG, "onPageFinished url = " + url);
                // Mirrors `onPageStarted`: the dialog is dismissed only when the page is not
                // controlling the loading state itself.
                if (!isWebControlLoading) {
                    try {
                        mProgressDlg.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Older form of the error callback, which handles errors the same way as the
                // request-based form above.
                Log.d(TAG, "onReceivedError. " + errorCode + description + failingUrl);
                view.loadUrl("about:blank"); // 避免出现默认的错误界面
                try {
                    mProgressDlg.dismiss();
                    showErrorView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        WebSettings s = mWv.getSettings();
        //必须这样做，否则无法通过js与webview进行交互
        s.setJavaScriptEnabled(true);
        // 开启DOM storage API功能
        s.setDomStorageEnabled(true);
        // Exposes `callNative` and `checkNetwork` to page scripts under the global name `slp_api`.
        mWv.addJavascriptInterface(new NativeJsInterface(this), "slp_api");
    }

    private void clickHeaderRightBtn() {
        // Ignores taps while any load or favorite request is showing the dialog, which prevents a
        // second toggle from being sent before the first one returns.
        if (mProgressDlg != null && mProgressDlg.isShowing()) {
            return;
        }
        mProgressDlg.show();
        if (mTiZhiJianKangItemBean != null) {
            favoriteOrDeleteFavoriteTZJK();
        }
    }

    private void favoriteOrDeleteFavoriteTZJK() {
        // Toggles the server-side favorite. An item that is already collected is deleted by its
        // `favorite_id`; otherwise a favorite of type PHYSICAL_HEALTH_BRACELET is created for the
        // exam id.
        if (mTiZhiJianKangItemBean.isIs_collection()) {
            FavoritesBiz.deleteFavorite(this, mTiZhiJianKangItemBean.getFavorite_id(), new FavoritesBiz.FavoriteDelCallBack() {
                @Override
                public void onSuccess() {
                    dismissLoadingDialog();
                    // Local state and icon change only after the server confirms. On error both
                    // stay as they were and a toast is shown.
                    mTiZhiJianKangItemBean.setIs_collection(false);
                    getRightImageView().setImageResource(R.drawable.ic_slp_student_favorite_unselected);
                }

                @Override
                public void onError(Throwable e) {
                    dismissLoadingDialog();
                    LogUtil.e(TAG, e.toString());
                    Toast.makeText(TestReportActivity.this, R.string.slp_tzjk_undofavorite_error_toast,
                            Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            FavoritesBiz.favorite(this, "PHYSICAL_HEALTH_BRACELET",
                    mTiZhiJianKangItemBean.getExam_id(), new FavoritesBiz.CallBack() {
                        @Override
                        public void onSuccess(FavoriteRecordIdResponse id) {
                            dismissLoadingDialog();
                            mTiZhiJianKangItemBean.setIs_collection(true);
                            // The id returned here is stored because a later un-favorite deletes
                            // by `favorite_id`.
                            mTiZhiJianKangItemBean.setFavorite_id(id.getFavorite_id());
                            getRightImageView().setImageResource(R.drawable.ic_slp_student_favorite_selected);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            LogUtil.e(TAG, e.toString());
                            Toast.makeText(TestReportActivity.this, R.string.slp_tzjk_favorite_error_toast,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    private void dismissLoadingDialog() {
        // Checking `isShowing` makes this a no-op when the dialog was already closed by a page
        // callback.
        if (mProgressDlg != null && mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
        }
    }

    private void loadPage() {

        // Without a passed URL, a hash route on the base web address is filled with the exam
        // fields. For example, exam "E1", UNITTEST, user "u9", course "math" and name "Quiz" give
        // `...&exam_id=E1&test_type=UNITTEST&user_id=u9&course=math&exam_name=Quiz...`.
        String url = !TextUtils.isEmpty(mUrl) ? mUrl : UrlManager.getBaseWeb() + MessageFormat.format(
                "#!/report/common/index?role=STUDENT&report_type=main&mode=debug&client=phone"
                        + "&exam_id={0}&test_type={1}&user_id={2}&course={3}&exam_name={4}&report_tab={5}&from_where=android&client_version=3",
                mExamId, mTestType, mUid, mCourse, mExamName);
        // The app-key parameter is added first and the result is then wrapped for auto-login. The
        // language parameter is appended only after the wrapped URL is confirmed non-empty.
        url = SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(url);
        url = UrlManager.getAutoLoginWebUrl(url);

        if (!TextUtils.isEmpty(url)) {
            url = SlpUrlTransferUtils.appendLanguageParam(url);
            mWv.loadUrl(url);
        }

    }

    /**
     * Bridge object whose annotated methods are callable from page JavaScript. Android calls them
     * on a WebView background thread, which is why UI work elsewhere is posted with
     * `runOnUiThread`.
     */
    public class NativeJsInterface {
        private static final String TYPE_NEW_TAB = "openNewTab";   //打开新的Tab
        private static final String TYPE_CLOSE_TAB = "closeNewTab";   //关闭新的Tab
        private static final String TYPE_DOWNLOAD_REPORT = "downloadReport";  //下载报告
        private static final String TYPE_ERROR_QUESTIONS = "openErrorQuestions";//前往查看错题

        private static final String TYPE_OPEN_LEARNING_RESOURCE = "openLearningResource";//进入学习资源
        private static final String TYPE_OPERATESTATUSCHANGE = "operateStatusChange";//下载报告状态变更

        private static final String TYPE_OPEN_EX_RESOURCE = "openLearningResourcePackage";//前往查看提高资源列表
        private static final String TYPE_OPEN_ANSWER_EXAM = "openAnswerExam";//前往答题
        private static final String TYPE_OPEN_UNIT_TEXT_LIST_BY_CODE = "openUnitTextListByCode";//根据试卷类型打开试卷列表

        private static final String TYPE_LOADING_STATUS_CHANGE = "onWebPageLoadingStatusChange";//监听web页面 loading 变化

        // 提高版错题联系
        private static final String TYPE_ERROR_QUESTIONS_BY_QUOTA = "openErrorQuestionsByQuota";
        // 提高版提优资源
        private static final String TYPE_OPEN_EX_RESOURCE_BY_QUOTA = "openLearningResourcePackageByQuota";
        // 提高版专练卷拾取
        private static final String NATIVE_OPEN_PAPER_DRAW = "checkPaperDraw";

        /**
         * Used only as the context for page navigation through `AppFactory` in the error-questions
         * branch.
         */
        private Context mContext;

        public NativeJsInterface(Context context) {
            this.mContext = context;
        }

        /**
         * Single entry point for the page. `type` selects the action and `data` is a JSON string
         * parsed into the bean each action needs. Types not listed are ignored.
         */
        @JavascriptInterface
        public void callNative(final String type, String data) {
            Log.d("callNative", "callNative type:" + type + " :" + data);
            switch (type) {
                case TYPE_NEW_TAB:
                    WebOpenNewTabBean dataBean = parseJson(data, WebOpenNewTabBean.class);
                    // A missing bean or href ends the call, so an empty new-tab request opens
                    // nothing.
                    if (dataBean == null || dataBean.getHref() == null) {
                        return;
                    }
                    String url = dataBean.getHref();
                    String title = dataBean.getTitle();
                    // The new tab is another instance of this activity opened on the given URL,
                    // and `closeNewTab` finishes whichever instance receives it.
                    Intent intent = TestReportActivity.getIntent(TestReportActivity.this, url, title);
                    startActivity(intent);
                    break;
                case TYPE_ERROR_QUESTIONS:
                    // With no connection a toast is shown and no navigation happens.
                    if (!SlpNetworkManager.isNetwrokEnable(getApplicationContext())) {
                        Toast.makeText(getApplicationContext(), R.string.slp_network_no_connected, Toast
                                .LENGTH_SHORT).show();
                        return;
                    }
                    // javaScript调用该方法打开应用内的错题解析
                    String errorCMP = String.format(SlpComponent.EXAM.getComponentUri() + "/error_analyse?examId=%s&session_id=%s&course=%s",
                            mExamId, mSessionID, mCourse);
                    Log.d(TAG, "openErrorQuestions errorCMP:" + errorCMP);
                    AppFactory.instance().goPage(mContext, errorCMP);
                    break;
                case TYPE_CLOSE_TAB:
                    finish();
                    break;
                case TYPE_DOWNLOAD_REPORT:
                    ReportDownLoadBean bean = parseJson(data, ReportDownLoadBean.class);
                    // The manager is kept in a field so an `operateStatusChange` "start" can
                    // restart this same download, and so the completion receiver can report its
                    // save path.
                    resourceDownLoadManager = new ResourceDownLoadManager(bean.getUrl(), bean.getFile_name());
                    // The download starts only if storage permission is granted; a denial leads to
                    // a long toast instead.
                    PermissionUtil.isStoragePermissionGranted(TestReportActivity.this, () -> {
                        Log.d("Download", "权限已开启，进行下载");
                        resourceDownLoadManager.startDownLoad();
                    }, () -> {
                        Log.d("Download", "权限未开启，无法下载");
                        Toast.makeText(TestReportActivity.this, AppContextUtils.getContext().getResources().getString(R.string.slp_stu_module_unable_to_download),
                                Toast.LENGTH_LONG).show();
                    });
                    break;
                case TYPE_ERROR_QUESTIONS_BY_QUOTA:
                    if (!SlpNetworkManager.isNetwrokEnable(getApplicationContext())) {
                        Toast.makeText(getApplicationContext(), R.string.slp_network_no_connected, Toast
                                .LENGTH_SHORT).show();
                        return;
                    }
                    // Unlike the plain error-questions type, the exam, session and question ids
                    // come from the JSON payload.
                    BaseOpenResourceBean ErrorQuestionsByQuotabean = parseJson(data, BaseOpenResourceBean.class);
                    openErrorQuestions(ErrorQuestionsByQuotabean);
                    break;
                case TYPE_OPEN_EX_RESOURCE_BY_QUOTA:
                    BaseOpenResourceBean exResourceByQuotaBean = parseJson(data, BaseOpenResourceBean.class);
                    openExLearningResourceByQuota(exResourceByQuotaBean);
                    break;
                case TYPE_OPEN_EX_RESOURCE:
                    BaseOpenResourceBean ExResourceBean = parseJson(data, BaseOpenResourceBean.class);
                    // Opens the resource list screen with the fields from the payload and the
                    // fixed source tag `type_report_ex_resource`.
                    startActivity(StudyResActivity.getIntent(TestReportActivity.this, ExResourceBean.getCourse(), ExResourceBean.getExam_id(),
                            ExResourceBean.getCode(), ExResourceBean.getUts_status(), ExResourceBean.getTitle(), "type_report_ex_resource"));
                    break;
                case TYPE_OPERATESTATUSCHANGE:
                    ReportDownLoadStatus status = parseJson(data, ReportDownLoadStatus.class);
                    // Only a "start" status, compared case-insensitively, acts. It restarts the
                    // download created by a previous `downloadReport`, and does nothing if none is
                    // pending.
                    if (status != null && status.getOperate_status().equalsIgnoreCase("start")) {
                        PermissionUtil.isStoragePermissionGranted(TestReportActivity.this, () -> {
                            Log.d("Download", "权限已开启，进行下载");
                            if (resourceDownLoadManager != null) {
                                resourceDownLoadManager.startDownLoad();
                            }
                        }, () -> {
                            Log.d("Download", "权限未开启，无法下载");
                            Toast.makeText(TestReportActivity.this, AppContextUtils.getContext().getResources().getString(R.string.slp_stu_module_unable_to_download),
                                    Toast.LENGTH_LONG).show();
                        });
                    }
                    break;
                case TYPE_OPEN_UNIT_TEXT_LIST_BY_CODE:
                    UnitExamCodeBean unitExamCodeBean = parseJson(data, UnitExamCodeBean.class);
                    // The code is sent as the `exam_id` of the exam dispatcher. For example, code
                    // "A1" yields `.../exam_dispatcher?exam_id=A1`.
                    String code = unitExamCodeBean.getCode();
                    String exam_dispatch = String.format(
                            SlpComponent.EXAM.getComponentUri() + "/exam_dispatcher?exam_id=%s",
                            code);
                    AppFactory.instance().goPage(mContext, exam_dispatch);
                    break;

                case TYPE_OPEN_LEARNING_RESOURCE:
                    //打开学习资源
                    StudyResBean stu = parseJson(data, StudyResBean.class);
                    // Both variables hold the test type. The second is copied into a final local
                    // below, because it is reassigned and so cannot be captured directly by the
                    // dialog listener.
                    String fromResType = "";
                    String fromResTypeNew = "";
                    if (stu != null && !TextUtils.isEmpty(stu.getTestType())) {
                        fromResType = stu.getTestType();
                        fromResTypeNew = stu.getTestType();
                    }

                    if (stu != null) {
                        // Only the first catalog entry is considered; an empty or missing catalog
                        // ends the branch silently.
                        ResCatalogItem item = stu.getCatalog() != null && !stu.getCatalog().isEmpty() ? stu.getCatalog().get(0) : null;
                        if (item == null) {
                            break;
                        }
                        String resId = item.getAsset_id();
                        String resPkgId = stu.getId();
                        String resType = item.getType();
                        String resOrigin = item.getOrigin();
                        String resTitle = stu.getTitle();
                        if (item != null && !TextUtils.isEmpty(resType)) {
                            // A resource that is no longer valid only shows the deleted-resource
                            // toast.
                            if (!stu.is_valid()) {
                                Toast.makeText(TestReportActivity.this, getResources().getString(R.string.slp_stu_resource_delete), Toast.LENGTH_SHORT)
                                        .show();
                                return;
                            }
                            // Network types used here: 0 blocks with a toast, 1 asks for
                            // confirmation first, and any other value plays directly.
                            final int net_type = SlpNetworkManager.getNetworkType(TestReportActivity.this);
                            // 0：无网络
                            if (net_type == 0) {
                                Toast.makeText(TestReportActivity.this, getResources().getString(R.string.slp_sdk_view_network_invalid),
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The origin must occur within the literal "local,third,master" as a
                            // substring test. Other origins get the unsupported-type toast.
                            if ("local,third,master".contains(resOrigin)) {
                                // 1：移动网络，先提示用户确认
                                if (net_type == 1) {
                                    final String finalFromResTypeNew = fromResTypeNew;
                                    // The positive slot carries the cancel label and does nothing;
                                    // the negative slot carries the confirm label and starts
                                    // playback.
                                    new SlpAlertDialog.Builder(TestReportActivity.this)
                                            .setMessage(R.string.slp_stu_network_mobile_tip)
                                            .setPositiveButton(R.string.slp_sdk_view_cancel, null)
                                            .setNegativeButton(R.string.slp_sdk_view_confirm, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Playback receives the package id, origin and test
                                                    // type; the catalog item's own asset id is not
                                                    // passed.
                                                    PartnerIntentHelp.gotoResourcePlay(TestReportActivity.this, resPkgId, resOrigin, finalFromResTypeNew);
                                                }
                                            })
                                            .create()
                                            .show();
                                } else {
                                    PartnerIntentHelp.gotoResourcePlay(TestReportActivity.this, resPkgId, resOrigin, fromResType);
                                }

                            } else {
                                Toast.makeText(TestReportActivity.this, R.string.slp_stu_not_support_type, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    break;
                case TYPE_OPEN_ANSWER_EXAM:
                    OpenAnswerExamBean openAnswerExamBean = parseJson(data, OpenAnswerExamBean.class);
                    // Answering an exam reuses the exam dispatcher route with the exam id taken
                    // from the payload.
                    String exam_dispatch_answer = String.format(
                            SlpComponent.EXAM.getComponentUri() + "/exam_dispatcher?exam_id=%s",
                            openAnswerExamBean.getExam_id());
                    AppFactory.instance().goPage(TestReportActivity.this, exam_dispatch_answer);
                    break;
                case TYPE_LOADING_STATUS_CHANGE:
                    // Loading messages switch the dialog between page-driven and
                    // WebView-callback-driven control.
                    onPageLoadingStatusChange(data);
                    break;
                case NATIVE_OPEN_PAPER_DRAW:
                    openPaperDraw(data);
                    break;
            }
        }

        private void gotoResPreviewPage(String resId, String resOrigin, String resType) {// 打开资源预览页面
            // Positional specifiers fill `res_id`, `res_origin` and `res_type` in that order on
            // the resource-center preview route.
            String url = String.format(SlpComponent.RES_CENTER.getComponentUri() + "/res_preview?res_id=%1$s&res_origin=%2$s&res_type=%3$s",
                    resId, resOrigin, resType);
            Log.d(TAG, "gotoResPreviewPage:" + url);
            AppFactory.instance().getIApfPage().goPage(TestReportActivity.this, url);
        }

        /**
         * Lets page scripts query connectivity synchronously; the result is the current enabled
         * state of the network.
         */
        @JavascriptInterface
        public boolean checkNetwork() {
            Log.d(TAG, "call checkNetwork: ");
            return SlpNetworkManager.isNetwrokEnable(getApplicationContext());
        }

    }


    /**
     * 提高版提优资源
     */
    private void openExLearningResourceByQuota(BaseOpenResourceBean bean) {
        // Hands the whole payload bean to the improved-resource screen through its intent factory.
        Intent intent = ImprovedResActivity.getIntent(this, bean);
        startActivity(intent);
    }

    /**
     * 提高版错题联系
     */
    private void openErrorQuestions(BaseOpenResourceBean bean) {
        // Joins the question ids with commas and drops the trailing comma. For ids 12 and 34 the
        // result is "12,34"; an empty list leaves the builder empty, so nothing is deleted and the
        // value is "".
        List<ErrorQuestion> questions = bean.getError_questions();
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < questions.size(); i++) {
            sb.append(questions.get(i).getQuestion_id()).append(",");
        }

        if (sb.length() >= 1) {
            sb.deleteCharAt(sb.length() - 1);
        }

        String question_ids = sb.toString();
        // Here the session parameter is the payload's `id`, unlike the plain error-questions
        // branch, which uses `mSessionID`.
        String errorCMP = String.format(SlpComponent.EXAM.getComponentUri() + "/error_analyse?examId=%s&question_ids=%s&session_id=%s&course=%s",
                bean.getExam_id(), question_ids, bean.getId(), mCourse);
        AppFactory.instance().goPage(this, errorCMP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in `onCreate`, and clears the manager so a late
        // broadcast finds nothing to report.
        ResourceDownLoadManager.unRegisterDownloadReceiver(this, downloadCompleteReceiver);
        resourceDownLoadManager = null;
        destroyWebView();
    }

    public void destroyWebView() {
        if (mWv != null) {
            // Loads a blank page and clears history before the view is detached and destroyed, and
            // nulls the field so a second call does nothing.
            mWv.loadUrl("about:blank");
            mWv.clearHistory();
            ((ViewGroup) mWv.getParent()).removeView(mWv);
            mWv.destroy();
            mWv = null;
        }
    }


    /**
     * 专练卷拾取
     */
    public void openPaperDraw(String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            // `getString` throws `JSONException` when `paper_id` is missing; that is caught below
            // and logged, and nothing is received.
            final String paperId = jsonObj.getString("paper_id");
            // The receive request is constructed on the UI thread because this method is reached
            // from the JavaScript bridge thread.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new ReceiveRecommendUnitExam(TestReportActivity.this, paperId, "", new ReceiveRecommendUnitExam.OnReceiveListener() {
                        @Override
                        public void onReceive(boolean isSuccess) {
                            // Only success is logged; a failed receive is not reported to the user
                            // from here.
                            if (isSuccess) {
                                Log.d(TAG, "ReceiveRecommendUnitExam:" + isSuccess);
                            }
                        }
                    });
                }
            });
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 监听web页面 loading 变化
     */
    private void onPageLoadingStatusChange(String data) {

        WebLoadingBean loadingBean = parseJson(data, WebLoadingBean.class);
        String loadStatus = loadingBean.getLoading_status();
        Log.d(TAG, "onPageLoadingStatusChange, status = " + loadStatus);

        // "end" and "error" both close the dialog and hand control back to the page callbacks.
        // "start" takes control and shows the dialog. Any other status changes nothing.
        if ("end".equals(loadStatus) || "error".equals(loadStatus)) {
            // Dialog calls are posted to the UI thread, while the flag itself is written directly
            // on the bridge thread.
            runOnUiThread(() -> {
                try {
                    mProgressDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            isWebControlLoading = false;
        } else if ("start".equals(loadStatus)) {
            isWebControlLoading = true;

            // Skipping `show()` when the dialog is already visible avoids posting a redundant UI
            // task while a navigation spinner is up.
            if (!mProgressDlg.isShowing()) {
                runOnUiThread(() -> {
                    try {
                        mProgressDlg.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

        }


    }

    // 报告下载完成
    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The null check limits this toast to a download started from this screen. Clearing
            // the field afterwards means a later broadcast shows nothing until a new download is
            // created.
            if (resourceDownLoadManager != null) {
                Log.d(TAG, "报告下载完成");
                // The message joins the finish text, the target-path label and the manager's save
                // path in that order.
                Toast.makeText(TestReportActivity.this, mDownloadFinishStr + mSaveTo + resourceDownLoadManager.getSavePath(), Toast.LENGTH_LONG).show();
                resourceDownLoadManager = null;
            }
        }
    };

    /**
     * Shared by `downloadReport`, `operateStatusChange` and the completion receiver; it stays null
     * until a download is requested and is reset on completion and in `onDestroy`.
     */
    private ResourceDownLoadManager resourceDownLoadManager = null;
}
