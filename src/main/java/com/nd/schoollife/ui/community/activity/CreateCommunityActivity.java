/*
 * Runs the screen for creating a forum section: the user enters a name and an intro, picks up to
 * five tags, chooses a category and sets an image, then submits. Tags arrive one page at a time
 * from a SectionTask into allSigns, and the user's picks go into selectedSigns. Category groups
 * come from a second SectionTask and are shown in an expandable list. The image comes back through
 * onActivityResult from a popup menu, the camera helper or the photo picker. On submit, local
 * checks run first, then a sensitive-word check, then a create task. On success the activity
 * finishes and a local broadcast tells list screens about the new section.
 */
package com.nd.schoollife.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.common.android.utils.SensitiveWordChecker;
import com.common.android.utils.SensitiveWordChecker.CheckCallback;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.forum.bean.section.ForumCategoryList;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.android.forum.bean.tag.ForumTagInfo;
import com.nd.android.forum.bean.tag.ForumTagList;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.common.helper.EventReporter;
import com.nd.schoollife.common.helper.NetworkUtils2;
import com.nd.schoollife.common.toast.ActivityTracker;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.common.toast.BitmapBlur;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.schoollife.ui.common.activity.BaseSchoollifeActivity;
import com.nd.schoollife.ui.common.media.CameraHelper;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.common.media.MediaUtils.MaxLengthWatcher;
import com.nd.schoollife.ui.common.media.PostTextUtils;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.module_cloudalbum.ui.widget.CircleImageView;
import com.nd.schoollife.ui.community.adapter.ForumCategoryAdapter;
import com.nd.schoollife.ui.community.adapter.TagCheckAdapter;
import com.nd.schoollife.ui.community.adapter.TagList;
import com.nd.schoollife.ui.community.adapter.TagTextAdapter;
import com.nd.schoollife.ui.community.section.SectionTask;
import com.nd.schoollife.ui.community.section.SectionTask.SectionTaskCallback;
import com.nd.schoollife.ui.team.view.ExEditText;
import com.nd.schoollife.ui.team.view.ExEditText.OnTextContextMenuItem;
import com.nd.schoollife.ui.team.view.ExtCheckButton;
import com.nd.schoollife.ui.team.view.PopMenuActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lib.dependency.nd.com.forumui.R;

import rx.subscriptions.CompositeSubscription;

/**
 * 创建校园版块
 * 
 */
public class CreateCommunityActivity extends BaseSchoollifeActivity implements OnGestureListener {
	public static final String TAG = CreateCommunityActivity.class.getSimpleName();
	/**
	 * Tags the user has picked, capped at five by SelectSignListener; createCommunity joins their
	 * names into one comma-separated string for the request.
	 */
	private TagList selectedSigns = null; // 已选标签
	/**
	 * Holds only the page of tags loaded last; it is cleared and refilled on each load, so its
	 * indices match the child positions of the selectable tag grid.
	 */
	private TagList allSigns = null; // 所有标签
	ClickListener clickListener = null;
	TextContextMenuListener contextMenuListener = null;
	private CameraHelper imagePicker = null;

	private ForumCategoryAdapter categoryAdapter;// 论坛分类适配器
	private ExpandableListView categoryList;// 论坛分类列表
	/**
	 * Group indices currently expanded, so a second click on the same category collapses it
	 * instead of expanding it again.
	 */
	private Set<Integer> expandedGroups = new HashSet<Integer>();// 已展开的节点

	/**
	 * Index of the next tag page to request; it stays in step with signTotal in loadSigns, where
	 * it wraps back to zero once the pages run out.
	 */
	private int signPage = 0;
	/**
	 * Total tag count reported by the last response; it is zero before the first load, so the
	 * first request always takes the reset branch and asks for page 0.
	 */
	private int signTotal = 0;

	private long lastClickTime = 0;

	private GestureDetector gestureDetector;
	private CompositeSubscription subscriptions;
	private InputMethodManager inputMethodManager;

