/*
 * A dialog for giving one backpack item to another user: it shows the item and the recipient,
 * takes a gift count and a blessing of at most 140 characters, and can attach a press-and-hold
 * voice clip of up to 120 seconds. After construction the caller calls setData, and optionally
 * setAward, before the user taps send. doSend checks network, length, count and sensitive words,
 * then goes through doDialogSend to the GiveData task, which uploads the gift with the current
 * mRecordPath. Recording callbacks, the file-name generator and delete all rewrite mRecordPath,
 * while mIsRecording blocks the back key during a take.
 */
package com.nd.android.backpacksystem.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.backpacksystem.R;
import com.nd.android.backpacksystem.helper.BackpackImageLoader;
import com.nd.android.backpacksystem.helper.BackpackServerMsgParser;
import com.nd.android.backpacksystem.helper.BackpackServiceHelper;
import com.nd.android.backpacksystem.helper.CommUtil;
import com.nd.android.backpacksystem.helper.SdCardUtils;
import com.nd.android.backpacksystem.helper.ToastUtils;
import com.nd.android.backpacksystem.helper.Utils;
import com.nd.android.backpacksystem.listener.CountTextWatcher;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.android.censorsdk.SensitiveWordManager;
import com.nd.android.censorsdk.bean.CensorWordListAndIndex;
import com.nd.android.censorsdk.bean.SensitiveCheckResult;
import com.nd.android.censorsdk.utils.CensorCheckUtil;
import com.nd.android.censorsdk.utils.CommonUtils;
import com.nd.android.common.widget.recorder.library.AudioRecordConfig;
import com.nd.android.common.widget.recorder.library.AudioRecordManager;
import com.nd.android.common.widget.recorder.library.DefaultAudioRecordCallback;
import com.nd.android.common.widget.recorder.library.IFileNameGenerator;
import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayer;
import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayerConfig;
import com.nd.android.common.widget.recorder.library.player.SensorPlayerCallback;
import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionView;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackActivity;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackCheckAsyn;
import com.nd.sdp.android.blacklistlibrary.aspect.PullBlackUid;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.frame.exception.DaoException;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import permissioncheck.BasePermissionResultListener;
import permissioncheck.PermissionUtil;

/**
 * The window's gravity follows the bottom panel: showBottom sets BOTTOM while the emotion/record
 * panel is shown, and hidBottom restores CENTER_VERTICAL.
 */
public class SendItemActionDialog extends Dialog {
	private Context mContext;

	/**
	 * Item being given, looked up in setData; GiveData reads its id and amount, so setData must
	 * have found the item before a send.
	 */
	private Item mMyItems;

	/**
	 * Created lazily on the first playback callback from ivRecordAnimat's drawable and reused for
	 * every later playback.
	 */
	private AnimationDrawable mAnimationRecord;

	// 持有键盘
	private InputMethodManager mInputMethodManager;

	/**
	 * True from startRecord until cancel, error or success; keyListener consumes the back key
	 * while it is set.
	 */
	private boolean mIsRecording = false;

	// 底部表情布局
	private RelativeLayout mRlRecordSmiley;
	private EmotionView mSmileyView;

	// 录制布局
	private LinearLayout mLlRecordMsg;
	private TextView mTvRecordLength;
	private ImageView mIvRecordAnimat;
	private Button mBtnDeleteRecord;

	// 送礼布局
	private TextView mTvTouchToRecord;
	private EditText mEtSendCount;
	private EmotionAppcompatEditText mEtBlessing;
	private ImageView mIvLeftRipple1;
	private ImageView mIvLeftRipple2;
	private ImageView mIvLeftRipple3;

	private ImageView mIvRightRipple1;
	private ImageView mIvRightRipple2;
	private ImageView mIvRightRipple3;
	private Button mBtnLongClickRecord;

	/**
	 * Recipient id stored by setData and passed to doDialogSend when the user sends.
	 */
	private long mSendUserId;
	private Window mWindow;

	// 语音录制录音路径
	private String mRecordPath = "";
	/**
	 * Path of the last take that finished, used to put mRecordPath back when a later take is
	 * cancelled or fails, so the earlier clip stays attached.
	 */
	private String mLastSuccRecordPath = "";

	// 动画
	private AnimationSet mLeftRippleAmtSet1;
	private AnimationSet mLeftRippleAmtSet2;
	private AnimationSet mLeftRippleAmtSet3;

	private AnimationSet mRightRippleAmtSet1;
	private AnimationSet mRightRippleAmtSet2;
	private AnimationSet mRightRippleAmtSet3;
	/**
	 * Extra value handed to GiveData and passed to giveItem unchanged.
	 */
	private String mAward;
	/**
	 * When false, a successful send shows no toast.
	 */
	private boolean mIsShowSuccessTip = true;
	private TextView mTvRecordingTime;
	/**
	 * Limit counted in Java chars of the blessing text; doSend refuses longer text and the text
	 * watcher paints the count red above it.
	 */
	private static final int MAX_INPUT_WORDS_LENGTH = 140;
	/**
	 * SPRIT and LEFT_BRACKET mark where the current count sits inside the formatted counter
	 * string, so the watcher can color just that number.
	 */
	private static final String SPRIT = "/";
	private TextView mTvInputWordsLength;
	private static final String LEFT_BRACKET = "(";
	private static final String RECORD_EXT = ".amr";
	/**
	 * Seconds; every use multiplies by 1000, so the cap is 120000 ms.
	 */
	private static final int MAX_RECORD_SECOND = 120;
	/**
	 * When true, a successful send finishes the hosting activity with RESULT_OK and the recipient
	 * uid.
	 */
	private boolean isReturnBack;

