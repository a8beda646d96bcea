/*
 * Shows a report page in a WebView and connects the page to native actions. loadWebReport runs
 * only once a URL has been set, the WebView exists and the fragment is marked visible. Because of
 * that guard it is tried from onCreateView, setReportUrl, setUserVisibleHint and the error-state
 * click. The WebViewClient keeps report-host links in the view, sends other links to an external
 * ACTION_VIEW intent, and turns load or SSL errors into the ERROR loading state. Page JavaScript
 * calls "slp_api". Some types are handled locally, the rest go to an optional JsEventCallback, and
 * without one a report download is started. A broadcast receiver registered in onCreateView shows
 * the saved path when the download completes.
 */
package com.nd.sdp.component.slp.student.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.TestReportActivity;
import com.nd.sdp.component.slp.student.databinding.FragmentReportCenterDetailBinding;
import com.nd.sdp.component.slp.student.model.ReportDownLoadBean;
import com.nd.sdp.component.slp.student.utils.ResourceDownLoadManager;
import com.nd.sdp.component.slp.student.view.activity.KnowledgeMapActivity;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.common.model.WebLoadingBean;
import com.nd.sdp.slp.common.model.WebOpenNewTabBean;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.PermissionUtil;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 报告中心详情
 */
public class ReportCenterDetailFragment extends BaseBindingFragment {
	private final static String TAG = "RepCenterDetailFrag";

	/**
	 * Null until setReportUrl is called. Gates loadWebReport, and is also used by isReportHost and
	 * the back-key check.
	 */
	private String mReportUrl;

	/**
	 * Set by setUserVisibleHint or by setReportUrl(url, true). setReportUrl(url, false) never
	 * clears it.
	 */
	private boolean mIsVisible;
	private Dialog mProgressDlg;
	private WebView mWv;
	private JsEventCallback mJsEventCallback;
	private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
	private FragmentReportCenterDetailBinding mBinding;
	private RelativeLayout mRlContainer;

