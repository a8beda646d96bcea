package com.nd.schoollife.ui.square.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.schoollife.common.helper.EventReporter;
import com.nd.schoollife.ui.community.view.ForumViewPager;
import com.nd.schoollife.ui.square.bean.MessageNumInfo;
import com.nd.schoollife.ui.square.view.widget.MessageReplyView;
import com.nd.schoollife.ui.square.view.widget.MessageView;

import lib.dependency.nd.com.forumui.R;

public class MessageActivity extends SocialBaseCompatActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener {

	private ForumViewPager viewPager;

	private CheckedTextView likeTab;
	private RelativeLayout likeLayout;
	private TextView likeNumView;

	private CheckedTextView replyTab;
	private RelativeLayout replyLayout;
	private TextView replyNumView;

	private CheckedTextView atTab;
	private RelativeLayout atLayout;
	private TextView atNumView;

	private MessagePagerAdapter pagerAdapter;

	private int replyMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Reported on every creation, including re-creation after a configuration change.
        EventReporter.getInstance().reportEvent(this,"social_forum_view_message_box");
		// Empty hook; subclasses can read extras before views are built.
		this.initExtras(savedInstanceState);
		this.initViews();
	}

	protected void initExtras(Bundle savedInstanceState) {

	}

	protected void initViews() {
		setContentView(R.layout.forum_activity_square_message);

		Toolbar appToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(appToolbar);
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getResources();

		viewPager = (ForumViewPager) findViewById(R.id.vp_square_message);

		likeTab = (CheckedTextView) findViewById(R.id.tv_square_like);
		likeNumView = (TextView) findViewById(R.id.tv_square_like_num);
		replyTab = (CheckedTextView) findViewById(R.id.tv_square_reply);
		replyNumView = (TextView) findViewById(R.id.tv_square_reply_num);

		atTab = (CheckedTextView) findViewById(R.id.tv_square_at);
		atNumView = (TextView) findViewById(R.id.tv_square_at_num);

		atLayout = (RelativeLayout) findViewById(R.id.rl_square_at);
		replyLayout = (RelativeLayout) findViewById(R.id.rl_square_reply);
		likeLayout = (RelativeLayout) findViewById(R.id.rl_square_like);

		// Listeners must be attached before selectDefaultTab, whose performClick calls depend on
		// them.
		this.initListeners();

		replyTab.setChecked(true);

		// The adapter is set before the default tab is clicked, so setCurrentItem has pages to
		// move to.
		pagerAdapter = new MessagePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setPagingEnabled(false);

		this.updateNumView(MessageNumInfo.INSTANCE.getAtMessageNum(), atNumView);
		// The reply badge sums both reply counters, e.g. 3 + 2 shows 5.
		this.updateNumView(MessageNumInfo.INSTANCE.getReplyMessageNum()
				+ MessageNumInfo.INSTANCE.getReplyPostMessageNum(), replyNumView);
		this.updateNumView(MessageNumInfo.INSTANCE.getLikeMessageNum(), likeNumView);

		this.selectDefaultTab(MessageNumInfo.INSTANCE.getFirstShowView());
		// Reset after use so a later opening does not reuse the same entry request.
		MessageNumInfo.INSTANCE.setFirstShowView("notype");
	}

	/**
	 * Priority is replies, then @ mentions, then likes. With nothing unread, the reply tab is
	 * shown. selectPos uses the pager positions 0, 1, 2.
	 */
	private void selectDefaultTab(String _firstShowView) {
		int selectPos = 1;
		int replyNum = MessageNumInfo.INSTANCE.getReplyMessageNum()
				+ MessageNumInfo.INSTANCE.getReplyPostMessageNum();
		if (replyNum > 0) {
			selectPos = 0;
			// Must be set before page 0 is first built, since MessageReplyView takes it only in
			// its constructor. 0 means replies to posts exist, 1 means they do not.
			if (MessageNumInfo.INSTANCE.getReplyPostMessageNum() > 0) {
				replyMode = 0;
			} else {
				replyMode = 1;
			}
			this.replyLayout.performClick();
		} else if (MessageNumInfo.INSTANCE.getAtMessageNum() > 0) {
			atLayout.performClick();
			selectPos = 1;
		} else if (MessageNumInfo.INSTANCE.getLikeMessageNum() > 0) {
			likeLayout.performClick();
			selectPos = 2;
		} else {
			selectPos = 0;
		}
		if (selectPos == 0) {
			this.replyLayout.performClick();
		}
		this.markTabRead(selectPos);
	}

	protected void initListeners() {
		atLayout.setOnClickListener(MessageActivity.this);
		likeLayout.setOnClickListener(MessageActivity.this);
		replyLayout.setOnClickListener(MessageActivity.this);

	}

	@Override
	public boolean onSupportNavigateUp() {
		this.finish();
		return true;
	}

	private void finishActivity() {
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back finishes the activity; returning false leaves the event to default handling.
		case KeyEvent.KEYCODE_BACK:
			this.finishActivity();
			break;
		}
		return false;
	}

	/**
	 * Three fixed pages: 0 replies, 1 @ mentions, 2 likes. Each view is created once and added to
	 * the container once. destroyItem does nothing, so pages stay attached and cached.
	 */
	class MessagePagerAdapter extends PagerAdapter {
		private MessageReplyView replyMessageView;
		private MessageView atMessageView;
		private MessageView likeMessageView;

		private Activity activity;

		public MessagePagerAdapter(Activity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			switch (position) {
			case 0: {
				if (replyMessageView == null) {
					replyMessageView = new MessageReplyView(this.activity, replyMode);
					replyMessageView.setParentNumChangeListener(parentNumListener);
					container.addView(replyMessageView.getRootView());
				}
				// Returns the root view, because isViewFromObject compares the page view with this
				// object.
				return replyMessageView.getRootView();
			}
			case 1: {
				if (atMessageView == null) {
					// The page position doubles as the MessageView type: 1 for mentions, 2 for
					// likes.
					atMessageView = new MessageView(this.activity, position);
					container.addView(atMessageView);
				}
				return atMessageView;
			}
			case 2: {
				if (likeMessageView == null) {
					likeMessageView = new MessageView(this.activity, position);
					container.addView(likeMessageView);
				}
				return likeMessageView;
			}
			default:
				return null;
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * ViewPager can call this repeatedly for the same page, so init and initData may run more
		 * than once.
		 */
		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
			switch (position) {
			case 0: {
				if (this.replyMessageView != null) {
					this.replyMessageView.init();
				}
				break;
			}
			case 1: {
				if (this.atMessageView != null) {
					this.atMessageView.initData();
				}
				break;
			}
			case 2: {
				if (this.likeMessageView != null) {
					this.likeMessageView.initData();
				}
				break;
			}
			}
		}
	}

	private Handler handler = new Handler();

	/**
	 * Updates the reply badge one second later on the main-thread handler.
	 */
	private MessageReplyView.ParentNumChangeListener parentNumListener = new MessageReplyView.ParentNumChangeListener() {

		@Override
		public void onChange(final int count) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					updateNumView(count, replyNumView);
				}
			}, 1000);
		}
	};

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {
		this.markTabRead(position);
	}

	/**
	 * Mentions and likes have their counters zeroed at once and their badges hidden after one
	 * second. Replies only report an event; their badge changes through parentNumListener.
	 */
	private void markTabRead(int position) {
		getResources();
		TextView numView = null;
		switch (position) {
		case 0: {
            EventReporter.getInstance().reportEvent(this,"social_forum_message_box_view_reply_my_post");
			break;
		}
		case 1: {
            EventReporter.getInstance().reportEvent(this,"social_forum_message_box_view_at_me");
			MessageNumInfo.INSTANCE.setAtMessageNum(0);
			numView = this.atNumView;
			break;
		}
		case 2: {
            EventReporter.getInstance().reportEvent(this,"social_forum_message_box_view_praise");
			MessageNumInfo.INSTANCE.setLikeMessageNum(0);
			numView = this.likeNumView;
			break;
		}
		}
		if (numView != null) {
			final TextView finalNumView = numView;
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					updateNumView(0, finalNumView);
				}
			}, 1000);
		}
	}

	/**
	 * Each tab moves the pager, marks the tab read, and keeps exactly one tab checked and
	 * selected.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.rl_square_reply) {
			viewPager.setCurrentItem(0);
			this.markTabRead(0);
			replyTab.setChecked(true);
			atTab.setChecked(false);
			likeTab.setChecked(false);
			replyLayout.setSelected(true);
			atLayout.setSelected(false);
			likeLayout.setSelected(false);
		} else if (id == R.id.rl_square_at) {
			viewPager.setCurrentItem(1);
			this.markTabRead(1);
			atTab.setChecked(true);
			replyTab.setChecked(false);
			likeTab.setChecked(false);
			likeLayout.setSelected(false);
			replyLayout.setSelected(false);
			atLayout.setSelected(true);
		} else if (id == R.id.rl_square_like) {
			viewPager.setCurrentItem(2);
			this.markTabRead(2);
			likeTab.setChecked(true);
			atTab.setChecked(false);
			replyTab.setChecked(false);
			likeLayout.setSelected(true);
			replyLayout.setSelected(false);
			atLayout.setSelected(false);
		}
	}

	/**
	 * Zero or less hides the badge; above 99 shows "99+", e.g. 5 shows "5" and 150 shows "99+".
	 */
	private void updateNumView(long num, TextView numView) {
		String numStr = "";
		if (num <= 0) {
			numView.setVisibility(View.GONE);
		} else if (num > 99) {
			numView.setVisibility(View.VISIBLE);
			numStr = "99+";
		} else {
			numStr = String.valueOf(num);
			numView.setVisibility(View.VISIBLE);
		}

		numView.setText(numStr);

	}

}
