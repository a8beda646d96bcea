/*
 * Shows interaction statistics for one album: a sector chart built from the view, like, comment
 * and download counts passed in the launch intent, followed by a list of photos that the presenter
 * delivers. onCreate reads the extras, builds the presenter, sets up the views, fills the chart
 * data and then loads the first page. A swipe refresh, or scrolling to the last item, asks the
 * presenter for fresh or further photos, which come back through the View callbacks. Tapping a
 * photo opens the photo viewer under request code 1111, and that result is handed back to this
 * screen's caller on back navigation.
 */
package com.nd.module_cloudalbum.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.binding.AnalyticsEvent;
import com.nd.module_cloudalbum.sdk.bean.AlbumInteraction;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.adapter.StatisticsAdapter;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumStatisticPresenter;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumStatisticPresenterImpl;
import com.nd.module_cloudalbum.ui.util.NetWorkUtils;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.widget.Statistic.Sector.SectorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计详情
 */
public class CloudalbumStatisticsActivity extends CloudalbumAnalyzeActivity implements CloudalbumStatisticPresenter.View
		, SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Extra keys written by launch and read in onCreate; both sides must use the same names.
	 */
	public static final String KEY_ALBUM_ID = "album_id";
	public static final String KEY_ALBUM_INTERACTION = "album_interaction";
	/**
	 * Request code that launch uses, so the caller can match the refreshIntent this screen may
	 * return.
	 */
	public static final int REQUESTCODE_STATISTICS = 2333;

	/**
	 * Chart colours by position: index 0 for views, 1 for likes, 2 for comments and 3 for
	 * downloads, the order initSectorData adds items in.
	 */
	private static int[] sColors = new int[]{
			R.color.color14,
			R.color.color16,
			R.color.color18,
			R.color.color17,
	};

	private Toolbar mToolbar;
	private SwipeRefreshLayout mRefreshLayout;
	private RecyclerView mRecyclerView;
	private StatisticsAdapter mAdapter;
	private LinearLayoutManager mLayoutManager;
	/**
	 * Adapter position of the last visible row, updated on every scroll and compared with the item
	 * count when scrolling stops.
	 */
	private int lastVisibleItemPosition;
	/**
	 * Handed to the adapter by reference, so items added later show up after a notify instead of a
	 * new adapter.
	 */
	private ArrayList<SectorItem> mSectDatas = new ArrayList<>();
	private ArrayList<PhotoExt> mList = new ArrayList<>();
	private String mAlbumId;
	private AlbumInteraction mAlbumInteraction;
	private CloudalbumStatisticPresenter mStatisticPresenter;

	/**
	 * Data from the last OK return of the photo viewer; null means there is nothing to pass back.
	 */
	private Intent refreshIntent;
	/**
	 * Set once the analytics event fires, so it is sent at most once per activity instance.
	 */
	private boolean mDeepInvolved = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cloudalbum_activity_statistics);
		if (getIntent() != null) {
			Intent intent = getIntent();
			mAlbumId = intent.getStringExtra(KEY_ALBUM_ID);
			mAlbumInteraction = intent.getParcelableExtra(KEY_ALBUM_INTERACTION);

			mStatisticPresenter = new CloudalbumStatisticPresenterImpl(this, mAlbumId, getAlbumOwner(), mBizContextId);
		}

		// setupViews must run before initSectorData, which notifies mAdapter, and mAdapter is
		// created in setupViews.
		setupViews();
		initSectorData();
		// Starts the first load directly, without a swipe gesture.
		onRefresh();
	}

	private void initSectorData() {
		if (mAlbumInteraction != null) {
			int view = (int) mAlbumInteraction.getView();
			int like = (int) mAlbumInteraction.getLike();
			int comment = (int) mAlbumInteraction.getComment();
			int download = (int) mAlbumInteraction.getDownload();

			SectorItem data_one = new SectorItem();
			data_one.setValue(view);
			data_one.setColor(sColors[0]);
			mSectDatas.add(data_one);

			SectorItem data_two = new SectorItem();
			data_two.setValue(like);
			data_two.setColor(sColors[1]);
			mSectDatas.add(data_two);

			SectorItem data_three = new SectorItem();
			data_three.setValue(comment);
			data_three.setColor(sColors[2]);
			mSectDatas.add(data_three);

			SectorItem data_four = new SectorItem();
			data_four.setValue(download);
			data_four.setColor(sColors[3]);
			mSectDatas.add(data_four);

			// Redraws only adapter position 0, so the chart items added above are shown without
			// rebinding the whole list.
			mAdapter.notifyItemChanged(0);
		}
	}

	/**
	 * Builds the intent and starts this screen for a result; the three task extras are only
	 * written when task is non-null.
	 */
	public static void launch(Activity activity, String albumID, AlbumInteraction albumInteraction, String ownerUri, String ownerType, PhotoTask task, final String bizContextId){
		Intent intent = new Intent(activity, CloudalbumStatisticsActivity.class);
		intent.putExtra(KEY_ALBUM_ID, albumID);
		// The cast picks the Parcelable overload of putExtra, which lets getParcelableExtra in
		// onCreate read the value back.
		intent.putExtra(KEY_ALBUM_INTERACTION, (Parcelable) albumInteraction);
		intent.putExtra("cloudalbum_key_owner_uri", ownerUri);
		intent.putExtra("cloudalbum_key_owner_type", ownerType);
		if (task != null) {
			intent.putExtra("cloudalbum_key_photo_task_id", task.getTaskId());
			intent.putExtra("cloudalbum_key_photo_task_name", task.getTaskName());
			intent.putExtra("cloudalbum_key_photo_task_name_multi", task.getTaskNameMulti());
		}
		intent.putExtra("bizContextId", bizContextId);
		activity.startActivityForResult(intent, REQUESTCODE_STATISTICS);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only returns from the photo viewer (code 1111) are handled; the intent is kept even when
		// nothing changed, so the caller still receives it.
		if (Activity.RESULT_OK == resultCode && 1111 == requestCode) {
			refreshIntent = data;

			// Reloads the list only when the returned extras carry the changed-list key.
			if (data.getExtras().containsKey("bundlekey_photoextlist_changed")) {
				mStatisticPresenter.refreshInteractionPhotos();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// setResult has to come before super.onBackPressed finishes the activity, or the caller
		// would not get the result.
		setFinishResult();
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar up arrow goes through onBackPressed so it returns the same result as the
		// back key.
		if (android.R.id.home == item.getItemId()) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRefresh() {
		mStatisticPresenter.refreshInteractionPhotos();
	}

	/******************************** CloudalbumStatisticPresenter.View **********************************/
	@Override
	public void setPhotoExts(List<PhotoExt> exts) {
		mList.clear();
		mList.addAll(exts);
		// mList keeps its own copy, while the adapter receives the presenter's list itself.
		mAdapter.setPhotoExts(exts);
		// Hides the load-more footer once a page has arrived.
		loadMore(false);
	}

	@Override
	public void pending(int size) {}

	@Override
	public void cleanPending() {}

	@Override
	public void errorToast(String info) {
		ToastUtils.display(this, info);
	}

	@Override
	public void loading(boolean loading) {
		// Only turns the spinner off; the swipe gesture shows it by itself, so loading(true)
		// changes nothing here.
		if (!loading && mRefreshLayout.isRefreshing()) {
			mRefreshLayout.setRefreshing(loading);
		}
	}

	@Override
	public void loadMore(boolean loading) {
		mAdapter.changeLoadingState(loading);
	}

	@Override
	public void toast(int resId) {
	}

	/** 装备控件 */
	private void setupViews() {
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(true);
		mToolbar.setTitle(R.string.cloudalbum_statistic_title);
		setTitle(mToolbar.getTitle());
		mRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipeRefreshLayout);
		mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color14));
		mRefreshLayout.setOnRefreshListener(this);
		mRefreshLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));

		mRecyclerView = (RecyclerView) findViewById(R.id.rv_op_data);
		mLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLayoutManager);

		mAdapter = new StatisticsAdapter(this, mSectDatas);
		mAdapter.setAlbumOwner(getAlbumOwner());
		mAdapter.setOnOperatedViewClickListener(new StatisticsAdapter.OnOperatedViewClickListener() {
			@Override
			public void onClick(View v) {
				if (NetWorkUtils.isNetConnect(v.getContext())) {
					// A tap does nothing beyond analytics unless the view's tag holds a Photo and
					// an album owner is set.
					if (getAlbumOwner() != null && v.getTag(R.id.cloudalbum_view_tag_key_photo) instanceof Photo) {
						Photo photo = (Photo) v.getTag(R.id.cloudalbum_view_tag_key_photo);
						if (TextUtils.isEmpty(photo.getPhotoId()) || TextUtils.isEmpty(photo.getAlbumId())) {
							ToastUtils.display(v.getContext(), R.string.cloudalbum_photo_info_error);
						} else {
							// Request code 1111 must match the check in onActivityResult.
							CloudalbumScanPhotoActivity.launchForResult(CloudalbumStatisticsActivity.this,
									photo.getAlbumId(),
									photo.getPhotoId(),
									1111,
									mOwnerUri,
									mOwnerType,
									getPhotoTask(), mBizContextId);
						}
					}
				} else {
					ToastUtils.display(v.getContext(), R.string.cloudalbum_net_warn_no_network);
				}
				// Runs after both the online and the offline branch, so any tap counts as deep
				// access.
				analyzeDeepInvolved();
			}
		});
		mRecyclerView.setAdapter(mAdapter);

		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				int itemCount = mAdapter.getItemCount();
				// Pages when scrolling settles with the last item visible: with 21 items,
				// lastVisibleItemPosition 20 gives 20 + 1 == 21, so the footer is shown and the
				// presenter asked for more.
				if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPosition + 1) == itemCount) {
					loadMore(true);
					mStatisticPresenter.loadMoreInteractionPhotos();
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
				// RecyclerView also calls onScrolled with 0, 0 after layout changes, so only real
				// movement counts as deep access.
				if (dx != 0 || dy != 0) {
					analyzeDeepInvolved();
				}
			}
		});
	}

	private void setFinishResult() {
		// If no photo-view result was stored, no result is set and the caller sees the default.
		if (refreshIntent != null) {
			setResult(Activity.RESULT_OK, refreshIntent);
		}
	}

	private void analyzeDeepInvolved() {
		if (!mDeepInvolved) {
			AnalyticsEvent.onEvent(this, "cloudalbum_access_month_report", "相册月报 深度访问次数");
			mDeepInvolved = true;
		}
	}
}