	private String mDownloadFinishStr;
	private String mSaveTo;
	/**
	 * Non-null only from a downloadReport call until the first completion broadcast. After that
	 * the receiver ignores broadcasts until a new download starts.
	 */
	private ResourceDownLoadManager resourceDownLoadManager = null;
	private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (resourceDownLoadManager != null) {
                Log.d("TestReportActivity", "报告下载完成");
                // Message is the finished text, then the save-to text, then the manager's save
                // path.
                Toast.makeText(getActivity(), mDownloadFinishStr + mSaveTo + resourceDownLoadManager.getSavePath(), Toast.LENGTH_LONG).show();
                resourceDownLoadManager = null;
            }
        }
    };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The dialog is created before initWebViewSetting because the client callbacks use it.
		// This loadWebReport call does anything only if a URL and visibility were set before the
		// view existed.
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_center_detail, container, false);
		setState(mBinding.stateViewStub, mCommonLoadingState);
		mRlContainer = mBinding.rlContainer;
		mWv = mBinding.wvReportCenter;
		mProgressDlg = DialogUtils.createLoadingDialog(getActivity());
		initWebViewSetting();
		mDownloadFinishStr = getResources().getString(R.string.download_report_finish);
		mSaveTo = getResources().getString(R.string.download_target_path);
		loadWebReport();
		ResourceDownLoadManager.registerDownLoadReceiver(getActivity(), downloadCompleteReceiver);
		return mBinding.getRoot();
	}

	@Override
	public void onClickErrorState(View v) {
		loadWebReport();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		mIsVisible = isVisibleToUser;
		// Often called before onCreateView, when mWv is still null and the load is skipped. Each
		// later visible call reloads the page, and an invisible call does nothing.
		loadWebReport();
	}

	private void initWebViewSetting() {
		mWv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Log.d(TAG, " onPageStarted, url = " + url);
				try {
					mProgressDlg.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in both branches stops the WebView's default handling. Same-host
                // URLs are reloaded in this view, and other URLs go to an external app. A missing
                // handler there is caught.
                if (isReportHost(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Log.d(TAG, " onPageFinished ");
				//页面加载完成 10 秒后关闭 loading
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(10000);
							mProgressDlg.dismiss();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// Subresource failures are ignored, and only a main-frame failure shows the error
				// state.
				if (request.isForMainFrame()) {
					onLoadError();
				}
			}

			@SuppressWarnings("deprecation")
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				onLoadError();
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// The failure is reported as fatal and the request is cancelled. After that it is
				// handled like any other load error.
				ExceptionReportCenter.uploadFatal(TAG, "WebView/onReceivedSslError", "证书认证错误，url=" + error.getUrl());
				handler.cancel();
				onLoadError();
			}
		});

		setOnKyeListener();

		WebSettings settings = mWv.getSettings();
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// JavaScript and DOM storage are needed for the page to reach the slp_api bridge added
		// below.
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// Exposed to page scripts as the global object "slp_api".
		mWv.addJavascriptInterface(new NativeJsInterface(), "slp_api");
	}

	/**
	 * 报告页面监听后退键
	 */
	private void setOnKyeListener() {
		mWv.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only key-down is handled. Back goes back in history when there is history and
				// the current URL differs from mReportUrl, ignoring case. Otherwise back finishes
				// the host activity, and false lets the event propagate.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK && mWv.canGoBack() && !mReportUrl.equalsIgnoreCase(mWv.getUrl())) {
						//如果WebView刚打开页面就按了后退键，则直接退出；如果是在页面中跳转后的域按了后退键，则回退
						mWv.goBack();
						return true;
					} else if (keyCode == KeyEvent.KEYCODE_BACK) {
						getActivity().finish();
					}
				}
				return false;
			}
		});
	}

	/**
	 * A match against either host counts: the report URL's host or the auto-login URL's host. A
	 * null URL, a null mReportUrl or a URL without a host returns false.
	 */
	private boolean isReportHost(String url) {
		if (url == null || mReportUrl == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		return host != null && (host.equalsIgnoreCase(Uri.parse(mReportUrl).getHost())
				|| host.equalsIgnoreCase(Uri.parse(UrlManager.getAutoLoginWebUrl(mReportUrl)).getHost()));
	}

	private void onLoadError() {
		// The page is blanked and hidden so the state stub's error view shows. A tap on it calls
		// onClickErrorState, which reloads.
		mWv.loadData("", "text/html;charset=UTF-8", null);
		mWv.setVisibility(View.GONE);
		mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
		try {
			mProgressDlg.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置报告页面 url
	 * @param url 页面地址
	 * @param isVisible 该 Fragment 是否可见
	 */
	public void setReportUrl(String url, boolean isVisible) {
		mReportUrl = url;
		// A false argument keeps any earlier visibility, so a later setUserVisibleHint(true) is
		// not undone.
		if(isVisible){
			mIsVisible = true;
		}
		loadWebReport();
	}

	/**
	 * 设置报告页面 url
	 * @param url 页面地址
	 */
	public void setReportUrl(String url) {
		setReportUrl(url, false);
	}

	private void loadWebReport() {
		if (TextUtils.isEmpty(mReportUrl) || mWv == null || !mIsVisible) {
			return;
		}

		mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
		mWv.setVisibility(View.VISIBLE);
		Log.d(TAG, "WebView report url = " + mReportUrl);
		// The previous load is stopped and the view is blanked first, so old content is not shown
		// while the new URL loads.
		mWv.stopLoading();
		mWv.loadUrl("about:blank");

        // The URL first gets the app-key parameter and is then wrapped by the auto-login URL
        // builder. This is why isReportHost also checks the auto-login host.
        String webUrl = SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(mReportUrl);

        String reportUrl = UrlManager.getAutoLoginWebUrl(webUrl);
		Log.d(TAG, "WebView auto login url =  " + reportUrl);
		mWv.loadUrl(reportUrl);

	}

	/**
	 * A new Gson is made on each call. Callers must handle a null result where they check for one.
	 */
	protected <T> T parseJson(String json, Class<T> clazz) {
		Gson gson = new Gson();
		return gson.fromJson(json, clazz);
	}

	public void setJsCallback(JsEventCallback callback) {
		mJsEventCallback = callback;
	}

	/**
	 * Receives every type that the bridge does not end with an early return, and downloadReport as
	 * well.
	 */
	public interface JsEventCallback {
		void callNative(String type, String json);
	}

	public class NativeJsInterface {
        private static final String TYPE_LOADING_STATUS_CHANGE = "onWebPageLoadingStatusChange";
        private static final String TYPE_NEW_TAB = "openNewTab";
        private static final String TYPE_CLOSE_TAB = "closeNewTab";
		private static final String TYPE_DOWNLOAD_REPORT = "downloadReport";
		private static final String TYPE_OPEN_KNOWLEDGE_MAP = "openKnowLedgeMapGraph";
		private static final String TYPE_OPEN_UNIT_TEST_TAB = "openUnitTestTab";

        @JavascriptInterface
        public void callNative(String type, String json) {
			Log.d("callNative", "type:" + type + "   (" + json);
            // Loading-status, knowledge-map and unit-test types return early. Close-tab and
            // new-tab are handled here and then still fall through to the callback forwarding
            // below. A new tab with no href returns without forwarding.
            if (TYPE_LOADING_STATUS_CHANGE.equals(type)) {
                onPageLoadingStatusChange(json);
                return;
            } else if (TYPE_CLOSE_TAB.equals(type)) {
                getActivity().finish();
            } else if (TYPE_NEW_TAB.equals(type)) {
                //在新 Activity 中打开页面
                WebOpenNewTabBean tabBean = parseJson(json, WebOpenNewTabBean.class);
                if (tabBean == null || tabBean.getHref() == null) {
                    return;
                }
                String url = tabBean.getHref(),
						title = tabBean.getTitle();
                Intent intent = TestReportActivity.getIntent(getActivity(), url, title);
                startActivity(intent);
            } else if (TYPE_OPEN_KNOWLEDGE_MAP.equals(type)) {
				OpenKnowledgeParam mapBean = parseJson(json,
						OpenKnowledgeParam.class);
				if (mapBean == null) {
					return;
				}
				String courseCode = mapBean.getCourse();
				// Turns the course code from the page into a display name through the course code
				// table.
				String courseName = SlpDataStoreFactory.getItemName(CodeTable.COURSE, courseCode);
				Intent intent = KnowledgeMapActivity.getIntent(getActivity(), courseCode,  courseName);
				startActivity(intent);
				return;
			}else if(TYPE_OPEN_UNIT_TEST_TAB.equals(type)){
				String url = SlpComponent.EXAM.getComponentUri() + "/exam_list?table=2";
				AppFactory.instance().getIApfPage().goPage(getActivity(), url);
				return;
			}

			// When a callback is set it takes precedence, and the built-in download below is
			// skipped.
			if (mJsEventCallback != null) {
				mJsEventCallback.callNative(type, json);
				return;
			}

			//处理没有传入 callback 的情况
			switch (type){
				case TYPE_DOWNLOAD_REPORT:
					ReportDownLoadBean downLoadBean = parseJson(json, ReportDownLoadBean.class);
					// The manager is stored in the field before the permission check, so the
					// completion receiver can later read its save path. The download starts only
					// if storage permission is granted.
					resourceDownLoadManager = new ResourceDownLoadManager(downLoadBean.getUrl(), downLoadBean.getFile_name());
					PermissionUtil.isStoragePermissionGranted(getActivity(), () -> {
                        Log.d("Download", "权限已开启，进行下载");
                        resourceDownLoadManager.startDownLoad();
                    }, () -> Log.d("Download", "权限未开启，无法下载"));
					break;
				default:
					break;
			}
        }

		@JavascriptInterface
		public boolean checkNetwork(){
            // Lets the page ask for the device's current network state.
            return SlpNetworkManager.isNetwrokEnable(getActivity());
        }
    }

    /**
     * Gson target for the knowledge-map payload. Field names match the snake_case JSON keys, and
     * only course is read.
     */
    public class OpenKnowledgeParam {
		private String class_id;
		private String grade;
		private String course;
		private String class_name;

		public String getClass_id() {
			return class_id;
		}

		public void setClass_id(String class_id) {
			this.class_id = class_id;
		}

		public String getGrade() {
			return grade;
		}

		public void setGrade(String grade) {
			this.grade = grade;
		}

		public String getCourse() {
			return course;
		}

		public void setCourse(String course) {
			this.course = course;
		}

		public String getClass_name() {
			return class_name;
		}

		public void setClass_name(String class_name) {
			this.class_name = class_name;
		}

	}

    private void onPageLoadingStatusChange(String json) {
        WebLoadingBean loadingBean = parseJson(json, WebLoadingBean.class);
        String status = loadingBean.getLoading_status();
        Log.d(TAG, "onPageLoadingStatusChange, status = " + status);
        // Only "end" and "error" close the loading dialog, and any other status is just logged.
        if ("end".equals(status) || "error".equals(status)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mProgressDlg.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Matches the registration in onCreateView, so each view lifetime registers and
		// unregisters once.
		ResourceDownLoadManager.unRegisterDownloadReceiver(getActivity(), downloadCompleteReceiver);
		resourceDownLoadManager = null;
		destroyWebView();
	}

	public void destroyWebView(){
		// Detaches the WebView from its container before destroying it. Setting mWv to null makes
		// loadWebReport's guard skip any later load.
		mRlContainer.removeAllViews();
		if(mWv != null){
			mWv.loadUrl("about:blank");
			mWv.freeMemory();
			mWv.destroy();
			mWv = null;
		}
	}
}
