/*
 * Hosts MybagFragment in its own layout, either as the plain bag or, in present mode, set up with
 * a target uid, product id and success-tip flag taken from the intent. A progress bar follows the
 * fragment's NORMAL loads through the OnRefreshListener callbacks. Both system back and the header
 * back button return RESULT_CANCELED. BackpackSystemData is cleared on destroy only outside
 * present mode, and a "myBag" analytics session spans each resume-to-pause.
 */
package com.nd.android.backpacksystem.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.nd.android.backpacksystem.R;
import com.nd.android.backpacksystem.fragment.BasePullToRefreshFragment;
import com.nd.android.backpacksystem.fragment.MybagFragment;
import com.nd.android.backpacksystem.helper.CommUtil;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.smartcan.commons.util.language.StringUtils;

public class MybagActivity extends SocialBaseCompatActivity implements BasePullToRefreshFragment.OnRefreshListener {
    private MybagFragment mybagFragment;
    private ProgressBar mPbLoading;
    private boolean mIsPresentMode = false;

    private void initView() {
        mPbLoading = (ProgressBar) findViewById(R.id.mPbLoading);
        String needBack = this.getIntent().getStringExtra("key_need_back_button");
        if ("noneed".equals(needBack)) {
            findViewById(R.id.btnMHeaderLeft).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btnMHeaderLeft).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            });
        }

        // The component's goPage hands the flag and the uid on typed; its getPage (goPageForResult) as text.
        mIsPresentMode = getIntent().getBooleanExtra("isPresentMode", false)
                || "true".equals(getIntent().getStringExtra("isPresentMode"));
        // The product id is read only from the "extend" text extra and is null when it is absent.
        String productId = getIntent().getStringExtra("extend");
        boolean showSuccessTip = true;
        String showSuccessTipStr = getIntent().getStringExtra("showSuccessTip");
        // Only the exact text "false" turns the tip off; a missing extra or any other text keeps
        // it on.
        if (!TextUtils.isEmpty(showSuccessTipStr) && showSuccessTipStr.equals("false")) {
            showSuccessTip = false;
        }
        // getLongExtra returns its default when the uid came as text, so that text is parsed as
        // the default instead. For example, "1002" gives 1002, and with neither form present the
        // uid is -1.
        mybagFragment = mIsPresentMode
                ? MybagFragment.newInstance(true,
                getIntent().getLongExtra("uid", StringUtils.parseStringToLong(getIntent().getStringExtra("uid"), -1L)),
                true, false, productId, showSuccessTip)
                : MybagFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.bp_fl_mybag, mybagFragment).commit();

    }

    @Override
    public void onAfterRefresh(BasePullToRefreshFragment.LoadType loadType) {
        if (loadType == BasePullToRefreshFragment.LoadType.NORMAL) {
            mPbLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onBeforeRefresh(BasePullToRefreshFragment.LoadType loadType) {
        if (loadType == BasePullToRefreshFragment.LoadType.NORMAL) {
            mPbLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bp_activity_mybag);
        getWindow().setBackgroundDrawable(null);
        this.setTitle("");
        initView();
    }

    @Override
    public void onRefreshing(BasePullToRefreshFragment.LoadType loadType) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // In present mode the shared data is kept when this activity is destroyed.
        if (!mIsPresentMode) {
            BackpackSystemData.INSTANCE.clearData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommUtil.endSession(this, "myBag");
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommUtil.beginSession(this, "myBag");
    }
}
