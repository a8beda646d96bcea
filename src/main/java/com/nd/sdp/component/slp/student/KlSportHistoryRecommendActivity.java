/*
 * Hosts the history-recommendation screen. getIntent packs a code and a level code into the launch
 * Intent, and handleExtras reads them back into fields. onCreate passes those fields to a
 * KlSportResHistoryRecommendFragment, placed in fl_container under a fixed title.
 */
package com.nd.sdp.component.slp.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.component.slp.student.fragment.KlSportResHistoryRecommendFragment;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

/**
 * 历史推荐
 */
public class KlSportHistoryRecommendActivity extends TitleActivity{

	/**
	 * getIntent and handleExtras share these extra keys; if the two sides used different keys, the
	 * values would arrive as null.
	 */
	public static final String KEY_CODE_ID = "key_code_id";
	public static final String KEY_LEVEL_CODE = "key_level_code";
	private static final String TAG = KlSportHistoryRecommendActivity.class.getName();
	private KlSportResHistoryRecommendFragment historyRecommendFragment;
	private String mCodeId;
	private String mLevelCode;

	public static Intent getIntent(Context cxt, String code, String levelCode) {
		Log.d("getIntent", "getKBIntent code:" + code);
		Intent intent = new Intent(cxt, KlSportHistoryRecommendActivity.class);
		intent.putExtra(KEY_CODE_ID, code);
		intent.putExtra(KEY_LEVEL_CODE, levelCode);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kl_sport_res_history_recommend);
		StatusBarUtils.setDefaultWindowStatusBarColor(this);
		setTitleText(R.string.slp_student_history_recommend);
		// handleExtras must already have filled mCodeId and mLevelCode by this point; otherwise
		// the fragment is built with null arguments.
		historyRecommendFragment = KlSportResHistoryRecommendFragment.newInstance(mCodeId, mLevelCode);
		replaceFragment(R.id.fl_container, historyRecommendFragment);
	}

	@Override
	protected void handleExtras(Bundle extraData) {

		super.handleExtras(extraData);
		mCodeId = extraData.getString(KEY_CODE_ID);
		mLevelCode = extraData.getString(KEY_LEVEL_CODE);
	}
}
