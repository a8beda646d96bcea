/*
 * Fetches the knowledge-map items once when the screen opens and renders them by building a
 * KnowledgeMapView over the layout's list view. A cancelable loading dialog is shown from request
 * start until a result or error arrives. An error shows the error view, and tapping the content
 * area hides it and retries. The latest subscriber is kept so onDestroy can unsubscribe it.
 */
package com.nd.sdp.component.slp.student;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

import com.nd.sdp.component.slp.student.api.ResourceCenterApi;
import com.nd.sdp.component.slp.student.api.ResponseSubscriber;
import com.nd.sdp.component.slp.student.model.KbMapItemBean;
import com.nd.sdp.component.slp.student.wigdet.KnowledgeMapView;
import com.nd.slp.student.baselibrary.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.student.network.RequestClient;

import java.util.List;

import rx.Observable;

public class KBMapActivity extends TitleActivity {
    private View recyclerView;
    /**
     * Replaced on each loadData call, so only the most recent request is unsubscribed in
     * onDestroy.
     */
    private ResponseSubscriber kbMapSubscriber;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kbmap);
        setTitleText(R.string.title_kbmap);

        initViews();
        loadData();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves every touch unconsumed, so the view's own handling still
                // runs.
                return false;
            }
        });
        setLayoutContentClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry path: the content is hidden and the request is repeated.
                hideContentView();
                loadData();
            }
        });
    }

    private void loadData() {
        // A new loading dialog is created for each request.
        final Dialog loadingDialog = DialogUtils.createLoadingDialog(this);
        Observable<List<KbMapItemBean>> observable = RequestClient.buildService(ResourceCenterApi.class).getKbMap();
        RequestClient.ioToMainThread(observable, kbMapSubscriber = new ResponseSubscriber() {
            @Override
            public void onStart() {
                super.onStart();
                if (null != loadingDialog && !loadingDialog.isShowing()) {
                    loadingDialog.setCancelable(true);
                    loadingDialog.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                KBMapActivity.this.showErrorView();
            }

            @Override
            public void onNext(Object o) {
                showKbMap((List<KbMapItemBean>) o);
            }

            public void showKbMap(List<KbMapItemBean> data) {
                super.onNext(data);
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // A null or empty list shows the empty view instead of a map.
                if (data == null || data.size() == 0) {
                    showEmptyView();
                    return;
                }
                hideStateViews();
                // The map view is built from the data and bound to the layout's view; no reference
                // to it is kept.
                new KnowledgeMapView(data, recyclerView);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (null != kbMapSubscriber) {
            // Stops any pending callback from touching views after the activity is destroyed.
            kbMapSubscriber.unsubscribe();
        }
        super.onDestroy();
    }
}
