/*
 * Deprecated base presenter for report pages, built on the resource-viewing presenter. It adds a
 * handler that opens a link taken from a page's JSON message in the common web activity, and an
 * empty hook for page load status that subclasses override. toOpenNewTab parses the JSON on the
 * calling thread and switches to the UI thread only to start the activity.
 */
package com.nd.slp.exam.teacher.presenter;

import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.slp.exam.teacher.presenter.viewintf.IBaseResourceView;
import com.nd.slp.exam.teacher.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报告页基类
 */
@Deprecated
public abstract class BaseReportPresenter<T extends IBaseResourceView> extends BaseResourcePresenter<T> {

    /**
     * 打开新标签页
     *
     * @param type js方法名
     * @param json  包含url、title的json字符串
     */
    public void toOpenNewTab(String type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The title is optional: without a title key an empty string is passed on, e.g.
            // {"href":"x"} opens x with title "".
            String title = "";
            if (jsonObject.has("title")) {
                title = jsonObject.getString("title");
            }
            // href is required; getString throws JSONException when it is missing, which is caught
            // and logged below, so nothing opens.
            final String href = jsonObject.getString("href");
            final String finalTitle = title;
            // Only the activity start is posted to the UI thread; the parsing above runs on
            // whatever thread delivered the message.
            getView().getViewActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because the view can detach between
                    // posting and running.
                    if (getView() != null) {
                        AppFactoryUtils.goCommonWebActivity(getView().getViewActivity(), href, finalTitle);
                    }
                }
            });
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * h5页面加载状态变化回调,默认不处理,子类可重写
     *
     * @param json ex:{"loading_status" : "end"}
     */
    public void onWebPageLoadingStatusChange(String json) {

    }
}
