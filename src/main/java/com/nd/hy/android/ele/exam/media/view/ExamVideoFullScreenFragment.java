/*
 * Fragment shown by the full-screen activity. After creation it asks MediaPlayHelper to continue
 * video playback inside its own fl_video container.
 */
package com.nd.hy.android.ele.exam.media.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.ele.exam.media.helper.MediaPlayHelper;
import com.nd.hy.android.ele.exam.media.view.base.MediaBaseFragment;
import com.nd.hy.ele.exam.media.R;

public class ExamVideoFullScreenFragment extends MediaBaseFragment {

    public static final String TAG = ExamVideoFullScreenFragment.class.getName();

    /**
     * The key is spelled out here and must stay equal to the activity's VIDEO_LAYOUT_ID constant.
     */
    @Restore("VIDEO_LAYOUT_ID")
    private int mVideoLayoutId;



    /**
     * Stores the frame id in the arguments bundle under the same key.
     */
    public static Fragment newInstance(int videoLayoutId) {
        Fragment fragment = new ExamVideoFullScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("VIDEO_LAYOUT_ID", videoLayoutId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ele_exam_media_fragment_full_screen;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Uses this fragment's fl_video id as the target container for full-screen playback.
        MediaPlayHelper.getInstance().startVideoByFullScreen(getActivity(), R.id.fl_video);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
