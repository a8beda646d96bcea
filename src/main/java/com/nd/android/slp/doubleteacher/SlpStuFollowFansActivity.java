/*
 * Shows one page of a user's fans in a list. onCreate picks the user id and attaches an empty
 * adapter to the RecyclerView. It then requests the first page from the friend service on an IO
 * thread and hands the result to the adapter on the main thread. An empty result and any error
 * both show the same empty view. The subscription is kept so that onDestroy can cancel it.
 */
package com.nd.android.slp.doubleteacher;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.slp.doubleteacher.adapter.SlpStuFollowFansAdapter;
import com.nd.android.slp.doubleteacher.network.DtSdpFriendService;
import com.nd.android.slp.doubleteacher.network.bean.DtSdpFriendBean;
import com.nd.android.slp.doubleteacher.network.util.SdpHostUtil;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.slp.sdk.networkx.RequestClient;
import com.nd.smartcan.accountclient.UCManager;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The fans of a user ("user_id" in the intent, else the signed-in user), first page, from the
 * friend service.
 */
public class SlpStuFollowFansActivity extends TitleActivity {

    /**
     * Only page 0 with this many entries is requested, and later pages are never loaded.
     */
    private static final int PAGE_SIZE = 30;

    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_dt_activity_follow_fans);
        setTitleText(R.string.slp_dt_fans);
        String uid = getIntent().getStringExtra("user_id");
        // A missing or empty extra falls back to the signed-in user's id, converted to a string.
        if (TextUtils.isEmpty(uid)) {
            uid = String.valueOf(UCManager.getInstance().getCurrentUserId());
        }
        // Starts empty, so the list shows nothing until the response arrives.
        SlpStuFollowFansAdapter adapter = new SlpStuFollowFansAdapter(this, new ArrayList<DtSdpFriendBean>());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        DtSdpFriendService service = RequestClient.buildService(SdpHostUtil.getSdpFriendServerHost(), DtSdpFriendService.class);
        // The arguments are the user id, a flag passed as true, 0 and PAGE_SIZE, which request the
        // first page. A failed request goes to the second lambda and shows the empty view.
        mDisposable = service.getFriendFans(uid, true, 0, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    adapter.refreshData(resp.getItems());
                    // The adapter is refreshed even when the list is empty, and then the empty
                    // view is shown.
                    if (resp.getItems().isEmpty()) {
                        showEmptyView(R.string.slp_dt_fans_empty);
                    }
                }, throwable -> showEmptyView(R.string.slp_dt_fans_empty));
    }

    @Override
    protected void onDestroy() {
        // Null if onCreate never reached the subscription. Disposing before super.onDestroy keeps
        // a late response from updating an activity that has finished.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
