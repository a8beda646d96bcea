/*
 * Renders one gift-log row: the item name and count from the cached ItemType, an optional voice
 * message, blessing text with emotions decoded, the sender's avatar and name, and thanks and
 * return buttons for some log types. Tapping the voice area plays a cached ".amr" file through the
 * shared AudioRecordPlayer. If no cached file exists, it downloads to a ".temp" file, renames it
 * on success and clicks itself again to play. Play state lives in a static map keyed by log id and
 * shared by every row, so a recycled row that binds the same log in setData resumes its animation.
 * setData must run before any click, because every handler reads itemLog.
 */
package com.nd.android.backpacksystem.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.android.backpacksystem.R;
import com.nd.android.backpacksystem.activity.MybagActivity;
import com.nd.android.backpacksystem.helper.BackpackImageLoader;
import com.nd.android.backpacksystem.helper.CommUtil;
import com.nd.android.backpacksystem.helper.MD5ArithmeticUtils;
import com.nd.android.backpacksystem.helper.ProgressDownload;
import com.nd.android.backpacksystem.helper.SdCardUtils;
import com.nd.android.backpacksystem.helper.ToastUtils;
import com.nd.android.backpacksystem.helper.Utils;
import com.nd.android.backpacksystem.sdk.bean.ItemLog;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayer;
import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayerConfig;
import com.nd.android.common.widget.recorder.library.player.SensorPlayerCallback;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.social.rbac.aspect.annotation.RbacCheck;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ItemLogListItemView extends LinearLayout {
	private Context context;
	private ItemLog itemLog;

	private LinearLayout giftRecordLayout;
	private ImageView giftRecordIcon;
	private ImageView recordDownloadIcon;
	private ProgressBar loadingProgress;
	private AnimationDrawable playAnimation;
	private ImageView giftImage;
	private TextView giftNameText;
	private TextView countText;
	private TextView userNameText;
	private TextView blessingText;
	private TextView giftTimeText;
	private ImageView userHeader;
	private Button thanksButton;
	private Button inReturnButton;

	/**
	 * Shared by all rows and only written by the player callbacks through updatePlayState; entries
	 * are never removed.
	 */
	private static Map<Integer, Boolean> playingStates = new HashMap<Integer, Boolean>();

	/** Log id whose voice download this row started and that has not finished yet, or null. */
	private Integer downloadingLogId;
	
	private OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.llGiftRecord){
				// Stopping the global player fires onStopPlayer, which clears this log's state and
				// resets the animation.
				if(isPlaying(itemLog.getLogId())){
					AudioRecordPlayer.stop();
				}else{
					String voiceUrl = itemLog.getVoiceMessage();
					final String md5 = MD5ArithmeticUtils.getMd5(voiceUrl);
					// The cache file name comes from the MD5 of the voice URL, so every row with
					// the same URL shares one file.
					String storePath = SdCardUtils.getStorePath(context, md5, ".amr");
					File file = new File(storePath);

					// Cast assumes the icon's drawable is an AnimationDrawable; the field is
					// overwritten on each tap and bind.
					playAnimation = (AnimationDrawable) giftRecordIcon.getDrawable();
					if (file.exists()) {
						try {
							final String localFilePath = storePath;
							final AudioRecordPlayerConfig config = createPlayerConfig(itemLog.getLogId(), localFilePath);
							// play
							AudioRecordPlayer.play(context, config);

						} catch (IllegalArgumentException e) {
							updatePlayState(itemLog.getLogId(), false);
							e.printStackTrace();
						} catch (IllegalStateException e) {
							updatePlayState(itemLog.getLogId(), false);
							e.printStackTrace();
						}
					} else {
						if (CommUtil.judgeNetWorkStatus(context)) {
							// Ignores a repeat tap while this row's download for the same log is
							// still pending; the Integer is unboxed for the comparison.
							if (downloadingLogId != null && downloadingLogId == itemLog.getLogId()) {
								return;
							}
							downloadingLogId = itemLog.getLogId();
							String downloadDfsId = CsManager.getDownCsUrlByRangeDen(itemLog.getVoiceMessage());
							Logger.d("@@", "@@ getDownloadFileUrl: " + downloadDfsId);
							ProgressDownload downLoadRecordFile = new ProgressDownload(downloadListener);
							// Downloads to a ".temp" name, so a partial file is never matched by
							// the ".amr" existence checks; onSuccess renames it.
							File targetFile = new File(SdCardUtils.getStorePath(context, md5, ".temp"));
							downLoadRecordFile.startDownload(downloadDfsId, targetFile);
						} else {
							ToastUtils.display(context, R.string.bp_network_error_to_set_network);
							// Returning here means an offline tap sends no stat event.
							return;
						}
					}

					// Reached after starting playback or a download, but not after the
					// duplicate-download return.
					sendStatEvent("social_backpack_giftbox_play_voice");
				}

			}
			if(v.getId()==R.id.btnThanks){
				onThanksClick();
			}
			if(v.getId()==R.id.btnInReturn){
				onInReturnClick();
			}
		}
	};
	private ProgressDownload.IProgressListener downloadListener = new ProgressDownload.IProgressListener() {
		// Shared by success and failure: shows the voice icon, stops the animation and hides the
		// spinner.
		private void resetDownloadViews() {
			giftRecordIcon.setVisibility(View.VISIBLE);
			stopAnimation();
			loadingProgress.setVisibility(View.GONE);
		}

		@Override
		public void onProgress(long downloadedSize, long totalSize) {

		}

		@Override
		public void onStart() {
			recordDownloadIcon.setVisibility(View.GONE);
			loadingProgress.setVisibility(View.VISIBLE);
		}

		@Override
		public void onSuccess(String filepath) {
			resetDownloadViews();
			// Computed before downloadingLogId is cleared; if the row was rebound to another log
			// in the meantime, the file is still renamed but nothing plays.
			boolean sameLog = downloadingLogId != null && itemLog != null && downloadingLogId == itemLog.getLogId();
			downloadingLogId = null;

			// Turns the ".temp" path into the ".amr" path that the click handler and setData check
			// for.
			String newName = filepath.replace(".temp", ".amr");
			File file = new File(filepath);
			file.renameTo(new File(newName));

			// If the row still shows the log that started the download, re-enters the click
			// handler, which now finds the ".amr" file and plays it.
			if (sameLog) {
				giftRecordLayout.performClick();
			}
		}

		@Override
		public void onFail(String errMsg) {
			resetDownloadViews();
			downloadingLogId = null;
			// After a failure the download icon replaces the voice icon, so the user can tap again
			// to retry.
			giftRecordIcon.setVisibility(View.GONE);
			recordDownloadIcon.setVisibility(View.VISIBLE);
			ToastUtils.display(context, R.string.bp_record_file_down_fail);
		}
	};

	/**
	 * The callbacks capture logId, so state updates go to the log that started playback even if
	 * this row is later bound to another log.
	 */
	private AudioRecordPlayerConfig createPlayerConfig(final int logId, final String localFilePath) {
		return new AudioRecordPlayerConfig.Builder(context)
                .setAudioRecordPlayerCallback(new SensorPlayerCallback(context) {
                    @Override
                    public void onStartPlayer(MediaPlayer mediaPlayer) {
                        super.onStartPlayer(mediaPlayer);
                        Logger.d("@@", "@@ audio player start.." + logId + ", callbackObj:" + this.hashCode());
                        // Starts whatever drawable the field holds when the player starts, which
                        // is the one assigned at the last tap or bind.
                        playAnimation.start();
                        updatePlayState(logId, true);
                    }

                    @Override
                    public void onStopPlayer() {
                        super.onStopPlayer();
                        Logger.d("@@", "@@ audio player stop.." + logId + ", callbackObj:" + this.hashCode());
                        updatePlayState(logId, false);
                        stopAnimation();
                    }

                    @Override
                    public void onPlayComplete() {
                        // Completion is handled like a stop: the state is cleared and the icon is
                        // reset to its first frame.
                        super.onStopPlayer();
                        Logger.d("@@", "@@ audio player stop.." + logId + ", callbackObj:" + this.hashCode());
                        updatePlayState(logId, false);
                        stopAnimation();
                    }
                })
                .setFilePath(localFilePath)
                .build();
    }
	
	private void stopAnimation() {
		if (playAnimation != null && playAnimation.isRunning()) {
			playAnimation.stop();
			// Returning to frame 0 shows the idle icon instead of a frozen middle frame.
			playAnimation.selectDrawable(0);
		}
	}
	
	private void updatePlayState(int logId, boolean state) {
		playingStates.put(logId, Boolean.valueOf(state));
	}
	
	private void sendStatEvent(String eventId){
		Map<String, Object> data = new HashMap<String, Object>();
		// Both "itemId" and "itemTypeId" carry the item type id.
		data.put("itemId", this.itemLog.getItemTypeId());
		data.put("logId", this.itemLog.getLogId());
		data.put("uid", this.itemLog.getSourceUid());
		data.put("itemTypeId", this.itemLog.getItemTypeId());
		CommUtil.sendCustomEvent(getContext(), eventId, data);
	}
	private boolean isPlaying(int logId) {
		if (playingStates.containsKey(logId)) {
			// Values are stored through Boolean.valueOf, so the unboxing here never meets null.
			return playingStates.get(logId).booleanValue();
		} else {
			return false;
		}
	}
	/**
	 * initViews must run before bindListeners, because binding uses the views that initViews
	 * finds.
	 */
	public ItemLogListItemView(Context context) {
		super(context);
		this.context=context;
		initViews();
		bindListeners();
	}
	
	private void bindListeners() {
		giftRecordLayout.setOnClickListener(clickListener);
		thanksButton.setOnClickListener(clickListener);
		inReturnButton.setOnClickListener(clickListener);
	}
	
	private void initViews(){
		LayoutInflater.from(context).inflate(R.layout.bp_itemlog_list_item, this, true);
		this.setPadding(Utils.dipToPx(context, 15), 0, Utils.dipToPx(context, 15), 0);
		giftRecordLayout=(LinearLayout)findViewById(R.id.llGiftRecord);
		giftRecordIcon=(ImageView)findViewById(R.id.ivGiftRecord);
		recordDownloadIcon = (ImageView) findViewById(R.id.ivRecordDownload);
		loadingProgress = (ProgressBar) findViewById(R.id.pbLoading);
		giftImage=(ImageView)findViewById(R.id.ivGiftImage);
		giftNameText=(TextView)findViewById(R.id.tvGiftName);
		countText=(TextView)findViewById(R.id.tvCount);
		userNameText=(TextView)findViewById(R.id.tvUserName);
		userHeader=(ImageView)findViewById(R.id.ivUserHeader);
		giftTimeText=(TextView)findViewById(R.id.tvGiftTime);
		blessingText=(TextView)findViewById(R.id.tvGiftBlessing);
		thanksButton=(Button)findViewById(R.id.btnThanks);
		inReturnButton=(Button)findViewById(R.id.btnInReturn);
		
	}
	@RbacCheck(code = "com.nd.social.backpack.send_item", componentId = "com.nd.social.backpack")
	private void onInReturnClick() {
		if(!CommUtil.judgeNetWorkStatus(context)){
			ToastUtils.display(context, R.string.bp_network_error_to_set_network);
			return;
		}
		Intent intent=new Intent(context,MybagActivity.class);
		// Opens the bag screen in present mode, aimed at the sender's uid, and stops any voice
		// playback.
		intent.putExtra("isPresentMode", true);
		intent.putExtra("uid", itemLog.getSourceUid());
		context.startActivity(intent);
		AudioRecordPlayer.stop();
		sendStatEvent("social_backpack_giftbox_return");
	}

	@RbacCheck(code = "com.nd.social.backpack.thank", componentId = "com.nd.social.backpack")
	private void onThanksClick() {
		if(!CommUtil.judgeNetWorkStatus(context)){
			ToastUtils.display(context, R.string.bp_network_error_to_set_network);
			return;
		}
		// Opens the chat page for the sender's uid through the AppFactory page route, then stops
		// playback.
		AppFactory.instance().goPage(context, "cmp://com.nd.social.im/chat?id="+String.valueOf(itemLog.getSourceUid()));
		AudioRecordPlayer.stop();
		sendStatEvent("social_backpack_giftbox_thank");
	}

    public void setData(ItemLog itemLog) {
    	// A null log leaves the previously bound data in place.
    	if(itemLog==null) return ;
    	this.itemLog=itemLog;
    	ItemType itemType = BackpackSystemData.INSTANCE.getItemType(itemLog.getItemTypeId());
		String itemName;
		if (itemType == null) {
			// Falls back to the numeric type id as the name when the type is not in
			// BackpackSystemData.
			itemName = Integer.toString(this.itemLog.getItemTypeId());
		} else {
			itemName = itemType.getTitle();
		}
    	if(TextUtils.isEmpty(itemName)){
    		giftNameText.setText("");
    	}else{
    		giftNameText.setText(itemName);
    		
    	}
		
		// The count is hidden when it is zero or negative.
		if (this.itemLog.getAmount() > 0) {
			countText.setVisibility(View.VISIBLE);
			countText.setText(String.valueOf(this.itemLog.getAmount()));
		} else {
			countText.setVisibility(View.GONE);
		}

		String voiceUrl = itemLog.getVoiceMessage();
		if (TextUtils.isEmpty(voiceUrl)) {
			giftRecordLayout.setVisibility(View.GONE);
		} else {
			giftRecordLayout.setVisibility(View.VISIBLE);
			final String md5 = MD5ArithmeticUtils.getMd5(voiceUrl);
			String storePath = SdCardUtils.getStorePath(context, md5, ".amr");
			File file = new File(storePath);
			// The cached file decides between the play icon and the download icon; the animation
			// resumes only if the shared map marks this log as playing.
			if (file.exists()) {
				giftRecordIcon.setVisibility(View.VISIBLE);
				playAnimation = (AnimationDrawable) giftRecordIcon.getDrawable();
				if(isPlaying(this.itemLog.getLogId())){
					playAnimation.start();
				}else{
					stopAnimation();
				}
				recordDownloadIcon.setVisibility(View.GONE);
			} else {
				giftRecordIcon.setVisibility(View.GONE);
				recordDownloadIcon.setVisibility(View.VISIBLE);
			}
		}
		giftTimeText.setText(Utils.format2HumanTime(getContext(), itemLog.getLogTime().longValue()));
		CharSequence emotionstring = "";
		if(!TextUtils.isEmpty(this.itemLog.getTextMessage())){
			// Passes the text size as the emotion width and height, so decoded emoticons match the
			// line height.
			emotionstring = EmotionManager.getInstance().decode(this.itemLog.getTextMessage(),((int) blessingText.getTextSize()),(int) blessingText.getTextSize());

		}else{
			emotionstring = "";
		}
		blessingText.setText(emotionstring);
		userNameText.setText("");
		// Only log types 1 and 8 show the buttons and the sender name; other types use INVISIBLE
		// so the buttons keep their layout space.
		if(this.itemLog.getLogType()==1||itemLog.getLogType()==8){
			inReturnButton.setVisibility(View.VISIBLE);
			thanksButton.setVisibility(View.VISIBLE);
			UserAdapterHelper.displayUser(this.itemLog.getSourceUid(), userNameText);
		}else{
			inReturnButton.setVisibility(View.INVISIBLE);
			thanksButton.setVisibility(View.INVISIBLE);
			userNameText.setText("");
			
		}
		// "-1" is passed to the image loader when the item type is unknown.
		String iconId = "-1";
		if (itemType != null) {
			iconId = itemType.getIconPath();
		}
		BackpackImageLoader.loadByDentryId(context,giftImage,iconId);
		// Loads the sender's avatar at the CS 120 size into the header view.
		NDAvatarLoader.with(context)
				.forceSize(CsManager.CS_FILE_SIZE.SIZE_120.getSize())
				.uid(this.itemLog.getSourceUid()).into(userHeader);
    }
    
    /**
     * Reloads both button labels from string resources.
     */
    public void updateButtonText(){
    	thanksButton.setText(R.string.bp_thanks);
		inReturnButton.setText(R.string.bp_in_return);
    }
}
