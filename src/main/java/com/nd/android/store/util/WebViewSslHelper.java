/*
 * Configures a WebView: turns off password saving and file-URL cross access, keeps navigation
 * inside the view, and handles SSL certificate errors. If WebViewUtils reports a special WebView
 * core, the load is cancelled without a prompt. If the view's context is a live Activity, a
 * non-cancelable dialog lets the user continue or cancel. Every other case cancels.
 */
package com.nd.android.store.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.nd.android.store.R;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.webview.global.defaultImp.DefSslError;

/**
 * 尚中心 webview ssl 安全设置封装
 *
 */
public class WebViewSslHelper {
    private static void cancelSslError(SslErrorHandler handler) {
        // Tolerates a null handler so every rejecting branch can share one call.
        if (handler != null) {
            handler.cancel();
        }
    }

    public static void configureWebView(WebView webView) {
        webView.getSettings().setSavePassword(false);
        // These two file-URL settings exist only from API 16 (Jelly Bean), hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 禁止 file URL 访问其他文件和任意来源
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView; returning true tells the WebView the host
                // handled the navigation.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(final WebView view,
                                           final SslErrorHandler handler, SslError error) {
                // The dialog needs an Activity context; an application context goes to the final
                // else and cancels.
                Context context = view.getContext();
                // 判断当前的webview内核是否是指定的内核
                if (WebViewUtils.isSpecialWebViewCore(view.getContext(), new DefSslError(error))) {
                    // 指定的webview内核不弹框，直接取消加载
                    cancelSslError(handler);
                } else if (context instanceof Activity) {
                    // 指定的webview内核以外，会弹框
                    // 没有传入Activity的context，不会进行弹框处理
                    if (!((Activity) context).isFinishing()) {
                        // A dialog is built only while the Activity is not finishing, since
                        // showing one on a finishing window can throw.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(R.string.store_webview_security_warning);
                        builder.setMessage(R.string.store_webview_warning_content);
                        builder.setPositiveButton(R.string.store_webview_continue,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // proceed() continues loading despite the certificate
                                        // error.
                                        handler.proceed();
                                    }
                                });
                        builder.setNegativeButton(R.string.store_webview_return,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    handler.cancel();
                                    }
                                });
                        // With cancelation off, back or an outside tap cannot close the dialog, so
                        // one of the two buttons always settles the handler.
                        builder.setCancelable(false);
                        builder.create();
                        builder.show();
                    } else {
                        // A finishing Activity cannot host the prompt, so the load is cancelled.
                        cancelSslError(handler);
                    }
                } else {
                    cancelSslError(handler);
                }
            }
        });
    }
}
