/*
 * Shows the feedback of one created assignment, picked by a sequence ID, in two tabs on a
 * ViewPager: unfinished at index 0 and finished at index 1. onCreate hands the ID to a presenter.
 * The presenter loads the assignment and calls back loadAssignmentSuccess or loadAssignmentFailed,
 * dismissing the progress dialog before each. On success the assignment goes to both tab fragments
 * through the adapter, and the two tab titles are refreshed with entry counts.
 */
package com.nd.sdp.im.assignment.ui.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.android.common.res.widget.slidingTab.SlidingTabLayout;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.ui.feedback.base.AbsAssignmentActivity;
import com.nd.sdp.im.assignment.ui.utils.AssignmentExceptionUtils;
import com.nd.sdp.im.assignment.ui.utils.MaterialDialogUtil;

public class AssignmentFeedbackActivity extends AbsAssignmentActivity implements IAssignmentFeedbackPresenter.IView{

    private SlidingTabLayout mStlTabs;
    private ViewPager mVpContent;
    protected MaterialDialog mMaterialDialog;

    private Toolbar mToolbar;
    private FeedbackTabPageAdapter mTabPageAdapter;

    private String mSeqID = "";

    private IAssignmentFeedbackPresenter mPresenter = null;

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity; the
     * "SeqID" extra key must match the one read in initDataFromIntent.
     */
    public static void start(Context context, String seqID) {
        Intent intent = new Intent( context, AssignmentFeedbackActivity.class );
        if(!(context instanceof Activity)) {
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        }
        intent.putExtra( "SeqID", seqID );
        context.startActivity( intent );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        // mSeqID is read after super.onCreate, so it carries the intent value only if the base
        // class runs initDataFromIntent during its onCreate; a recreated activity builds a new
        // presenter and loads again.
        mPresenter = new AssignmentFeedbackPresenterImpl( this, mSeqID );
        mPresenter.init();
    }

    @Override
    protected void initDataFromIntent(){
        Intent intent = getIntent();
        mSeqID = intent.getStringExtra( "SeqID" );

        // finish() only schedules the close; the rest of the creation code still runs.
        if (TextUtils.isEmpty( mSeqID )){
            finish();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.im_assignment_feedback_activity;
    }

    @Override
    protected void initView(){
        mToolbar = (Toolbar) findViewById( R.id.toolbar );
        setSupportActionBar(mToolbar);
        setTitle( R.string.im_assignment_feedback_title );

        mStlTabs = (SlidingTabLayout) findViewById( R.id.stl_tabs );
        if (mStlTabs != null){
            // The custom tab layout supplies the tv_tab_title view that the count-updating methods
            // later look up.
            mStlTabs.setCustomTabView( R.layout.im_assignment_custom_tab_view, R.id.tv_tab_title);
        }
        mVpContent = (ViewPager) findViewById( R.id.vp_content );
    }

    @Override
    protected void initData() {
        // Built once, so a repeated initData keeps the existing adapter and its fragments.
        if (mTabPageAdapter == null){
            mTabPageAdapter = new FeedbackTabPageAdapter( this, getSupportFragmentManager() );
            mVpContent.setAdapter( mTabPageAdapter );
            mStlTabs.setViewPager( mVpContent );
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onBackPressed(){
        // A back press first asks the unfinished tab to leave hasten mode; if it did, the press is
        // consumed and the screen stays open.
        if (mTabPageAdapter.getUnfinishFragment().cancelHastenMode()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void loadAssignmentSuccess( ICreatedAssignment assignment ) {
        // The pager is made visible only once data has arrived.
        mVpContent.setVisibility( View.VISIBLE );
        mTabPageAdapter.update( assignment );
        updateUnFinishTitle( assignment );
        updateFinishTitle( assignment );
    }

    private void updateUnFinishTitle(ICreatedAssignment assignment){
        // Index 0 matches the adapter's order, where the unfinished fragment is added first.
        View tabView = mStlTabs.getTabView( 0 );
        if (tabView == null){
            return;
        }
        TextView tvTabTitle = (TextView) tabView.findViewById( R.id.tv_tab_title );
        int num = assignment.getFeedbackList().getUnFinishFeedback().size();
        // With no entries the tab shows its plain title and no count is shown.
        if (num <= 0){
            tvTabTitle.setText( mTabPageAdapter.getPageTitle( 0 ) );
            return;
        }
        tvTabTitle.setText( this.getString( R.string.im_assignment_feedback_unfinish_num, num ) );
    }

    private void updateFinishTitle(ICreatedAssignment assignment){
        View tabView = mStlTabs.getTabView( 1 );
        if (tabView == null){
            return;
        }
        TextView tvTabTitle = (TextView) tabView.findViewById( R.id.tv_tab_title );
        int num = assignment.getFeedbackList().getFinishedFeedback().size();
        // Unlike the unfinished tab, a zero count leaves whatever title the tab already shows.
        if (num <= 0){
            return;
        }
        tvTabTitle.setText( this.getString( R.string.im_assignment_feedback_finished_num, num ) );
    }

    @Override
    public void loadAssignmentFailed( Throwable throwable ){
        // The failure message is built from the throwable and the load-failed string, then the
        // screen closes since there is nothing to show.
        ToastUtils.display( this, AssignmentExceptionUtils.getExceptionMessage( this, throwable, R.string.im_assignment_load_assignment_detail_failed ) );
        finish();
    }

    @Override
    public void showProgressDialog() {
        // Cancels a dialog that is still showing, so repeated calls leave only one on screen.
        if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
            mMaterialDialog.cancel();
            mMaterialDialog = null;
        }
        mMaterialDialog = MaterialDialogUtil.createMaterialProgressDialog( this, null, getString( R.string.im_assignment_edit_task_submiting_please_wait ) );
        if (!mMaterialDialog.isShowing()) {
            mMaterialDialog.show();
        }
    }

    @Override
    public void cancelProgressDialog() {
        // Cancels but keeps the reference; the next showProgressDialog replaces it.
        if (mMaterialDialog != null) {
            mMaterialDialog.cancel();
        }
    }
}
