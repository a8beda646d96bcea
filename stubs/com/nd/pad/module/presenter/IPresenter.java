// Stand-in for the maker's courseware presenter module: the native side of a question that the exercise host
// creates in a container, feeds with the page's events and hands a processor to answer through.
package com.nd.pad.module.presenter;

import android.view.ViewGroup;

public interface IPresenter {
    void create(ViewGroup container, String initData);

    void setProcessor(IProcessor processor);

    void onReceive(String event, String data);

    void setVisibility(boolean isVisible);

    void destroy();
}
