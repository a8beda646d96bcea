/*
 * Lets the user choose whether comments are allowed and returns that choice to the caller. The
 * starter passes the current setting under "isEnable" and can also pass a post id. The two text
 * rows act as a radio pair driven by isCommentEnabled. On save, if a post id is present, the
 * choice is first sent to the comment service on a background task, and the screen closes only
 * from that task's onSuccess. Without a post id, the choice is returned at once. In both cases the
 * caller reads "isEnable" from the result intent.
 */
package com.nd.schoollife.ui.post.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.common.android.utils.primitive.ProgressTask;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.schoollife.common.toast.ToastUtil2;

import lib.dependency.nd.com.forumui.R;

public class CommentSelectActivity extends SocialBaseCompatActivity implements View.OnClickListener{
	/**
	 * Request code the caller receives in onActivityResult from both start overloads.
	 */
	private static final int REQUEST_START = 7;
	/**
	 * Result code sent back with the choice; -1 is the same value as Activity.RESULT_OK.
	 */
	private static final int REQUEST_RESULT = -1;
	private static final String TAG = "CommentSelectActivity";
	private TextView enableView;
	private TextView disableView;
	private MenuItem saveMenuItem;
	private boolean isCommentEnabled = true;
	private String postId;

	/**
	 * Starts without a post id, so saving only returns the choice and never calls the comment
	 * service.
	 */
	public static void start(Activity activity,boolean isEnable) {
		Intent intent = new Intent(activity, CommentSelectActivity.class);
		intent.putExtra("isEnable", isEnable);
		activity.startActivityForResult(intent, REQUEST_START);
	}
	public static void start(Activity activity,boolean isEnable,String postId) {
		Intent intent = new Intent(activity, CommentSelectActivity.class);
		intent.putExtra("isEnable", isEnable);
		intent.putExtra("postId", postId);
		activity.startActivityForResult(intent, REQUEST_START);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forum_activity_comment_select);
		initViews();

		// A missing extra defaults to enabled, matching the field's initial value. This runs after
		// initViews because updateRadioIcons needs both rows.
		isCommentEnabled = getIntent().getBooleanExtra("isEnable",true);
		postId = getIntent().getStringExtra("postId");
		updateRadioIcons();
	}

	private void initViews() {
		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(R.string.forum_is_comment_title);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		enableView = (TextView)findViewById(R.id.tv_enable_comment);
		disableView = (TextView)findViewById(R.id.tv_disable_comment);
		enableView.setOnClickListener(this);
		disableView.setOnClickListener(this);
	}

	private void updateRadioIcons() {

		// The checked icon goes on the row matching isCommentEnabled and the unchecked icon on the
		// other, so exactly one row looks selected.
		Drawable unChecked = getResources().getDrawable(R.drawable.general_radiobutton_icon_normal);
		Drawable checked = getResources().getDrawable(R.drawable.general_radiobutton_icon_pressed);
		if (isCommentEnabled) {
			enableView.setCompoundDrawablesWithIntrinsicBounds(checked, null, null, null);
			disableView.setCompoundDrawablesWithIntrinsicBounds(unChecked, null, null, null);
		} else {
			enableView.setCompoundDrawablesWithIntrinsicBounds(unChecked, null, null, null);
			disableView.setCompoundDrawablesWithIntrinsicBounds(checked, null, null, null);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 must stay equal to the id tested in onOptionsItemSelected.
		saveMenuItem = menu.add(0, 1, 100, R.string.forum_is_comment_save);
		saveMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {

			// With a post id, returnResult and finish happen in SaveCommentTask.onSuccess instead
			// of here.
			if(!TextUtils.isEmpty(postId)){
				SaveCommentTask saveTask = new SaveCommentTask(this,R.string.forum_is_comment_saveing);
				saveTask.setCancelable2(false);
				saveTask.execute();
			}else{
				returnResult();
				finish();
			}

			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onClick(View view) {
		// Icons are redrawn only on a real change; tapping the row that is already selected does
		// nothing.
		if (view == enableView) {
			if (!isCommentEnabled) {
				isCommentEnabled = true;
				updateRadioIcons();
			}
		} else if (view == disableView) {
			if (isCommentEnabled) {
				isCommentEnabled = false;
				updateRadioIcons();
			}
		}
	}

	private void returnResult() {
		Intent data = new Intent();
		data.putExtra("isEnable", isCommentEnabled);
		setResult(CommentSelectActivity.REQUEST_RESULT, data);
	}
	
	class SaveCommentTask extends ProgressTask {

		public SaveCommentTask(Context context, int message) {
			super(context, message);
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return switchComment();
		}

		/**
		 * Returns 0 once commentSwitch completes and -1 if it throws, after logging the exception.
		 * The post id and the current isCommentEnabled value are read from the enclosing activity.
		 */
		protected Integer switchComment(Void... params) {
			try {
				CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService()
						  .commentSwitch(postId, "", "FORUM", isCommentEnabled);
				return 0;
			} catch (Exception e) {
				Log.w(TAG, e);
			}
			return -1;
		}
		@Override
		protected void onSuccess() {
			returnResult();
			finish();
		}

		@Override
		protected void showError(int ret) {
			// Only shows a toast and does not finish, so the screen stays open with the choice
			// intact for another try or for leaving.
			ToastUtil2.showToast(CommentSelectActivity.this, R.string.forum_is_comment_save_fail);
		}

	}
}
