/*
 * Shows a PPT in landscape by hosting a PPTPlayingFragment built from Intent extras, and reports
 * the reached page to the caller when the user goes back. Callers build the Intent with getIntent,
 * and initData reads the same keys to create or reuse the fragment. On back, the fragment first
 * updates its log. Then an UpdateProgressEvent goes out on EventBus, and the total and played page
 * counts are set as the result before the activity finishes.
 */
package com.nd.slp.student.mediaplay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.nd.sdp.slp.sdk.view.BaseActivity;
import com.nd.slp.student.mediaplay.model.UpdateProgressEvent;

import de.greenrobot.event.EventBus;

public class MediaPptPlayingActivity extends BaseActivity {

    public static final int ORIGIN_FROM_OTHERS = 0;
    public static final int ORIGIN_FROM_MICRO_COURSE = 1;
    public static final String KEY_PPT_ID = "KEY_PPT_ID";
    public static final String KEY_RESOURCE_ID = "KEY_RESOURCE_ID";
    public static final String KEY_ORIGIN_TYPE = "key_origin_type";
    public static final String KEY_TOTAL_PAGE = "key_total_page";
    public static final String KEY_PLAY_PAGE = "key_play_page";
    /**
     * Set in initData, either to the fragment already in the container or to a new one, and read
     * on back for the log and the result.
     */
    private PPTPlayingFragment mPptPlayingFragment;
    private String mResourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.SlpAppNoTileTheme);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.slp_res_activity_ppt_playing);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String pptId = intent.getStringExtra(KEY_PPT_ID);
        mResourceId = intent.getStringExtra(KEY_RESOURCE_ID);
        // A missing origin extra falls back to ORIGIN_FROM_OTHERS.
        int originType = intent.getIntExtra(KEY_ORIGIN_TYPE, ORIGIN_FROM_OTHERS);
        // After recreation the fragment manager already holds the fragment in the container, so it
        // is reused rather than added a second time.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof PPTPlayingFragment) {
            mPptPlayingFragment = (PPTPlayingFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            return;
        }
        mPptPlayingFragment = PPTPlayingFragment.getInstance(pptId, mResourceId, originType);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, mPptPlayingFragment)
                .commit();
    }

    /**
     * @param context    上下文
     * @param pptId      ppt的id
     * @param resourceId 资源id
     * @param originType 资源的来源类型
     * @return Intent
     */
    public static Intent getIntent(Context context, String pptId, String resourceId, int originType) {
        Intent intent = new Intent(context, MediaPptPlayingActivity.class);
        intent.putExtra(KEY_PPT_ID, pptId);
        intent.putExtra(KEY_RESOURCE_ID, resourceId);
        intent.putExtra(KEY_ORIGIN_TYPE, originType);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // The back press is not passed to super; finish() closes the activity after the result is
        // set.
        if (null != mPptPlayingFragment) {
            mPptPlayingFragment.updateLog();
            setBackResult(mPptPlayingFragment.getCurrentPptPos(), mPptPlayingFragment.getTotalPage());
        }
        finish();
    }

    private void setBackResult(int currentPptPos, int totalPage) {
        EventBus.getDefault().post(new UpdateProgressEvent(mResourceId));
        Intent intent = new Intent();
        intent.putExtra(KEY_TOTAL_PAGE, totalPage);
        // Adds 1 to the fragment position, so position 2 is reported as page 3.
        intent.putExtra(KEY_PLAY_PAGE, currentPptPos + 1);
        setResult(RESULT_OK, intent);
    }
}
