/*
 * Lets the user edit a forum section's introduction, starting from the text and section id passed
 * in the launching intent. Tapping commit checks the network, rejects text whose measured length
 * exceeds 140, then runs a sensitive-word check. The check's pass callback starts a SectionTask
 * with code 4100 that carries the section id and the new text. On success the activity returns
 * result code 1 and closes; on any other result it shows an error toast and stays open. A text
 * watcher limits length while typing, and an inner paste handler can trim the clipboard before a
 * paste.
 */
package com.nd.schoollife.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.common.android.utils.SensitiveWordChecker;
import com.nd.android.forum.bean.section.ForumSectionInfo;
import com.nd.schoollife.common.helper.EventReporter;
import com.nd.schoollife.common.helper.NetworkUtils2;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.schoollife.ui.common.activity.BaseSchoollifeActivity;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.common.media.PostTextUtils;
import com.nd.schoollife.ui.common.task.CallStyle;
import com.nd.schoollife.ui.community.section.SectionTask;
import com.nd.schoollife.ui.team.view.ExEditText;

import java.util.List;

import lib.dependency.nd.com.forumui.R;

/**
 * 修改版块简介页面
 *
 */
public class AlterCommunityIntroActivity extends BaseSchoollifeActivity {
	// 拷贝文字时限制字数
	PasteLengthLimiter pasteLimiter = null;

	// 当前版块ID
	String communityId;
	private long lastCommitTime = 0;

	@Override
	protected void initContentView() {
		this.setContentView(R.layout.forum_activity_alter_community_intro);
		final Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		this.setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(R.string.forum_alter_community_intro);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Intent intent = getIntent();
		final String communityIntro = intent.getStringExtra("COMMUNITY_INTRO");
		// The id is kept in a field because submitIntro sends it later, after the asynchronous
		// sensitive-word check.
		communityId = intent.getStringExtra("LONG_TEAM_OR_COMMUNITY_ID");
		EditText etNewCommunityIntro = (EditText) findViewById(R.id.et_alter_community_intro_new_community_intro);
		etNewCommunityIntro.setText(communityIntro);
		// The COMMUNITY_INTRO extra must be present, because its length is read here to place the
		// cursor at the end of the existing text.
		etNewCommunityIntro.setSelection(communityIntro.length());
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();return true;
	}

	@Override
	protected void initFromBundle(Bundle bundle) {
		// Only the paste handler is prepared here; nothing is read from the bundle.
		pasteLimiter = new PasteLengthLimiter();
	}