	/**
	 * The layout must be set before initView looks up views, and initView must run before
	 * initEvent because the listeners are attached to the fields it fills.
	 */
	public SendItemActionDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		mInputMethodManager = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		setContentView(R.layout.bp_dlg_send_item_action);

		initView();
		initEvent();
		initAnimation();
	}

	/**
	 * Stops any ripple animation on all six ripple images; stopRecord calls it before hiding them.
	 */
	private void clearAllAnimation() {
		mIvLeftRipple1.clearAnimation();
		mIvLeftRipple2.clearAnimation();
		mIvLeftRipple3.clearAnimation();

		mIvRightRipple1.clearAnimation();
		mIvRightRipple2.clearAnimation();
		mIvRightRipple3.clearAnimation();
	}

	/**
	 * 创建录音播放的config
	 */
	private AudioRecordPlayerConfig createAudioRecordPlayerConfig(
			String filePath) {
		// The player callback keeps isPlaying and the green play animation in step with playback,
		// so the record bar's click handler knows whether a tap should stop or start.
		SensorPlayerCallback callback = new SensorPlayerCallback(mContext) {
			@Override
			public void onPlayComplete() {
				super.onStopPlayer();
				Logger.d("AudioRecordPlayer", "@@ onPlayComplete...");
				// Clearing isPlaying here means the next tap on the record bar starts playback
				// again instead of calling stop.
				isPlaying = false;
				updateRecordAnimation(false);
			}

			@Override
			public void onStartPlayer(MediaPlayer mediaPlayer) {
				super.onStartPlayer(mediaPlayer);
				Logger.d("AudioRecordPlayer", "@@ onStartPlayer...");
				updateRecordAnimation(true);
				isPlaying = true;
			}

			@Override
			public void onStopPlayer() {
				super.onStopPlayer();
				Logger.d("AudioRecordPlayer", "@@ onStopPlayer()...");
				isPlaying = false;
				updateRecordAnimation(false);
			}

			// Stopping resets to frame 0 so the idle bar shows the first frame; a stop request
			// when nothing runs does nothing.
			private void updateRecordAnimation(boolean isStart) {
				if (mAnimationRecord == null) {
					mIvRecordAnimat
							.setImageResource(R.drawable.bp_anim_play_record_green);
					mAnimationRecord = (AnimationDrawable) mIvRecordAnimat
							.getDrawable();
				}

				if (isStart) {
					mAnimationRecord.start();
				} else if (mAnimationRecord.isRunning()) {
					mAnimationRecord.stop();
					mAnimationRecord.selectDrawable(0);
				}
			}
		};

		// A new config is built for each playback, taking whatever file path is current at tap
		// time.
		return new AudioRecordPlayerConfig.Builder(
				mContext).setAudioRecordPlayerCallback(callback)
				.setFilePath(filePath).build();
	}

	/**
	 * With no current path nothing changes, not even the visibility of the record bar; otherwise
	 * the file is removed, mRecordPath is emptied so GiveData sends no voice, and the record bar
	 * and delete button are hidden.
	 */
	private void deleteRecordFile() {
		if (TextUtils.isEmpty(mRecordPath)) {
			return;
		}

		File f = new File(mRecordPath);
		if (f.exists()) {
			f.delete();
		}

		mRecordPath = "";
		mLlRecordMsg.setVisibility(View.GONE);
		mBtnDeleteRecord.setVisibility(View.GONE);
	}

	/**
	 * 在黑名单验证通过后，调用此方法开始请求赠送接口
	 */
	@PullBlackCheckAsyn
	private void doDialogSend(@PullBlackActivity Context context,
			@PullBlackUid long uid) {
		// The Boolean given to execute is not read by doInBackground; the recipient comes from uid
		// and the award from mAward at call time.
		new GiveData(uid, mAward).execute(true);
	}

	/**
	 * Each getter loads a fresh Animation, so every AnimationSet gets its own instances rather
	 * than sharing one.
	 */
	private Animation getAlphaAnimation() {
		return AnimationUtils.loadAnimation(mContext,
				R.anim.bp_record_ripple_alpha);
	}

	private Animation getLeftTranslateAnimation() {
		return AnimationUtils.loadAnimation(mContext,
				R.anim.bp_record_ripple_left_translate);
	}

	/**
	 * Clamps a duration in milliseconds to the 120 s cap, e.g. 125000 becomes 120000 while 90000
	 * passes unchanged.
	 */
	private long getRealTime(long recordTime) {
		long realTime = recordTime;
		// 最长只能录制2分钟
		if (recordTime > MAX_RECORD_SECOND * 1000) {
			realTime = MAX_RECORD_SECOND * 1000L;
		}
		return realTime;
	}

	private Animation getRightTranslateAnimation() {
		return AnimationUtils.loadAnimation(mContext,
				R.anim.bp_record_ripple_right_translate);
	}

	private Animation getScaleAnimation() {
		return AnimationUtils.loadAnimation(mContext,
				R.anim.bp_record_ripple_scale);
	}

	/**
	 * 得到文案，带 字符长度+单词拼接
	 */
	private String getWordsLengthString(int lengt) {
		// Fills the counter resource with the given length and 140; the watcher later searches
		// this text for "(" and "/" to color the number.
		return String.format(mContext
				.getString(R.string.bp_send_gift_msg_words_length), lengt,
				MAX_INPUT_WORDS_LENGTH);
	}

	/**
	 * Closes the bottom panel and returns the window to vertical centering.
	 */
	private void hidBottom() {
		mWindow.setGravity(Gravity.CENTER_VERTICAL);
		mRlRecordSmiley.setVisibility(View.GONE);
	}

	/**
	 * INVISIBLE rather than GONE keeps the ripple images' space, so the layout does not shift when
	 * recording starts or stops.
	 */
	private void hideRipple() {
		mIvLeftRipple1.setVisibility(View.INVISIBLE);
		mIvLeftRipple2.setVisibility(View.INVISIBLE);
		mIvLeftRipple3.setVisibility(View.INVISIBLE);
		mIvRightRipple1.setVisibility(View.INVISIBLE);
		mIvRightRipple2.setVisibility(View.INVISIBLE);
		mIvRightRipple3.setVisibility(View.INVISIBLE);
	}

	/**
	 * The null checks let the sets be reused, and initLeftAnimation and initRightAnimation clear
	 * each set before adding, so a repeated call does not stack animations.
	 */
	private void initAnimation() {
		if (mLeftRippleAmtSet1 == null) {
			mLeftRippleAmtSet1 = new AnimationSet(true);
		}
		if (mLeftRippleAmtSet2 == null) {
			mLeftRippleAmtSet2 = new AnimationSet(true);
		}
		if (mLeftRippleAmtSet3 == null) {
			mLeftRippleAmtSet3 = new AnimationSet(true);
		}

		initLeftAnimation(mLeftRippleAmtSet1);
		initLeftAnimation(mLeftRippleAmtSet2);
		initLeftAnimation(mLeftRippleAmtSet3);

		if (mRightRippleAmtSet1 == null) {
			mRightRippleAmtSet1 = new AnimationSet(true);
		}
		if (mRightRippleAmtSet2 == null) {
			mRightRippleAmtSet2 = new AnimationSet(true);
		}
		if (mRightRippleAmtSet3 == null) {
			mRightRippleAmtSet3 = new AnimationSet(true);
		}

		initRightAnimation(mRightRippleAmtSet1);
		initRightAnimation(mRightRippleAmtSet2);
		initRightAnimation(mRightRippleAmtSet3);
	}

	private void initEvent() {
		// keyListener sees back presses before onBackPressed, which lets it announce closing and
		// block back during a recording.
		setOnKeyListener(keyListener);

		findViewById(R.id.btnFace).setOnClickListener(mOnClickListene);
		findViewById(R.id.btnRecord).setOnClickListener(mOnClickListene);
		findViewById(R.id.btnSend).setOnClickListener(mOnClickListene);
		mLlRecordMsg.setOnClickListener(mOnClickListene);
		mBtnDeleteRecord.setOnClickListener(mOnClickListene);

		mEtBlessing.addTextChangedListener(mMsgTextWatcher);

		// The recording timer starts hidden and is preset with 0 and the 120 s cap.
		mTvRecordingTime.setVisibility(View.INVISIBLE);
		mTvRecordingTime.setText(String.format(mContext
				.getString(R.string.bp_recording_time), 0,
				MAX_RECORD_SECOND));

		// 按键录音回调
		DefaultAudioRecordCallback callback = new DefaultAudioRecordCallback(this) {
			private long recordTime = 0;

			@Override
			public void normalRecord() {
				super.normalRecord();
				mTvTouchToRecord.setText(R.string.bp_lift_up_to_finish_record);
			}

			@Override
			public void recordError(Throwable exception) {
				super.recordError(exception);
				onRecordError();
			}

			@Override
			public void recordSuccess(String savedPath) {
				super.recordSuccess(savedPath);
				onRecordSuccess(recordTime);
			}

			@Override
			public void recordTooLong(String savedPath,
					TimeoutException exception) {
				super.recordTooLong(savedPath, exception);
				// A take that runs into the time limit is kept as a finished clip, the same as a
				// normal release.
				onRecordSuccess(recordTime);
			}

			@Override
			public void startRecord() {
				// 开始录声音之前,先停止录音播放
				AudioRecordPlayer.stop();
				super.startRecord();
				mTvTouchToRecord.setText(R.string.bp_lift_up_to_finish_record);
				// 显示动画
				showRipple();

				mIsRecording = true;
			}

			@Override
			public void tryToCancelRecord() {
				super.tryToCancelRecord();
				stopRecord();
				mTvTouchToRecord.setText(R.string.bp_release_to_cancel);
				mIsRecording = false;
				// nameGenerator has already pointed mRecordPath at the abandoned take, so the
				// previous finished clip is restored if its file still exists.
				if (mLastSuccRecordPath != null
						&& new File(mLastSuccRecordPath).exists()) {
					mRecordPath = mLastSuccRecordPath;
				}
			}

			@Override
			public void updateTime(long curTime, long totalTime) {
				super.updateTime(curTime, totalTime);
				// 秒转毫秒
				recordTime = getRealTime(curTime * 1000);
			}

			@Override
			public void updateVolumeView(double volume) {
				super.updateVolumeView(volume);
			}
		};
		// 录音配置
		AudioRecordConfig config = new AudioRecordConfig.Builder()
				.setMaxRecordTime(MAX_RECORD_SECOND * 1000L)
				.setMinRecordTime(3000L)
				.setRecrodPathGenerator(nameGenerator).setVolumeChangeDuration(300)
				.setCallback(callback).build();
		// 通过接口获得监听事件
		View.OnTouchListener listener = AudioRecordManager
				.getTouchListener(config);
		// The config built above passes a 3000 ms minimum, a 120000 ms maximum, a 300 ms volume
		// interval and nameGenerator, so each take gets a fresh path in mRecordPath.
		mBtnLongClickRecord.setOnTouchListener(listener);

	}

	/**
	 * AnimationSet(true) shares one interpolator; each side combines alpha, scale and a translate
	 * toward its own side, cleared first so the set holds exactly these three.
	 */
	private void initLeftAnimation(AnimationSet animationSet) {
		animationSet.getAnimations().clear();
		animationSet.addAnimation(getAlphaAnimation());
		animationSet.addAnimation(getScaleAnimation());
		animationSet.addAnimation(getLeftTranslateAnimation());
	}

	private void initRightAnimation(AnimationSet animationSet) {
		animationSet.getAnimations().clear();
		animationSet.addAnimation(getAlphaAnimation());
		animationSet.addAnimation(getScaleAnimation());
		animationSet.addAnimation(getRightTranslateAnimation());
	}

	private void initView() {
		mRlRecordSmiley = (RelativeLayout) this
				.findViewById(R.id.rlRecordSmiley);

		// 添加表情
		mSmileyView = new EmotionView(Utils.getHostContext(), null);
		mSmileyView.setId(R.id.smiley_view);
		mRlRecordSmiley.addView(mSmileyView, new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// 表白框
		mEtBlessing = new EmotionAppcompatEditText(Utils.getHostContext());
		// The id lets the click and focus listeners recognize this field by comparing getId
		// values.
		mEtBlessing.setId(R.id.etBlessing);
		mEtBlessing.setFocusable(true);
		mEtBlessing.setCursorVisible(true);
		mEtBlessing.setFocusableInTouchMode(true);
		mEtBlessing.setEnabled(true);
		mEtBlessing.setGravity(Gravity.TOP | Gravity.START);
		mEtBlessing.setTextColor(getContext().getResources().getColor(
				R.color.bp_blessing_text));
		// The dimension is already in pixels, so the size is set with COMPLEX_UNIT_PX to avoid
		// scaling it twice.
		mEtBlessing.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources()
				.getDimensionPixelSize(R.dimen.bp_text_size_14sp));
		mEtBlessing.setHint(R.string.bp_edit_gift_bless);
		// A transparent hint color keeps the hint text invisible even though a hint is set.
		mEtBlessing.setHintTextColor(getContext().getResources().getColor(
				R.color.bp_transparent));

		// Height 70 dp with 5 dp side margins, placed left of llRecordMsg so the record bar sits
		// to the right of the text.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, Utils.dipToPx(getContext(), 70));
		layoutParams.leftMargin = Utils.dipToPx(getContext(), 5);
		layoutParams.rightMargin = Utils.dipToPx(getContext(), 5);
		layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.llRecordMsg);
		RelativeLayout etBlessingWrapper = ((RelativeLayout) this
				.findViewById(R.id.etBlessingWrapper));
		etBlessingWrapper.addView(mEtBlessing, layoutParams);

		mWindow = getWindow();
		// Full-screen window, centered until the bottom panel is opened.
		mWindow.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		mWindow.setGravity(Gravity.CENTER_VERTICAL);

		// 录制布局
		mLlRecordMsg = (LinearLayout) this.findViewById(R.id.llRecordMsg);
		mTvRecordLength = (TextView) this.findViewById(R.id.tvRecordLength);
		mIvRecordAnimat = (ImageView) this.findViewById(R.id.ivRecordAnimat);
		mBtnDeleteRecord = (Button) this.findViewById(R.id.btnDeleteRecord);
		mTvRecordingTime = (TextView) this.findViewById(R.id.tvRecordingTime);

		// 送礼布局
		mEtSendCount = (EditText) this.findViewById(R.id.etSendCount);
		// The count field shares the focus and click listeners, which close the bottom panel when
		// it gets focus or is tapped.
		mEtSendCount.setOnFocusChangeListener(onFocusChangeListener);
		mEtSendCount.setOnClickListener(mOnClickListene);
		mTvInputWordsLength = (TextView) this
				.findViewById(R.id.tvInputWordsLength);
		// The counter starts at zero before any text is set.
		mTvInputWordsLength.setText(getWordsLengthString(0));

		mEtBlessing.setOnFocusChangeListener(onFocusChangeListener);
		mEtBlessing.setOnClickListener(mOnClickListene);

		// The panel is tied to mEtBlessing; onEmotionSend has an empty body, so that callback does
		// nothing here.
		mSmileyView.init(6, new IEmotionEventV2() {

			@Override
			public void onEmotionSend(String filePath, int emtiontype, int emotionCode, long pckId) {
			}
		}, mEtBlessing);

		mBtnLongClickRecord = (Button) this
				.findViewById(R.id.btnLongClickRecord);
		mTvTouchToRecord = (TextView) this.findViewById(R.id.tvTouchToRecord);
		mIvLeftRipple1 = (ImageView) this.findViewById(R.id.ivLeftRipple1);
		mIvLeftRipple2 = (ImageView) this.findViewById(R.id.ivLeftRipple2);
		mIvLeftRipple3 = (ImageView) this.findViewById(R.id.ivLeftRipple3);

		mIvRightRipple1 = (ImageView) this.findViewById(R.id.ivRightRipple1);
		mIvRightRipple2 = (ImageView) this.findViewById(R.id.ivRightRipple2);
		mIvRightRipple3 = (ImageView) this.findViewById(R.id.ivRightRipple3);

		// bp_parent_fl closes the dialog on tap, while rlRoot and rlRecordSmiley get the same
		// listener but match no branch, so taps on them are consumed without closing.
		findViewById(R.id.bp_parent_fl).setOnClickListener(mOnClickListene);
		findViewById(R.id.rlRoot).setOnClickListener(mOnClickListene);
		mRlRecordSmiley.setOnClickListener(mOnClickListene);

		// 窗口根视图本身不参与无障碍朗读
		getWindow().getDecorView().setImportantForAccessibility(
				View.IMPORTANT_FOR_ACCESSIBILITY_NO);
	}

	/**
	 * The keyboard is hidden first so it does not cover the panel; false shows the panel with the
	 * emotion view hidden, as used for recording.
	 */
	private void showBottom(boolean isShowSmyly) {
		View currentFocus = this.getCurrentFocus();
		if (currentFocus != null) {
			mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0); // 隐藏键盘
		}
		mRlRecordSmiley.setVisibility(View.VISIBLE);
		mSmileyView.setVisibility(isShowSmyly ? View.VISIBLE : View.GONE);
		mWindow.setGravity(Gravity.BOTTOM);
	}

	private void showRipple() {
		mIvLeftRipple1.setVisibility(View.VISIBLE);
		mIvLeftRipple2.setVisibility(View.VISIBLE);
		mIvLeftRipple3.setVisibility(View.VISIBLE);
		mIvRightRipple1.setVisibility(View.VISIBLE);
		mIvRightRipple2.setVisibility(View.VISIBLE);
		mIvRightRipple3.setVisibility(View.VISIBLE);
	}

	/**
	 * Resets only the recording UI: ripples, prompt text and timer; no file or path is touched.
	 */
	private void stopRecord() {
		if (mIsRecording) {
			mIsRecording = false;
		}
		clearAllAnimation();
		hideRipple();
		mTvTouchToRecord.setText(R.string.bp_long_click_to_start_record);
		mTvRecordingTime.setVisibility(View.GONE);
	}

	@Override
	public void cancel() {
		// Playback is stopped whenever the dialog is cancelled, including the cancel from GiveData
		// after a send.
		super.cancel();
		AudioRecordPlayer.stop();
	}

	public void doSend() {
		// Checks run in order and the first failure shows its toast and stops: network, then
		// blessing length over 140, then an empty count.
		if (!CommUtil.judgeNetWorkStatus(mContext)) {
			ToastUtils.display(mContext, R.string.bp_network_error_to_set_network);
		} else if (mEtBlessing.getText().length() > MAX_INPUT_WORDS_LENGTH) {
			ToastUtils.display(mContext, R.string.bp_words_length_too_long);
		} else if (TextUtils.isEmpty(mEtSendCount.getText())) {
			ToastUtils.display(mContext, R.string.bp_send_count_empty);
		} else {
			String text = mEtBlessing.getText().toString();
			// Only the blessing text is checked; any hit blocks the send and shows the censor
			// toast.
			SensitiveCheckResult sensitiveCheckResult = SensitiveWordManager.INSTANCE.getSensitiveWordDetector().checkSensitiveWord("\u80cc\u5305", "ugc", text);
			List<CensorWordListAndIndex> censorWordListAndIndexList = sensitiveCheckResult.getCensorWordAndIndexList();
			if (censorWordListAndIndexList != null && censorWordListAndIndexList.size() > 0){
				boolean isNeedTip = sensitiveCheckResult.getNeedTipWhenCheckSensitive();
				if (isNeedTip){
					List<int[]> indexList = new ArrayList<>();
					for (CensorWordListAndIndex censorWordListAndIndex : censorWordListAndIndexList){
						indexList.add(censorWordListAndIndex.getCensorWordIndex());
					}
					// When the detector asks for a tip, the matched ranges are recolored in place
					// so the user sees which words to change.
					mEtBlessing.setText(CommonUtils.handlerTextWithColor(mEtBlessing.getText(), indexList, R.color.censor_highlight_color));
				}
				ToastUtils.display(getContext(), R.string.censor_toast);
			}else {
				// Only text with no hits reaches the blacklist-checked send path.
				doDialogSend(mContext, mSendUserId);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// 如果背景是表情界面，点返回，则关闭表情显示
		if (mRlRecordSmiley.getVisibility() == View.VISIBLE) {
			// The first back press closes an open bottom panel and the keyboard; only a back press
			// with the panel hidden closes the dialog.
			hidBottom();
			mInputMethodManager.hideSoftInputFromWindow(mEtBlessing
					.getWindowToken(), 0); // 隐藏键盘
		} else {
			super.onBackPressed();
		}
	}

	// 录音失败
	public void onRecordError() {
		// A failed take does not keep its path; the last finished clip, if its file still exists,
		// stays attached.
		stopRecord();
		mIsRecording = false;
		if (mLastSuccRecordPath != null
				&& new File(mLastSuccRecordPath).exists()) {
			mRecordPath = mLastSuccRecordPath;
		}
	}

	// 录音成功重置状态
	public void onRecordSuccess(long recordTime) {
		// recordTime is in milliseconds, e.g. 8000 is shown through Utils.recordTimeToString and
		// spoken as 8 seconds in the content description.
		stopRecord();
		mIsRecording = false;
		mTvRecordLength.setText(Utils.recordTimeToString(((int) recordTime)));
		mLlRecordMsg.setVisibility(View.GONE); // 强制 禁用再启用

		mLlRecordMsg.setVisibility(View.VISIBLE);
		mLlRecordMsg.setContentDescription(getContext().getString(
				R.string.bp_read_voice_length,
				recordTime / 1000));
		// Focusing the record bar and sending a focus event lets a screen reader announce the new
		// clip's length.
		mLlRecordMsg.setFocusable(true);
		mLlRecordMsg.setFocusableInTouchMode(true);
		mLlRecordMsg.requestFocus();
		mLlRecordMsg.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
		mBtnDeleteRecord.setVisibility(View.VISIBLE);
		// Remembers this take so a later cancelled or failed take can fall back to it.
		if (mRecordPath != null && new File(mRecordPath).exists()) {
			mLastSuccRecordPath = mRecordPath;
		}
	}

	/**
	 * Call before sending; both values are read when the send starts or finishes.
	 */
	public void setAward(String award, boolean isShowSuccessTip) {
		this.mAward = award;
		this.mIsShowSuccessTip = isShowSuccessTip;
	}

	/**
	 * Each call adds another layout listener; when the visible frame is shorter than the root
	 * view, e.g. 1100 against 1920 px gives -820, the bottom panel is closed.
	 */
	public void setData(long uid, int itemId,boolean isReturn) {
		this.mSendUserId = uid;
		this.isReturnBack = isReturn;

		final View rootView = findViewById(R.id.rlRoot);
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						rootView.getWindowVisibleDisplayFrame(r);
						int heightDiff = (r.bottom - r.top)
								- rootView.getRootView().getHeight();
						if (heightDiff < 0) {
							hidBottom();
						}
					}
				});

		mMyItems = BackpackSystemData.INSTANCE.getItem(itemId);
		// With no item or item type the method returns early, leaving the item view, count,
		// blessing and recipient header unset.
		if (mMyItems == null) {
			return;
		}
		ItemType itemType = BackpackSystemData.INSTANCE.getItemType(mMyItems
				.getItemTypeId());
		if (itemType == null) {
			return;
		}

		// 赠送布局
		ImageView ivGiftImage = (ImageView) this
				.findViewById(R.id.ivGiftImage);
		BackpackImageLoader.loadByDentryId(mContext, ivGiftImage,
				itemType.getIconPath());
		String itemName = itemType.getTitle();
		TextView tvGiftName = (TextView) this.findViewById(R.id.tvGiftName);
		if (!TextUtils.isEmpty(itemName)) {
			tvGiftName.setText(itemName);
		} else {
			tvGiftName.setText("");
		}

		// The count starts at 1 with the cursor at the end; CountTextWatcher receives 1 and the
		// owned amount as bounds.
		mEtSendCount.setText("1");
		mEtSendCount.setSelection(mEtSendCount.getText().length());
		new CountTextWatcher(1, mMyItems.getAmount(),
				mEtSendCount);

		String sendMsg = itemType.getSendMsg();
		if (!TextUtils.isEmpty(sendMsg)) {
			// A preset send message from the item type fills the blessing, otherwise it starts
			// empty.
			mEtBlessing.setText(sendMsg);
		} else {
			mEtBlessing.setText("");
		}

		mEtBlessing.setSelection(mEtBlessing.getText().length());
		// Focus goes to the blessing, and the focus listener closes the bottom panel if it is
		// open.
		mEtBlessing.requestFocus();


		TextView tvName = (TextView) this.findViewById(R.id.tvName);
		// The recipient's name and 120-size avatar are loaded by uid.
		UserAdapterHelper.displayUser(uid,tvName);
        ImageView imageView = (ImageView) this.findViewById(R.id.ivUserHeader);
        NDAvatarLoader.with(mContext).forceSize(CsManager.CS_FILE_SIZE.SIZE_120.getSize())
                .uid(uid).into(imageView);
	}

	/**
	 * onPreExecute on the UI thread copies the count and blessing and shows a non-cancelable
	 * progress dialog; doInBackground resolves the recipient's display name via publishProgress,
	 * then calls giveItem; onPostExecute closes both dialogs and reports the outcome.
	 */
	private class GiveData extends AsyncTask<Boolean, String, Boolean> {
		private ProgressDialog m_dialog = null;
		private long m_uid = 0;
		private String m_count = "";
		private String m_name = "";
		private String m_userName = "";
		/**
		 * Filled only when giveItem throws a DaoException; empty means the generic failure text is
		 * used.
		 */
		private String m_errorMsg = "";
		private String award ="";

		GiveData(long uid, String award) {
			this.m_uid = uid;
			this.award=award;
		}

		@Override
		protected Boolean doInBackground(Boolean... baseGroupId) {
			try {
				// A failed name lookup is only printed; the send still goes ahead with m_userName
				// left empty.
				this.publishProgress(CommUtil.getDisplayName(this.m_uid));
			} catch (Exception e) {
				e.printStackTrace();
			}
            try {
                BackpackServiceHelper bsh = new BackpackServiceHelper();

                // An unparsable count becomes -1 and is still passed on.
                int count = StringUtils.parseStringToInt(m_count, -1);

                // mRecordPath is read here on the worker thread, so it is the path current when
                // the upload starts.
                bsh.giveItem(mContext, mMyItems.getItemId(), m_uid, count,
                        m_name, mRecordPath, award);
            } catch (DaoException e) {
                // A censor-related message wins; only when it is empty is the server message
                // parsed.
                String message = CensorCheckUtil.resolveDaoException(e, mContext);
                if (TextUtils.isEmpty(message)){
                    message = BackpackServerMsgParser.parse(mContext, e);
                }
                m_errorMsg = message;
                e.printStackTrace();
                return false;
            }
            return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Activity activity = StyleUtils.contextWrapperToActivity(mContext);
			// If the hosting activity is gone or finishing, nothing is closed or shown.
			if (activity == null || activity.isFinishing()) {
				return;
			}

			try {
				// An IllegalArgumentException from closing either dialog is logged so the result
				// handling below still runs.
				m_dialog.cancel();
				SendItemActionDialog.this.cancel();
			} catch (IllegalArgumentException e) {
				Logger.e("SendItemActionDialog", e.getMessage());
			}

			if (result) {
				// The count is read again from the field, e.g. owning 5 and sending 2 stores 3; an
				// unparsable value counts as 0.
				int sendCount = StringUtils.parseStringToInt(mEtSendCount.getText().toString(), 0);
				int remainCount = mMyItems.getAmount() - sendCount;
				BackpackSystemData.INSTANCE.updateItemCount(mMyItems.getItemId(), remainCount);

				if ( mIsShowSuccessTip ){
					Toast.makeText(mContext,
							mContext.getString(R.string.bp_present_succ),
							Toast.LENGTH_SHORT).show();
					}
				// 需要返回时，带回uid并关闭当前页面
				if (isReturnBack) {
					Intent intent = new Intent();
					intent.putExtra("uid", this.m_uid);
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				}
				// Other components listening on EventBus learn that a gift was sent.
				EventBus.getDefault().post("event_bp_gift_sent");
			} else {
				if (TextUtils.isEmpty(m_errorMsg)) {
					// Without a server message the generic failure text is shown; otherwise a
					// "{userName}" placeholder is replaced by the resolved name when one is known.
					m_errorMsg = mContext.getString(R.string.bp_present_fail);
				} else if (m_errorMsg.contains("{userName}")
						&& !TextUtils.isEmpty(m_userName)) {
					m_errorMsg = m_errorMsg.replace("{userName}", m_userName);
				}
				Toast.makeText(mContext, m_errorMsg,
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
			Activity contextActivity = StyleUtils.contextWrapperToActivity(mContext);
			// Shown on the activity behind the context so it can be closed from onPostExecute.
			m_dialog = ProgressDialog.show(contextActivity, null,
					mContext.getString(R.string.bp_send_gifts_please_wait), true, false);
			m_count = mEtSendCount.getText().toString();
			m_name = mEtBlessing.getText().toString();
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			// Nothing is stored unless a name was published.
			if (values == null || values.length < 1) {
				return;
			}
			m_userName = values[0];
		}

	}

	// 取消是否要将焦点移至EditText判断
	boolean isRequestFocusBySmile = false;
	/**
	 * One listener for every clickable view, told apart by id.
	 */
	private View.OnClickListener mOnClickListene = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int viewId = view.getId();
			if (R.id.llRecordMsg == viewId) {// 播放语音录制
				// isPlaying is set by the player callback, so a tap while playing stops and
				// otherwise plays the current mRecordPath; a RuntimeException from starting leaves
				// isPlaying false.
				if (isPlaying) {
					AudioRecordPlayer.stop();
				} else {
					try {
						AudioRecordPlayerConfig config = createAudioRecordPlayerConfig(mRecordPath);
						AudioRecordPlayer.play(mContext, config);
					} catch (RuntimeException re) {
						isPlaying = false;
						re.printStackTrace();
					}
				}
			} else if (R.id.btnDeleteRecord == viewId) { // 删除音频录制
				// Playback is stopped before its file is deleted.
				AudioRecordPlayer.stop();
				deleteRecordFile();
			} else if (R.id.btnFace == viewId) { // 表情
				// The flag is set before focusing the blessing so the focus listener does not
				// close the panel just opened.
				isRequestFocusBySmile = true;
				showBottom(true);
				mEtBlessing.requestFocus();
				CommUtil.sendCustomEvent(mContext, "social_backpack_sendgift_insert_face");
			} else if (R.id.btnRecord == viewId) {// 打开录制代码,录制按钮
			    // The record panel opens only after RECORD_AUDIO is granted; a denial does nothing
			    // beyond the base listener.
			    PermissionUtil.request(StyleUtils.contextWrapperToActivity(getContext()), new BasePermissionResultListener() {
			        @Override
                    public void onFailure(Activity activity) {
			            super.onFailure(activity);
                    }

                    @Override
                    public void onSuccess(Activity activity) {
                        showBottom(false);
                        CommUtil.sendCustomEvent(mContext, "social_backpack_sendgift_insert_voice");
                    }
                }, Manifest.permission.RECORD_AUDIO);
			} else if (R.id.btnSend == viewId) { // 赠送按钮
				doSend();
				CommUtil.sendCustomEvent(mContext, "social_backpack_sendgift_send");
			} else if (mEtSendCount.getId() == viewId
					|| mEtBlessing.getId() == viewId) { // 在表情布局显示时，点击送礼数量和祝福语，则要隐藏表情布局，显示软键盘
				// Tapping either input while the panel is open closes it so typing can resume.
				if (mRlRecordSmiley.getVisibility() == View.VISIBLE) {
					hidBottom();
				}
			} else if (R.id.bp_parent_fl == viewId) { // 点击到透明处
				// The close is announced to screen readers before the dialog goes away.
				findViewById(R.id.bp_parent_fl)
						.announceForAccessibility(
								getContext().getString(
										R.string.bp_read_dialog_has_closed));
				dismiss();
			}
		}
	};

	/**
	 * Shared by the click handler and the player callback to decide between play and stop.
	 */
	private boolean isPlaying = false;
	// 录音文件名生成
	private IFileNameGenerator nameGenerator = new IFileNameGenerator() {
		@Override
		public String getFileName() {
			// Each take gets a name from the current time in milliseconds with the .amr suffix,
			// and the path is stored in mRecordPath as a side effect.
			mRecordPath = SdCardUtils.getStorePath(mContext,
					String.valueOf(System.currentTimeMillis()), RECORD_EXT);
			return mRecordPath;
		}
	};

	// 输入框获得焦点时，隐藏表情布局
	private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			// Focus on the count always closes an open panel; focus on the blessing closes it
			// unless the emotion button asked for that focus, and the one-time flag is then
			// cleared.
			if (hasFocus) {
				if (view.getId() == mEtSendCount.getId()) {
					if (mRlRecordSmiley.getVisibility() == View.VISIBLE) {
						hidBottom();
					}
				} else if (view.getId() == mEtBlessing.getId()) {
					if (mRlRecordSmiley.getVisibility() == View.VISIBLE
							&& !isRequestFocusBySmile) {
						hidBottom();
					}

					// 取消点击表情键盘
					isRequestFocusBySmile = false;
				}
			}
		}
	};

	/**
	 * 表白输入内容监听
	 */
	private TextWatcher mMsgTextWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable editable) {
			// Length counts Java chars, matching the check in doSend.
			CharSequence charSequence = editable.toString();
			int length = charSequence.length();

			String string = getWordsLengthString(length);
			// Above 140, only the number between "(" and "/" is painted red, e.g. at 150 the "150"
			// turns red while "140" stays plain.
			if (length > MAX_INPUT_WORDS_LENGTH) {
				int leftStartIndex = string.indexOf(LEFT_BRACKET);
				int rightStartIndex = string.indexOf(SPRIT);
				SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
						string);
				spannableStringBuilder
						.setSpan(new ForegroundColorSpan(Color.RED),
								leftStartIndex + 1, rightStartIndex,
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

				mTvInputWordsLength.setText(spannableStringBuilder);
			} else {
				mTvInputWordsLength.setText(string);
			}

			// The spoken description gives the limit and the current length, updated on every
			// change.
			mTvInputWordsLength.setContentDescription(getContext().getString(
					R.string.bp_read_text_count_change,
					MAX_INPUT_WORDS_LENGTH, length));
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int start,
				int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start,
				int before, int count) {
		}
	};

	/**
	 * 按键监听，用于TalkBack后退操作的处理
	 */
	DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// With the panel hidden, back will close the dialog, so the close is announced first;
			// returning true consumes back only while a recording runs.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (mRlRecordSmiley.getVisibility() != View.VISIBLE) {
					SendItemActionDialog.this
							.findViewById(R.id.bp_parent_fl)
							.announceForAccessibility(
									getContext()
											.getString(
													R.string.bp_read_dialog_has_closed));
				}
			}
			return keyCode == KeyEvent.KEYCODE_BACK && mIsRecording; // 在录制中，禁止退出
		}
	};
}
