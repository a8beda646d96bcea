/*
 * Audio control bar that displays how many times the current resource has been played. It reports
 * a play when progress reaches 30% of the length. onCreated disables the seek bar and control
 * button, builds the request service and reads the exam id from the intent bean. onVideoPrepare
 * records the resource and question ids and fetches the displayed count. Position changes trigger
 * the report, and finish re-enables the button and re-arms counting. The session id is always sent
 * as an empty string, and the resource index as 0.
 */
package com.nd.slp.student.exam.widget.plugin;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.commons.ui.CircularProgressBar;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.plugins.bar.AudioCtrlBarPlugin;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.student.exam.ExamQuizActivity;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.network.CombineResponseBean;
import com.nd.slp.student.exam.network.ExamRequestService;
import com.nd.slp.student.exam.network.bean.ExamMineBean;
import com.nd.slp.student.exam.network.bean.ExamResourcePlayCount;
import com.nd.slp.student.exam.utils.SlpSerializablePreferencesUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 音频控制插件
 * 从接口获取并显示资源的播放次数，播放进度达到一定比例后调用接口putResourcePlayCount，
 * 并用返回的次数更新显示。
 */
public class OldAudioCtrBarPlugin extends AudioCtrlBarPlugin {
	
    /**
     * Applied directly to getLength() with no division, so the threshold is in the same units as
     * getTime().
     */
    private static final float RATE = 0.3f;
    private String mExamId;
    private String mResourceId;
    private String mQuestionId;
    private ExamRequestService mRequestService;
	private TextView mTvCount;
	CircularProgressBar mCpLoading;
	private boolean needJudge = true;
	private int mOnceTotal = -1;
	private int playNum = 0;
    
    public OldAudioCtrBarPlugin( PluginContext context, PluginEntry entry ) {
		super( context, entry );
	}
	
	@Override
	public View onCreateView( LayoutInflater inflater ) {
		
		return super.onCreateView( inflater );
	}
	
	@Override
	public void onCreated() {
		super.onCreated();
		
		mCpLoading   = (CircularProgressBar) findViewById( R.id.pb_loading );
		mTvCount  = (TextView) findViewById( R.id.tv_count );
		
		// The user can neither seek nor press the control button until onVideoFinish enables the
		// button.
		mSbVideo.setEnabled( false );
		mBtnCtrl.setEnabled( false );

		Activity activity = getActivity();
		mRequestService = RequestClient.buildService( activity, ExamRequestService.class );
		
		Bundle bundle = activity.getIntent().getExtras();
		if( bundle != null ) {
			String json = bundle.getString( "exam_combine_response_bean" );
			if( json != null ) {
				CombineResponseBean combineBean = SlpSerializablePreferencesUtil.getObject( json, CombineResponseBean.class );
				if( combineBean != null ) {
					ExamMineBean examBean = combineBean.getExamMineBean();
					if( examBean != null ) {
						mExamId = examBean.getExam_id();
					}
				}
			}
		}
	}
	
	@Override
	public void onVideoPrepare( VideoState videoState ) {
		super.onVideoPrepare( videoState );
		
		// getVideo() must be non-null here, or this throws.
		mResourceId = getVideo().getVideoId();
		
		Activity activityTemp = getActivity();
		if( activityTemp instanceof ExamQuizActivity ) {
			mQuestionId = ( (ExamQuizActivity) activityTemp ).getCurrentQuestionId();
		}
		
		// mExamId must already be set by onCreated; otherwise the request carries a null exam id.
		getResPlayCounts( mExamId, mResourceId, mQuestionId );
	}
	
	private void getResPlayCounts( String examId, final String resourceId, final String questionId ) {
		mRequestService.getResourcePlayCount( examId, resourceId, questionId, "" )
						.subscribeOn( Schedulers.io() )
						.observeOn( AndroidSchedulers.mainThread() )
						.map( (list) -> {
							for( ExamResourcePlayCount count : list )
							{
								String resource_id = count.getResource_id();	
								String question_id = count.getQuestion_id();
								// resourceId must be non-null because equals is called on it. The
								// question ids are compared with TextUtils.equals, so two nulls
								// match. Only the first matching entry is used.
								if( resourceId.equals( resource_id ) && TextUtils.equals( questionId, question_id ) ) {
									return count.getPlay_count();
								}
							}
							// No matching entry is shown as 0 plays.
							return 0;
						} )
						.subscribe( ( playCount ) -> {
							refreshTvCount( playCount );
						}, (e) -> Ln.d( e.toString() ) );
					
	}

	@Override
	public void onVideoPlayStart() {
		super.onVideoPlayStart();
		
		mCpLoading.setVisibility( View.GONE );
		mBtnCtrl.setVisibility( View.VISIBLE );
		// The button stays disabled during playback; only onVideoFinish enables it.
		mBtnCtrl.setEnabled( false );
	}
	
	@Override
	public void onVideoPositionChanged() {
		super.onVideoPositionChanged();
		
		Ln.e( "position=" + getTime()  + ", total=" + getLength() + ", mOnceTotal=" + mOnceTotal );
		if( mOnceTotal == -1 ) {
			// Example: length 100000 gives ceil(100000 * 0.3) = 30000. The threshold is computed
			// on the first callback and kept for later runs.
			mOnceTotal = (int) Math.ceil( getLength() * RATE );
		}
		else {
			if( needJudge ) {
				if( getTime() >= mOnceTotal ) {
					needJudge = false;
					// needJudge is cleared before the request, so a slow or failed request is
					// never sent twice in one run.
					incResourcePlayCount( mExamId, mResourceId, mQuestionId );
				}
			}
		}
	}
	
	private void incResourcePlayCount( String examId, String resourceId, String questionId ) {
		mRequestService.putResourcePlayCount( examId, resourceId, questionId, "", 0 )
							.subscribeOn( Schedulers.io() )
							.observeOn( AndroidSchedulers.mainThread() )
							.subscribe( ( examResourcePlayCount ) -> {
								if( examResourcePlayCount != null ) {
									// The displayed count is the server's returned value, not a
									// local increment.
									refreshTvCount( examResourcePlayCount.getPlay_count() );
								}
							}, (e) -> Ln.d( e.toString() ) );
	}
	
	private void refreshTvCount( int playCount ) {
		Activity activity = getActivity();
		// The format string is filled with a single integer play count.
		String format = activity.getString( R.string.slp_splice_resource_play_count );
		mTvCount.setText( String.format( format, playCount ) );
	}
	
	@Override
	public void onVideoFinish( VideoState videoState ) {
		super.onVideoFinish( videoState );
		
		mBtnCtrl.setEnabled( true );
		// Re-arms the report so a replay after finishing is counted.
		needJudge = true;
	}
}
