/*
 * Full-screen landscape host for video. launch passes the media frame id in the extras, the
 * activity places ExamVideoFullScreenFragment into its container, and closing the activity tells
 * MediaPlayHelper to finish.
 */
package com.nd.hy.android.ele.exam.media.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.ele.exam.media.helper.MediaPlayHelper;
import com.nd.hy.android.ele.exam.media.view.base.MediaBaseActivity;
import com.nd.hy.ele.exam.media.R;

public class ExamVideoFullScreenActivity extends MediaBaseActivity {


    /**
     * This key must match the literal "VIDEO_LAYOUT_ID" used by the fragment's arguments.
     */
    public static final String VIDEO_LAYOUT_ID = "VIDEO_LAYOUT_ID";

    /**
     * Annotated to be restored under the same key that launch puts into the intent extras.
     */
    @Restore(VIDEO_LAYOUT_ID)
    private int mVideoLayoutId;



    public static void launch(Context context, int videoLayoutId) {
        Intent intent = new Intent(context, ExamVideoFullScreenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(VIDEO_LAYOUT_ID, videoLayoutId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }





    @Override
    protected int getLayoutId() {
        return R.layout.ele_exam_activity_single;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Orientation is forced to landscape before the fragment is added.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, ExamVideoFullScreenFragment.newInstance(mVideoLayoutId), ExamVideoFullScreenFragment.TAG);
        // Allows the commit even after state has been saved, where a plain commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        // The helper is told to finish after the activity's own finish, each time finish is
        // called.
        super.finish();
        Log.d("FinishListener", "finish");
        MediaPlayHelper.getInstance().finish();
    }
}
