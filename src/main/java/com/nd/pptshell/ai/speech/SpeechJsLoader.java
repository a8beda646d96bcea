/*
 * Bridges a WebView page to the shared SpeechLoaderProxy singleton. Page script calls the
 * JavascriptInterface methods, which turn integer codes into EngineType, RefTextType and RankType
 * values and pass them to the proxy. Engine events come back through mSpeechCallback, which turns
 * each one into a javascript: URL that calls a page function named from the callback prefix. Each
 * loadUrl call is posted to the WebView so it runs on the WebView's thread, because interface
 * methods are called off the UI thread. chooseFile casts the WebView's context to Activity, and
 * toast only shows when the context is one.
 */
package com.nd.pptshell.ai.speech;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nd.pptshell.ai.speech.util.RankType;
import com.nd.pptshell.ai.speech.util.RefTextType;

import java.io.File;

/**
 * SDK对JavaScript开放的接口,与JavaScript交互
 * 
 */
public class SpeechJsLoader {
	/**
	 * Put in front of every page function name: with prefix "speech" an error calls
	 * speechOnError(...), and with a null prefix it calls OnError(...).
	 */
	private final String mCallBackPrefix;
	private final WebView mWebView;
	/**
	 * Taken once from the WebView in the constructor, and left null when the WebView is null.
	 */
	private Context mContext;