	/**
	 * Returns null, so the base class gets no custom header view; the only side effect is stamping
	 * lastClickTime.
	 */
	@Override
	protected View createHeaderView(Context context) {
		lastClickTime = System.currentTimeMillis();
		return null;
	}

	/**
	 * Hides the soft keyboard through the scroll view's window token before closing, so it does
	 * not stay on screen over the previous activity.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		// 隐藏输入法
		if (inputMethodManager.isActive()){
			inputMethodManager.hideSoftInputFromWindow(findViewById(R.id.sv_create_community).getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		finish();
		return true;
	}

	/**
	 * Shows the bundled header drawable as the starting image, both blurred as background and as
	 * the round avatar; the cast assumes that resource decodes to a BitmapDrawable.
	 */
	@Override
	protected void initContentView() {
		EventReporter.getInstance().reportEvent(this, "social_forum_action_click_create_section");
		setContentView(R.layout.forum_activity_create_community);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		getSupportActionBar().setTitle(R.string.forum_create_community);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		BitmapDrawable drawable = (BitmapDrawable) this.getResources().getDrawable(R.drawable.forum_ic_community_header);
		showCommunityImage(drawable.getBitmap());
	}

	/**
	 * Builds the helpers and listeners that initData and the result callbacks use. CameraHelper
	 * gets the saved bundle so it can restore what onSaveInstanceState stored.
	 */
	@Override
	protected void initFromBundle(Bundle savedInstanceState) {
		subscriptions = new CompositeSubscription();
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		clickListener = new ClickListener();
		contextMenuListener = new TextContextMenuListener();
		selectedSigns = new TagList();
		allSigns = new TagList();
		imagePicker = new CameraHelper(this, savedInstanceState);
		// Uses this activity as the gesture listener; of its callbacks only onScroll does
		// anything, hiding the keyboard.
		gestureDetector = new GestureDetector(this);
	}