	@Override
	protected void initData() {
		findViewById(R.id.btn_alter_community_info_intro_commit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The click is reported before validation, so it is counted even when the commit
                // is then rejected for network, length or sensitive words.
                EventReporter.getInstance().reportEvent(AlterCommunityIntroActivity.this, "social_forum_section_action_click_modify_introduction");
				commitIntro();
			}
		});

		// This is the same field as in initContentView, now cast to ExEditText; the watcher gets
		// the activity, the 140 limit and the field.
		final ExEditText etNewCommunityIntro = (ExEditText) findViewById(R.id.et_alter_community_intro_new_community_intro);
		// 输入监听，限制字数
		etNewCommunityIntro.addTextChangedListener(new MediaUtils.MaxLengthWatcher(this,140,etNewCommunityIntro));
	}

	/**
	 * 提交版块简介
	 */
	private void commitIntro() {
		this.lastCommitTime = System.currentTimeMillis();
		// 检查网络是否可用
		if (!NetworkUtils2.isNetworkAvailable(this)) {
			ToastUtil2.showMessage(this, this.getString(R.string.forum_network_error));
			return;
		}

		// 检查版块简介字数是否大于140个字
		ExEditText etCommunityIntro = (ExEditText) findViewById(R.id.et_alter_community_intro_new_community_intro);
		// Saving the cursor first lets the highlight step put it back after sensitive words are
		// marked.
		int pos = etCommunityIntro.getSelectionEnd();	// 这里暂存当前光标，为遍历敏感字后定位用
		String communityIntro = etCommunityIntro.getText().toString();
		// result[0] holds the measured length, and only values above 140 are rejected, so a text
		// measuring exactly 140 is accepted and its error background is cleared.
		float[] result = PostTextUtils.measureCharWidth(communityIntro, false, 140);
		if (result[0] > 140) {
			// 超过字数，报错
			etCommunityIntro.setBackgroundResource(R.drawable.forum_bg_exedittext_error);
			ToastUtil2.showToastText(this, this.getString(R.string.forum_community_intro_length_must_less_140));
			return;
		} else {
			// 否则隐藏提示
			etCommunityIntro.setBackgroundColor(Color.WHITE);
		}

		// Only the pass callback submits, and it sends the text captured above, so edits made
		// while the check runs are not included.
		SensitiveWordChecker.checkSensitiveWords(null, new String[]{communityIntro}, false, new SensitiveWordChecker.CheckCallback() {
			@Override
			public void onPass() {
				// 通过敏感词检测，提交
				submitIntro(communityIntro);
			}

			@Override
			public void onSensitive(List<List<int[]>> posList) {
                if (posList != null) {
                    // A null list skips highlighting, but the censor toast still shows.
                    markCensoredText(posList, etCommunityIntro, pos);
				}
				ToastUtil2.showToast(AlterCommunityIntroActivity.this, R.string.forum_censor_toast);
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void markCensoredText(List<List<int[]>> posList, ExEditText et, int pos) {
		// An empty list also leaves the text unmarked, so highlightText is only called with at
		// least one range.
		if (posList != null && posList.size() > 0) {
			SensitiveWordChecker.highlightText(posList, et, pos, 0);
		}
	}


	/**
	 * 提交版块简介
	 * @param communityIntro    版块简介
	 */
	private void submitIntro(final String communityIntro) {
		SectionTask.SectionTaskCallback taskCallback = new SectionTask.SectionTaskCallback() {

			@Override
			public void onPreExecute() {
				// The submit dialog is shown with an empty title and message.
				showSubmitDialog("", "");
			}

			@Override
			public void onProgressUpdate(Object... values) {}

			@Override
			public void onPostExecute(Object result) {
				// initViews runs on both outcomes, before the result is inspected.
				initViews();
				// Success means the task returned a ForumSectionInfo; null or any other object is
				// passed on to showErrorToast together with the generic commit-failed text.
				if (result != null && result instanceof ForumSectionInfo) {
					// Result code 1 lets the launching screen know the introduction changed.
					setResult(1);
					ToastUtil2.showToast(AlterCommunityIntroActivity.this, R.string.forum_commit_sucs);
					finish();
					AppLogger.debug(AlterCommunityIntroActivity.class.getSimpleName(), "更改版块简介成功");
				} else {
					AppLogger.debug(AlterCommunityIntroActivity.class.getSimpleName(), "更改版块简介失败");
					MediaUtils.showErrorToast(AlterCommunityIntroActivity.this, result, getString(R.string.forum_commit_faild));
				}
			}
		};

		// 执行异步任务修改版块简介
		SectionTask sectionTask = new SectionTask(AlterCommunityIntroActivity.this, 4100, CallStyle.CALL_STYLE_SUBMIT, taskCallback);
		// The task arguments are ordered as section id, then the new introduction text.
		sectionTask.execute(String.valueOf(communityId), communityIntro);
	}


	/**
	 * Handles only the paste action. It shortens the system clipboard itself before the paste goes
	 * through, so other apps also see the shortened text. It counts plain chars, not the measured
	 * width checked on commit. Example: the field holds 130 chars, so maxlen is 10, and a 25-char
	 * clipboard becomes subSequence(0, 10), which is 10 chars. If the field already holds 140 or
	 * more, the clipboard is emptied.
	 */
	private class PasteLengthLimiter implements ExEditText.OnTextContextMenuItem {

		@Override
		@SuppressWarnings("deprecation")
		public void onTextContextMenuItem(int id, View instance) {

			ClipboardManager clipboard = (ClipboardManager) AlterCommunityIntroActivity.this.getSystemService(CLIPBOARD_SERVICE);
			// Any other context-menu action leaves the clipboard untouched.
			if (id == android.R.id.paste) {
				int length = ((ExEditText)instance).getText().length();

				int maxlen = 140 - length;
				// Clipboard text that fits in the remaining room is left as is, with no toast.
				if (clipboard.getText().length() > maxlen) {
					ToastUtil2.showToastText(AlterCommunityIntroActivity.this,
                            AlterCommunityIntroActivity.this.getString(R.string.forum_community_intro_over_tip));

					// 过长的话截断多余的拷贝内容
					if (maxlen > 0) {
						String limitText = clipboard.getText().toString();
						// subSequence on a String returns a String, so the cast holds; the part
						// kept is the first maxlen chars.
						limitText = (String) limitText.subSequence(0, maxlen);
						clipboard.setText(limitText);
					} else {
						clipboard.setText("");
					}
				}

			}
		}
	};

    @Override
    protected View createHeaderView(Context context) {
        // No header view is supplied to the base activity.
        return null;
    }
}