	/**
	 * Turns each engine event into a call of a page function, with arguments written into the URL
	 * as JavaScript literals and strings placed in single quotes.
	 */
	private SpeechCallback mSpeechCallback = new SpeechCallback() {

		@Override
		public void onError(final int errorCode, final String errorMessage) {
			// 转义单引号，避免JavaScript字符串语法错误
			final String finalMesg = errorMessage == null ? errorMessage : errorMessage.replaceAll("'", "\\\\'");
			// For example, the message don't becomes don\'t inside the quotes, and a null message
			// reaches the page as the text 'null'.
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					mWebView.loadUrl("javascript:" + mCallBackPrefix + "OnError(" + errorCode + ",'" + finalMesg + "')");
				}
			});
		}

		@Override
		public void onEngineSuccess() {
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					mWebView.loadUrl("javascript:" + mCallBackPrefix + "OnEngineSuccess()");
				}
			});
		}

		@Override
		public void onResult(String resultJson, final String waveFullPath) {
			// 转义单引号，避免JavaScript字符串语法错误
			final String finalJson = resultJson == null ? resultJson : resultJson.replaceAll("'", "\\\\'");
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					// Produces prefixOnResult('json','path'); a null result arrives as the text
					// 'null'.
					mWebView.loadUrl("javascript:" + mCallBackPrefix + "OnResult('" + finalJson + "','" + waveFullPath + "')");
				}
			});
		}

		@Override
		public void onReplayCompleted() {
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					// Unlike the other events, this page function name has no On: it is the prefix
					// followed by ReplayCompleted.
					mWebView.loadUrl("javascript:" + mCallBackPrefix + "ReplayCompleted()");
				}
			});
		}

		@Override
		public void onStart() {
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					mWebView.loadUrl("javascript:" + mCallBackPrefix + "OnStart()");
				}
			});
		}

		@Override
		public void onRealTimeVolume(final double vol) {
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					// The volume is cast to int, which cuts off the fraction, so 37.8 is sent as
					// 37.
					mWebView.loadUrl("javascript:" + mCallBackPrefix + "OnRealTimeVolume(" + (int) vol + ")");
				}
			});
		}
	};

	public SpeechJsLoader(WebView webView, String callBackPrefix) {
		mWebView = webView;
		if (callBackPrefix != null) {
			mCallBackPrefix = callBackPrefix;
		} else {
			mCallBackPrefix = "";
		}

		if (mWebView != null) {
			mContext = webView.getContext();
		}
	}

	public void callJsOnChooseFile(final String filePath) {
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				// Calls the page function prefix + OnChooseFile with the path escaped for a
				// single-quoted literal.
				mWebView.loadUrl("javascript:" + mCallBackPrefix + "OnChooseFile('" + escapeJsString(filePath) + "')");
			}
		});
	}

	private static String escapeJsString(String s) {
		if (s == null) {
			return null;
		}
		// Backslashes are doubled first, so the backslashes added later for quotes and line breaks
		// are not doubled again: a\b'c becomes a\\b\'c. A null input stays null and is written
		// into the URL as 'null'.
		return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	/**
	 * 引擎的初始化
	 * 
	 *
	 */
	@JavascriptInterface
	public void init(int engineType, boolean isOffline) {
		// 默认为TYPE_CS
		EngineType type = EngineType.TYPE_CS;
		// Only code 1 picks TYPE_XS; every other value, including 2 (TYPE_CS_FILE), falls back to
		// TYPE_CS.
		if (engineType == EngineType.TYPE_XS.getType()) {
			type = EngineType.TYPE_XS;
		}

		if (SpeechLoaderProxy.getInstance().isEngineStarted()) {
			// 如果引擎已初始化并且完全一样的引擎配置，直接返回初始化完成的回调
			boolean offline = SpeechLoaderProxy.getInstance().isOffline();
			// Switches engines only when the offline flag or the engine type differs from the
			// running engine, and this path hands mSpeechCallback straight to the switch call.
			if (offline != isOffline || SpeechLoaderProxy.getInstance().getEngineType() != type) {
				SpeechLoaderProxy.getInstance().switchNewEngineWithInit(mContext, type,
						mContext.getApplicationContext().getPackageName(), mSpeechCallback, isOffline);
			} else {
				// With the same configuration, success is reported straight to the page and the
				// engine is left untouched.
				mSpeechCallback.onEngineSuccess();
			}
		} else {
			// On first start the listener is registered with the proxy, and the switch call gets
			// null as its callback.
			SpeechLoaderProxy.getInstance().addCallback(mSpeechCallback);
			SpeechLoaderProxy.getInstance().switchNewEngineWithInit(mContext, type,
					mContext.getApplicationContext().getPackageName(), null, isOffline);
		}
	}

	/**
	 * 获取当前引擎的初始化状态
	 * 
	 *
	 */
	@JavascriptInterface
	public boolean isInitialized() {
		// Returns true as soon as the proxy has an engine type; isEngineStarted is not consulted
		// here.
		if (SpeechLoaderProxy.getInstance().getEngineType() == null) {
			// 还没初始化
			return false;
		}

		// 已经初始化
		return true;
	}

	/**
	 * 开始录音并评测朗读音频
	 * 
	 *
	 */
	@JavascriptInterface
	public boolean startRecord(String refText, int refTextType, int rankType) {
		// Codes 0 to 5 map to CN_WORD, CN_SENT, EN_WORD, EN_SENT, EN_PRED and PASS_THROUGH, and
		// any other code keeps CN_WORD; startWithFile uses the same table.
		RefTextType myRefTextType = RefTextType.CN_WORD;
		if (refTextType == 0) {
			myRefTextType = RefTextType.CN_WORD;
		} else if (refTextType == 1) {
			myRefTextType = RefTextType.CN_SENT;
		} else if (refTextType == 2) {
			myRefTextType = RefTextType.EN_WORD;
		} else if (refTextType == 3) {
			myRefTextType = RefTextType.EN_SENT;
		} else if (refTextType == 4) {
			myRefTextType = RefTextType.EN_PRED;
		} else if (refTextType == 5) {
			myRefTextType = RefTextType.PASS_THROUGH;
		}

		// Only 4 selects RANK_4; any other value, such as 100, gives RANK_100.
		RankType myRankType = RankType.RANK_100;
		if (rankType == 4) {
			myRankType = RankType.RANK_4;
		}

		return SpeechLoaderProxy.getInstance().startRecord(mContext, refText, myRefTextType, myRankType);
	}

	/**
	 * 停止录音并评测朗读音频
	 * 
	 *
	 */
	@JavascriptInterface
	public void stopRecord() {
		SpeechLoaderProxy.getInstance().stopRecord();
	}

	/**
	 * 开始播放录音
	 * 
	 *
	 */
	@JavascriptInterface
	public void startReplay() {
		SpeechLoaderProxy.getInstance().startReplay(mContext);
	}

	/**
	 * 停止播放录音
	 * 
	 *
	 */
	@JavascriptInterface
	public void stopReplay() {
		SpeechLoaderProxy.getInstance().stopReplay();
	}

	/**
	 * 打开文件选择界面，未授权读取存储时先申请权限
	 * 
	 *
	 */
	@JavascriptInterface
	public void chooseFile() {
		// Without read permission this only requests it, with request code 0, and returns, so the
		// page must call chooseFile again once permission is granted.
		if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(((Activity) mContext), new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 0);
			return;
		}

		// The picker's result reaches the host Activity's onActivityResult with request code 1.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		((Activity) mContext).startActivityForResult(intent, 1);
	}

	/**
	 * 根据wave文件的绝对路径进行评测朗读音频
	 * 
	 *
	 */
	@JavascriptInterface
	public boolean startWithFile(String wavFullPath, String refText, int refTextType, int rankType) {

		// A null path is passed on as a null File.
		File wavFile = null;
		if (wavFullPath != null) {
			wavFile = new File(wavFullPath);
		}

		RefTextType myRefTextType = RefTextType.CN_WORD;
		if (refTextType == 0) {
			myRefTextType = RefTextType.CN_WORD;
		} else if (refTextType == 1) {
			myRefTextType = RefTextType.CN_SENT;
		} else if (refTextType == 2) {
			myRefTextType = RefTextType.EN_WORD;
		} else if (refTextType == 3) {
			myRefTextType = RefTextType.EN_SENT;
		} else if (refTextType == 4) {
			myRefTextType = RefTextType.EN_PRED;
		} else if (refTextType == 5) {
			myRefTextType = RefTextType.PASS_THROUGH;
		}

		RankType myRankType = RankType.RANK_100;
		if (rankType == 4) {
			myRankType = RankType.RANK_4;
		}

		return SpeechLoaderProxy.getInstance().startWithFile(wavFile, refText, myRefTextType, myRankType);
	}

	/**
	 * 销毁引擎
	 * 
	 *
	 */
	@JavascriptInterface
	public void destroy() {
		SpeechLoaderProxy.getInstance().destroy();
	}

	@JavascriptInterface
	public void log(String message) {
		// Logs at info level under the tag SpeechJsLoader.
		Log.i(SpeechJsLoader.class.getSimpleName(), message);
	}

	@JavascriptInterface
	public void toast(final String msg) {
		// The toast shows only when the context is an Activity; otherwise the message is dropped.
		// runOnUiThread is needed because interface calls arrive off the UI thread.
		if (mContext instanceof Activity) {
			((Activity) mContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