	@Override
	protected void initData() {
		((Button) findViewById(R.id.btn_create_community_next_community_signs)).setOnClickListener(clickListener);
		((Button) findViewById(R.id.btn_create_community_commit)).setOnClickListener(clickListener);
		((Button) findViewById(R.id.btn_create_community_community_img)).setOnClickListener(clickListener);
		((ScrollView) findViewById(R.id.sv_create_community)).setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});

		ExEditText nameEdit = (ExEditText) findViewById(R.id.et_create_community_community_name);
		// The 30 and 140 character limits here match the paste truncation in
		// TextContextMenuListener and the width checks in checkAndSubmit.
		nameEdit.addTextChangedListener(new MaxLengthWatcher(this,30, nameEdit));
		
		
		 ExEditText introEdit = (ExEditText)findViewById(R.id.ev_create_community_community_intro);
		 introEdit.addTextChangedListener(new MaxLengthWatcher(this,140, introEdit));
		 
		// Two grids: this one shows the chosen tags (tap or long-press to delete), the next one
		// the current page of selectable tags.
		final GridView selGrid = (GridView) findViewById(R.id.gv_create_community_sel_signs);
		selGrid.setOnItemLongClickListener(new SignLongClickListener());
		selGrid.setOnItemClickListener(new SignClickListener());

		final GridView selectableGrid = (GridView) findViewById(R.id.gv_create_community_community_signs);
		selectableGrid.setOnItemClickListener(new SelectSignListener());

		categoryList = (ExpandableListView) findViewById(R.id.elv_community_type_group);

		// Both loads are asynchronous and independent; each one shows its own progress bar until
		// its callback runs.
		loadSignTags();
		loadCategories();
	}

	/**
	 * Public entry point for tag loading, also used by the "next tags" button to move to the
	 * following page.
	 */
	public void loadSignTags() {
		loadSigns();
	}

	/**
	 * 分页加载版块标签，每页12个，翻到末页后从第一页重新开始
	 */
	private void loadSigns() {
		SectionTaskCallback getSignCallback = new SectionTaskCallback() {
			@Override
			public void onPostExecute(Object result) {
				boolean bSuc = false;
				if (result != null && result instanceof ForumTagList) {
					ForumTagList list = (ForumTagList) result;
					List<ForumTagInfo> tagList = list.getItems();
					// Updating signTotal from each response lets the paging branch below decide
					// when to wrap around.
					signTotal = list.getCount();

					allSigns.clear();
					// The new adapter gets selectedSigns as well, so tags picked on an earlier
					// page can appear checked when their page comes back.
					allSigns.setTags(tagList);
					((ProgressBar) findViewById(R.id.pb_create_community_load_community_signs)).setVisibility(View.GONE);
					((GridView) findViewById(R.id.gv_create_community_community_signs)).setAdapter(new TagCheckAdapter(
							CreateCommunityActivity.this, selectedSigns, allSigns));
					((LinearLayout) findViewById(R.id.ll_create_community_sign_signs_group)).setVisibility(View.VISIBLE);
					bSuc = true;
				} else {
					((ProgressBar) findViewById(R.id.pb_create_community_load_community_signs)).setVisibility(View.GONE);
					// The error toast is shown only while this screen is the tracked current
					// activity, so a late failure does not pop up over another screen.
					if (ActivityTracker.getInstance().isCurrentActivity(TAG)) {
						MediaUtils.showErrorToast(context, result,
								context.getString(R.string.forum_community_get_sign_failed));
					}
				}
				AppLogger.debug(TAG, "创建版块 获取版块标签 isSuccess=" + bSuc);
			}

			@Override
			public void onPreExecute() {
				((ProgressBar) findViewById(R.id.pb_create_community_load_community_signs)).setVisibility(View.VISIBLE);
				((LinearLayout) findViewById(R.id.ll_create_community_sign_signs_group)).setVisibility(View.GONE);
			}

			@Override
			public void onProgressUpdate(Object... values) {
			
			}
		};
		SectionTask getSin = new SectionTask(this, 4098, CallStyle.CALL_STYLE_LOADMORE,
				getSignCallback);
		// Paging example with signTotal 30: the first check is 0<30, so page 0 is requested; then
		// 12<30 gives page 1 and 24<30 gives page 2; then 36>=30 resets signPage to 0 and asks for
		// page 0 again. Each branch leaves signPage one past the page it requested.
		if (signPage * 12 < signTotal) {
			getSin.execute2("" + signPage, "" + 12);
			signPage++;
		} else {
			signPage = 0;
			getSin.execute2("" + signPage, "" + 12);
			signPage++;
		}
	}

	/**
	 * 加载版块分类
	 */
	private void loadCategories() {
		SectionTaskCallback getCatCallback = new SectionTaskCallback() {

			@Override
			public void onPostExecute(Object result) {
				boolean bSuc = false;
				if (result != null && result instanceof ForumCategoryList) {
					ForumCategoryList list = (ForumCategoryList) result;
					((ProgressBar) findViewById(R.id.pb_create_community_load_community_type)).setVisibility(View.GONE);
					categoryAdapter = new ForumCategoryAdapter(CreateCommunityActivity.this, list);
					categoryList.setAdapter(categoryAdapter);
					categoryList.setVisibility(View.VISIBLE);
					// The adapter reports a group index, and expandedGroups decides whether that
					// click expands or collapses the group.
					categoryAdapter.setCategoryClickListener(new ForumCategoryAdapter.OnCategoryClickListener() {

						@Override
						public void onCategoryClick(int categroyId) {
							if (expandedGroups.contains(categroyId)) {
								categoryList.collapseGroup(categroyId);
								expandedGroups.remove(categroyId);
							} else {
								categoryList.expandGroup(categroyId);
								expandedGroups.add(categroyId);
							}
						}
					});
					bSuc = true;
				} else {
					((ProgressBar) findViewById(R.id.pb_create_community_load_community_type)).setVisibility(View.GONE);
					if (ActivityTracker.getInstance().isCurrentActivity(TAG)) {
						MediaUtils.showErrorToast(context, result,
								context.getString(R.string.forum_community_get_category_failed));
					}
				}
				AppLogger.debug(TAG, "创建版块 获取版块分类 isSuccess=" + bSuc);
			}

			@Override
			public void onPreExecute() {
				((ProgressBar) findViewById(R.id.pb_create_community_load_community_type)).setVisibility(View.VISIBLE);
				categoryList.setVisibility(View.GONE);
			}

			@Override
			public void onProgressUpdate(Object... values) {
			
			}
		};
		SectionTask getCat = new SectionTask(this, 4101, CallStyle.CALL_STYLE_LOADMORE,
				getCatCallback);
		// Categories are requested once, with a single empty argument; there is no paging for
		// them.
		getCat.execute2("");
	}

	/**
	 * 刷新展示图片
	 */
	private void showCommunityImage(Bitmap bmp) {
		ImageView imgView = (ImageView) findViewById(R.id.iv_create_community_community_img);
		CircleImageView headerView = (CircleImageView) findViewById(R.id.civ_community_avatar);
		try {
			// 背景图片
			Bitmap blur = BitmapBlur.blur(bmp, 10);
			imgView.setImageBitmap(blur);

			headerView.setImageBitmap(bmp);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The popup maps each view id to a result code by position: camera 1, photos 2, cancel button
	 * and outer layout 0. onActivityResult reads these codes back under request code 1.
	 */
	private void showImagePopMenu() {
		int[] btnIDs = new int[] { R.id.btn_chage_img_from_camera, R.id.btn_chage_img_from_photos, R.id.btn_chage_img_cancel, R.id.rl_chage_usr_img_popmenu };
		int[] btnRets = new int[] { 1, 2, 0, 0 };
		Intent inten = PopMenuActivity.getPopMenuIntent(this, R.layout.forum_popmenu_change_usrimg, btnIDs, btnRets, 4);
		this.startActivityForResult(inten, 1);
	}

	private void openPhotoPicker(){
		PickerConfig pickerConfig = 
				new PickerConfig.Builder().setMaxCount(1).setShowCamera(true).setVideo(false)
				.setDoneTextRes(R.string.forum_finish).build();

		// Request code 101 routes the picker's result to its own branch; max count 1 means only
		// one URI is expected back.
		PhotoPickerActivity.startWithConfig(this, 101, pickerConfig);
	}
	
	/**
	 * Routes results by request code: 1 is the popup choice, 101 the photo picker, and every other
	 * code goes to CameraHelper, which returns a bitmap only when it recognises the result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (requestCode == 1) {
			if (resultCode == 1) {// 拍照
				imagePicker.openCamera();
			} else if (resultCode == 2) {// 相册
				openPhotoPicker();
			}
		} else if(requestCode == 101){// 相册
			if(null == data){
				return;
			}
			
			// Only the first URI is used, which matches the picker's limit of one photo.
			PhotoPickerResult result = data.getParcelableExtra("SELECTED_PHOTOS_V2");
			List<Uri> selectedPhotos = result.getUriList();
			if(null != selectedPhotos && !selectedPhotos.isEmpty()){
				PostTextUtils.checkGifUriSize(selectedPhotos.get(0), this, subscriptions, imagePicker);
			}

		} else {
			Bitmap bmp = imagePicker.handleActivityResult(requestCode, resultCode, data);
			// 头像
			if (null != bmp) {
				showCommunityImage(bmp);
			}
		}
		// The superclass is called for every request code after local handling, whichever branch
		// ran.
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 刷新已选标签
	private void refreshSelectedSigns() {
		((GridView) findViewById(R.id.gv_create_community_sel_signs)).setAdapter(new TagTextAdapter(CreateCommunityActivity.this,
				selectedSigns, false));
	}

	/** 取消选择标签 */
	private void unselectSign(String name) {
		int position = -1;
		position = allSigns.indexOfName(name);
		if (position >= 0) {
			// 未选中按钮
			ExtCheckButton btn = (ExtCheckButton) ((GridView) findViewById(R.id.gv_create_community_community_signs)).getChildAt(position);
			btn.setCheck(false);
		}
	}

	// 点击选择按钮
	private class SelectSignListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			ExtCheckButton btn = (ExtCheckButton) view;

			if (!btn.getCheck() && (selectedSigns.size() >= 5)) { // 最多5个版块标签
				ToastUtil2.showToastText(getApplicationContext(), getString(R.string.forum_create_team_team_sign_must_less_5));
				return;
			}

			btn.setCheck(!btn.getCheck());
			if (btn.getCheck()) {
				ForumTagInfo info = allSigns.getTag(position);

				selectedSigns.addTag(info);
			} else {
				ForumTagInfo info = allSigns.getTag(position);
				selectedSigns.removeTag(info);
			}
			refreshSelectedSigns();
		}
	}

	// 点击按钮
	private class ClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			final int id = v.getId();
			if (id == R.id.btn_create_community_commit) {
				lastClickTime = System.currentTimeMillis();
				checkAndSubmit();
			} else if (id == R.id.btn_create_community_next_community_signs) {
				lastClickTime = System.currentTimeMillis();
				loadSignTags();
			} else if (id== R.id.btn_create_community_community_img) {
				showImagePopMenu();
			}
		}

	}

	// 粘贴时按输入框剩余长度截断剪贴板内容
	private class TextContextMenuListener implements OnTextContextMenuItem {

		@Override
		public void onTextContextMenuItem(int menuId, View editText) {
			if (editText.getId() == R.id.et_create_community_community_name) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				
				if (menuId == android.R.id.paste) {
					int allowInputSize;
					allowInputSize = 30 - ((ExEditText) editText).getText().length();
					if (clipboard.getText().length() > allowInputSize) {
						ToastUtil2.showToastText(CreateCommunityActivity.this, getString(R.string.forum_forum_name_over_30));
						if (allowInputSize > 0) {
						clipboard.setText(clipboard.getText().toString().subSequence(0, allowInputSize));
						} else {
							clipboard.setText("");
						}
					}
				}
				
				
			} else  if (editText.getId() == R.id.ev_create_community_community_intro) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				if (menuId == android.R.id.paste) {
					int allowInputSize;
					allowInputSize = 140 - ((ExEditText) editText).getText().length();
					if (clipboard.getText().length() > allowInputSize) {
						ToastUtil2.showToastText(CreateCommunityActivity.this, getString(R.string.forum_forum_name_over_140));
						if (allowInputSize > 0) {
						clipboard.setText(clipboard.getText().toString().subSequence(0, allowInputSize));
						} else {
							clipboard.setText("");
						}
					}
				}
			}

		}
	}

	/**
	 * Runs every name and intro check before deciding, so several error toasts and red backgrounds
	 * can appear at once. Only when all pass does the asynchronous sensitive-word check run, and
	 * only its onPass leads to createCommunity.
	 */
	private void checkAndSubmit() {
		if (!NetworkUtils2.isNetworkAvailable(this)) {
			ToastUtil2.showMessage(this, getString(R.string.forum_network_error));
			return;
		}

		final ExEditText nameEdit = (ExEditText) findViewById(R.id.et_create_community_community_name);
	
		boolean checkOK = true;
		// Only the first element of the measured result is compared against the 30 limit.
		float[]  nameCH = PostTextUtils.measureCharWidth(nameEdit.getText().toString(), false, 30);
		if(nameCH[0] > 30){
			nameEdit.setBackgroundResource(R.drawable.forum_bg_exedittext_error);
			ToastUtil2.showToastText(this, getString(R.string.forum_community_name_length_must_less_30));
			checkOK = false;
		}
		// Allows only ASCII letters, digits, underscore and CJK unified ideographs, so spaces and
		// punctuation fail. An empty string matches, which is why emptiness is checked separately
		// below.
		if (!nameEdit.getText().toString().matches("[a-zA-Z0-9_\u4e00-\u9fa5]*")) {
			nameEdit.setBackgroundResource(R.drawable.forum_bg_exedittext_error);
			ToastUtil2.showToastText(this, getString(R.string.forum_create_community_wrong_name_tip));
			checkOK = false;
		}

		if (nameEdit.getText().toString().trim().length() == 0) {
			nameEdit.setBackgroundResource(R.drawable.forum_bg_exedittext_error);
			ToastUtil2.showToastText(this, getString(R.string.forum_community_name_length_must_bigger_0));
			checkOK = false;
		}

		// The error background is cleared only when all three name checks passed.
		if (checkOK) {
			nameEdit.setBackgroundColor(Color.WHITE);
		}

		final ExEditText introEdit = (ExEditText) findViewById(R.id.ev_create_community_community_intro);
		float[] propCH = PostTextUtils.measureCharWidth(introEdit.getText().toString() , false, 140); 
		if(propCH[0] > 140){
			introEdit.setBackgroundResource(R.drawable.forum_bg_exedittext_error);
			ToastUtil2.showToastText(this, getString(R.string.forum_community_intro_length_must_less_140));
			checkOK = false;
		} else {
			introEdit.setBackgroundColor(Color.WHITE);
		}
		if (!checkOK) {
			return;
		}
		// Cursor positions are captured before the asynchronous check and handed to the
		// highlighter. Indices 0 and 1 in highlightCensorResult match the order of the texts in
		// the array passed here.
		final int checkedNameIndex = nameEdit.getSelectionEnd();
		final int checkedIntroIndex = introEdit.getSelectionEnd();
		SensitiveWordChecker.checkSensitiveWords(null, new String[]{nameEdit.getText().toString(), introEdit.getText().toString()}, false, new CheckCallback() {
			@Override
			public void onSensitive(List<List<int[]>> indexList) {
				if(indexList != null){
					highlightCensorResult(indexList, nameEdit, introEdit, checkedNameIndex, checkedIntroIndex);
				}
				ToastUtil2.showToast(context, R.string.forum_censor_toast);
			}
			
			@Override
			public void onPass() {
				createCommunity(nameEdit.getText().toString(), introEdit.getText().toString());
			}
		});
	}

	private void highlightCensorResult(List<List<int[]>> sensitiveIndex, ExEditText nameEdit, ExEditText introEdit, int checkedNameIndex, int checkedIntroIndex){
		if(sensitiveIndex != null && sensitiveIndex.size() >0){
			SensitiveWordChecker.highlightText(sensitiveIndex, nameEdit, checkedNameIndex, 0);
			SensitiveWordChecker.highlightText(sensitiveIndex, introEdit, checkedIntroIndex, 1);
		}
	}
	
	/**
	 * Sends the create request. initViews runs on every result, success or failure. A
	 * ForumSectionInfo result closes the screen, and the list-change broadcast goes out only when
	 * its status is 0.
	 */
	private void createCommunity(String title, String describe) {
		SectionTaskCallback submitCallback = new SectionTaskCallback() {

			@Override
			public void onPostExecute(Object result) {
				boolean bSuc = false;
				initViews();
				if (result != null && result instanceof ForumSectionInfo) {
					bSuc = true;
					ForumSectionInfo info = (ForumSectionInfo) result;
					finish();
					if (info.getStatus() == 0) {
						sendForumListChange(true, true, info);
					}
				} else {
					if (ActivityTracker.getInstance().isCurrentActivity(TAG)) {
						MediaUtils.showErrorToast(context, result,
								context.getString(R.string.forum_community_create_submit_failed));
					}
				}
				AppLogger.debug(TAG, "创建版块 isSuccess=" + bSuc);
			}

			@Override
			public void onPreExecute() {
				showSubmitDialog("", "");
			}

			@Override
			public void onProgressUpdate(Object... values) {
				
			}
		};
		SectionTask submit = new SectionTask(this, 4102, CallStyle.CALL_STYLE_SUBMIT,
				submitCallback);

		// Uses the path of the photo the helper holds; when there is none, or its path is empty,
		// the default header image path is sent instead.
		String imgPath = "";
		if (null != imagePicker.getPhotoUri()) {
			imgPath = imagePicker.getPhotoUri().getPath();
		}
		if (TextUtils.isEmpty(imgPath)) {
			imgPath = MediaUtils.getDefaultHeaderPath(context);
		}

		// Joins tag names with commas and no trailing comma, e.g. tags a, b, c become "a,b,c";
		// with no tags the string stays empty.
		String strEmotional = "";
		TagList signs = selectedSigns;
		if (signs != null && signs.size() > 0) {
			final int size = signs.size();
			final int last = size - 1;
			for (int i = 0; i <= last; i++) {
				if (i == last) {
					strEmotional += signs.getTag(i).getName();
				} else {
					strEmotional += signs.getTag(i).getName() + ",";
				}
			}
		}

		ForumCategoryAdapter categoryAdapter = this.categoryAdapter;
		// A category must be chosen: the checked radio button's tag carries the category string.
		// Without one, only a toast shows and no request is sent, even though the sensitive-word
		// check has already passed. The last argument is "1" or "0", taken from the ForumComponent
		// approval flag.
		if(categoryAdapter != null && categoryAdapter.radioGroup.getCheckButton() != null ){
			String strCategory = (String) categoryAdapter.radioGroup.getCheckButton().getTag(); // 栏目
		    submit.execute2(imgPath, title, strCategory,strEmotional, describe,String.valueOf(ForumComponent.PROPERTY_APPROVAL_JOIN_SECTION ? 1 : 0));
		}else{
			ToastUtil2.showToast(this ,getString(R.string.forum_forum_choose_category));
		}
		
	}

	/**
	 * Sends the flags and the section, serialized to JSON with Jackson, as a local broadcast. If
	 * serialization fails, the error is printed and nothing is broadcast.
	 */
	public void sendForumListChange(boolean is_subscribe_forum,boolean is_forum_creator_or_admin,ForumSectionInfo forumSectionInfo){
		try {
			Intent intent =  new Intent("com.nd.schoollife.broadcast.forumlistchange");
			intent.putExtra("is_subscribe_forum", is_subscribe_forum);
			intent.putExtra("is_forum_creator_or_admin", is_forum_creator_or_admin);
			ObjectMapper mapper = new ObjectMapper();
			String forum_info = mapper.writeValueAsString(forumSectionInfo);
			intent.putExtra("forum_section_info", forum_info);

			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}

	}

	// 点击已选标签弹出删除确认框
	private class SignClickListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
			confirmDeleteSign(position);
		}
	}

	private class SignLongClickListener implements OnItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			confirmDeleteSign(position);			
			return true;
		}
	}

	// 确认删除
	private void confirmDeleteSign(final int position) {
		if (isConfirmDialogShowing()) {
			return;
		}

		StringBuilder content = new StringBuilder(context.getString(R.string.forum_create_community_confirm_delete_tag));
		content.append("\"").append(selectedSigns.getTag(position).getName()).append("\"").append("?");
		showConfirmDialog(context.getString(R.string.forum_operator), content.toString(), context.getString(R.string.forum_confirm),
				context.getString(R.string.forum_cancel), new OnClickListener() {

					@Override
					public void onClick(View v) {
						unselectSign(selectedSigns.getTag(position).getName());
						selectedSigns.removeAt(position);
						refreshSelectedSigns();
						dismissConfirmDialog();
					}
				}, new OnClickListener() {

					@Override
					public void onClick(View v) {
						dismissConfirmDialog();
					}
				});
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Hides the keyboard on any scroll over the form and returns false, so the event is not
	 * reported as handled.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		 if(inputMethodManager.isActive()){
		        inputMethodManager.hideSoftInputFromWindow(((ScrollView)findViewById(R.id.sv_create_community)).getWindowToken(),
		        		InputMethodManager.HIDE_NOT_ALWAYS );
		    }
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}


	/**
	 * Saves CameraHelper state so a photo taken before the activity is recreated can be restored
	 * through the constructor in initFromBundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (imagePicker != null)
			imagePicker.saveState(outState);
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Unsubscribes everything added to the shared CompositeSubscription, including the work passed
	 * to checkGifUriSize, so it stops when the screen goes away.
	 */
	@Override
	protected void onDestroy() {
		subscriptions.unsubscribe();
		super.onDestroy();
	}
}
