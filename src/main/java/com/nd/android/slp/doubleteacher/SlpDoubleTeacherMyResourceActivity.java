/*
 * Shows the teacher's own resource list by placing a MicroCourseFragment, created with argument 1,
 * into the layout container, and reports a platform function event when the screen opens. The
 * fragment's callback is routed to onRightButtonClick, which switches batch management on or off.
 */
package com.nd.android.slp.doubleteacher;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.nd.android.slp.doubleteacher.fragment.MicroCourseFragment;
import com.nd.android.slp.doubleteacher.presenter.DoubleTeacherPresenter;
import com.nd.android.slp.doubleteacher.view.IDoubleTeacherView;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEvents;
import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.smartcan.appfactory.component.IStatusBarInterface;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

public class SlpDoubleTeacherMyResourceActivity extends BasePActivity<IDoubleTeacherView, DoubleTeacherPresenter> implements IDoubleTeacherView, IStatusBarInterface {
	MicroCourseFragment mSlpTeacherMineResourceFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slp_double_teacher_activity_my_resource);
		StatusBarUtils.setDefaultWindowStatusBarColor(this);
		SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEvents.Teacher.getWoDe_ShouCangJia());
		initView();
	}

	public void initView() {
		// The presenter is initialised before the fragment is created and committed.
		mPresenter.init();
		setTitleText(R.string.slp_double_teacher_mine_resource);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		mSlpTeacherMineResourceFragment = MicroCourseFragment.newInstance(1);
		// The fragment forwards its button clicks here, so the activity decides the batch-edit
		// toggle.
		mSlpTeacherMineResourceFragment.setOnFragmentCallback(view -> onRightButtonClick(view));
		fragmentTransaction.replace(R.id.slp_teacher_my_resource_fragment, mSlpTeacherMineResourceFragment);
		fragmentTransaction.commit();
	}

	/**
	 * Does nothing when the fragment reports an invalid click. Otherwise it enters batch
	 * management and switches the button to the edit-complete text and icon if the fragment says
	 * the operation view should show, or else ends management, passing false.
	 */
	protected void onRightButtonClick(View v) {
		if(mSlpTeacherMineResourceFragment.isInvalidClick()){
			return;
		}
		if(mSlpTeacherMineResourceFragment.shouldShowOpView()){
			mSlpTeacherMineResourceFragment.batchManager();
			mSlpTeacherMineResourceFragment.updateManagerUI(R.string.slp_dt_edit_complete,
					R.drawable.slp_double_teacher_batch_edit_complete);
		}else{
			mSlpTeacherMineResourceFragment.performCompleteManager(false);
		}
	}

	@Override
	protected DoubleTeacherPresenter createPresenter() {
		return new DoubleTeacherPresenter();
	}

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public int getStatusBarColor() {
        // Supplies the status bar colour required by IStatusBarInterface.
        return getResources().getColor(R.color.slp_color_3ed1ad);
    }

}
