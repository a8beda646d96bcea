/*
 * Searches the cloud-disk entries either by typed keyword or by a chosen type range, and lists the
 * results in a paged RecyclerView where each entry can be opened, renamed, moved, deleted, shared
 * or forwarded. Search requests go to searchPresenter, which reports back through
 * setNetDiskDentries, showSearchResult and setEmptyState. Edits go to dentryPresenter, whose
 * callbacks update the adapter and set dataChanged, and that flag becomes the result code when the
 * screen closes. Transfer callbacks from Transmit feed transmitSubject, whose subscription rebinds
 * the visible rows. onCreate must create transmitSubject and the toolbar before initViews
 * registers the observer and posts to the toolbar.
 */
package com.nd.android.sdp.netdisk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.adapter.DentryAdapter;
import com.nd.android.sdp.netdisk.adapter.ItemViewFactory;
import com.nd.android.sdp.netdisk.core.presenter.DentryEditPresenter;
import com.nd.android.sdp.netdisk.core.presenter.DentryQueryPresenter;
import com.nd.android.sdp.netdisk.directory.presenter.DentryOperationPresenter;
import com.nd.android.sdp.netdisk.directory.presenter.FileSearchPresenterImpl;
import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.ITransmitObserver;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.impl.Transmit;
import com.nd.android.sdp.netdisk.ui.enunn.DentryKind;
import com.nd.android.sdp.netdisk.ui.utils.ClipboardUtil;
import com.nd.android.sdp.netdisk.ui.utils.ToastUtils;
import com.nd.android.sdp.netdisk.ui.view.RenameDialog;
import com.nd.android.sdp.netdisk.ui.widget.FileListDialog;
import com.nd.android.sdp.netdisk.ui.widget.LongClickMenuDialog;
import com.nd.android.sdp.netdisk.ui.widget.PendingDialog;
import com.nd.android.sdp.netdisk.ui.widget.ShareDialog;
import com.nd.android.sdp.netdisk.ui.widget.searchView.NetdiskSearchView;
import com.nd.android.sdp.netdisk.ui.widget.searchView.SearchMaskContent;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * 网盘搜索界面
 */
public class NetdiskSearchActivity extends CommonBaseCompatActivity
		implements ITransmitObserver, SwipeRefreshLayout.OnRefreshListener,
		DentryQueryPresenter.DentryQueryView, SearchMaskContent.OnSearchListener, DentryEditPresenter.DentryEditView,
		RenameDialog.CallBack {

	/**
	 * Kept so createShareLinkSuccess can dismiss the open share dialog and drop the reference
	 * afterwards.
	 */
	private ShareDialog shareDialog;
	/**
	 * Subscription to the buffered progress pipeline; onDestroy unsubscribes it.
	 */
	private Subscription transmitSubscription;
	private LinearLayoutManager layoutManager;
	/**
	 * Receives every progress event from onTransmitProgress; subscribeTransmitProgress batches
	 * these events and binds them to rows.
	 */
	private PublishSubject<TransmitDentry> transmitSubject;
	private RecyclerView recyclerView;
	private NetdiskSearchView searchView;
	private Toolbar toolbar;
	private SwipeRefreshLayout refreshLayout;
	private DentryAdapter adapter;
	private PendingDialog pendingDialog;
	/**
	 * getSearchType() of 0 means keyword search, and any other value is a type-range search; every
	 * search or paging call branches on this.
	 */
	private DentryQueryPresenter searchPresenter;
	//选择移动地址的时候传递进去
	private NetDiskDentry parentDentry;
	/**
	 * Read from the intent extra, default 1; the value 2 picks the restricted listeners and a
	 * different title in onSearch.
	 */
	private int sourceType;
	/**
	 * Panel of type choices that is shown while the query is empty; its selection arrives in
	 * onSearch.
	 */
	private SearchMaskContent searchMaskContent;
	//用于显示提示，如“没有结果”
	private TextView noResultText;
	/**
	 * Container for the "no result" message; hidden whenever a new search starts.
	 */
	private View emptyView;
	private DentryEditPresenter dentryPresenter;
	//文件发生过变动时，需将返回值通过resultCode返回
	private boolean dataChanged = false;

	/**
	 * Opens the screen for a result; the caller gets RESULT_OK only if an entry was deleted, moved
	 * or renamed here.
	 */
	public static void start(Activity context, int requestCode, int sourceType) {
		Intent intent = new Intent(context, NetdiskSearchActivity.class);
		intent.putExtra("SOURCE_TYPE", sourceType);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.netdisk_activity_file_search);

		// Must exist before initViews registers this activity as a transfer observer, because
		// onTransmitProgress pushes into it straight away.
		transmitSubject = PublishSubject.create();
		// Runs before initViews because a restored instance posts its query replay through the
		// toolbar field.
		initToolbar();
		initViews(savedInstanceState);
		initDataPipeline();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1003 is the directory picker started by selectMoveTarget; the last element of
		// the returned path is the chosen folder.
		if (requestCode == 1003 && resultCode == Activity.RESULT_OK
				&& data.getSerializableExtra("select_path") != null) {
			List<NetDiskDentry> selectedPath = (List<NetDiskDentry>) data
					.getSerializableExtra("select_path");
			if (null != selectedPath && !selectedPath.isEmpty()) {
				NetDiskDentry target = selectedPath.get(selectedPath.size() - 1);
				if (target != null) {
					// A move into the folder that already holds the entry is skipped. parentDentry
					// is the entry being moved, and it is set in selectMoveTarget or restored from
					// saved state.
					if (target.getId() != parentDentry.getParentId()) {
						dentryPresenter.move(parentDentry, target.getId());
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onTransmitProgress(int uploadId, TransmitDentry transmitDentry, long uploadedSize, long totalSize) {
		// Only queues the event; the pipeline in subscribeTransmitProgress collects queued events
		// into one-second batches before it touches any views.
		transmitSubject.onNext(transmitDentry);
	}

	@Override
	public void onTransmitCompleted(int uploadId, TransmitDentry transmitDentry, NetDiskDentry dirDentry) {
		// A finished transfer adds its directory entry only when both objects are present and the
		// transfer has a non-empty dentry id.
		if (transmitDentry != null && dirDentry != null
				&& !TextUtils.isEmpty(transmitDentry.getDentryId())) {
			adapter.addDentry(dirDentry);
		}
	}

	@Override
	public void onException(int uploadId, TransmitDentry transmitDentry, Throwable e) {

	}

	@Override
	public void onTransmitStateChange(int uploadId, TransmitDentry transmitDentry, int state, int oldState) {

		// State changes skip the buffer and rebind at once. findViewHolderForAdapterPosition
		// returns null for rows that are off screen, so only visible rows are refreshed.
		final int positionInAdapter = adapter.indexOfTransmit(transmitDentry);
		if (positionInAdapter > -1) {
			RecyclerView.ViewHolder target = recyclerView.findViewHolderForAdapterPosition(positionInAdapter);
			if (target != null) {
				((ItemViewFactory.DentryViewHolder) target).bindTransmit(transmitDentry);
			}
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh repeats the current search mode from offset 0.
		reloadSearch();
	}

	@Override
	public void error(Throwable throwable) {
		ToastUtils.toastException(getApplicationContext(), throwable);
	}

	@Override
	public void pending(int stringRes) {
		// Shows a pending dialog that replaces any dialog already open (see showPending).
		showPending(getString(stringRes));
	}

	@Override
	public void toast(String message) {
		NDToastManager.showToast(this, message, Toast.LENGTH_SHORT);
	}

	@Override
	public void toast(int stringRes) {
		toast(getString(stringRes));
	}

	@Override
	public void createShareLinkSuccess(String link) {
		// Copies the link to the clipboard before closing the share dialog and confirming with a
		// toast.
		ClipboardUtil.setText(this, link);
		if (shareDialog != null) {
			shareDialog.dismiss();
			shareDialog = null;
		}
		ToastUtils.displayIconToast(R.string.netdisk_copy_link_success,
				R.drawable.netdisk_toast_success);
	}

	@Override
	public void createShareLinkError() {
		ToastUtils.displayIconToast(R.string.netdisk_copy_link_error, R.drawable.netdisk_toast_alert);
	}

	@Override
	public void deleteNetDiskDentry(NetDiskDentry dentry) {
		// Marks the result as changed so the caller reloads when this screen closes.
		dataChanged = true;
		adapter.removeDentry(dentry);
	}

	@Override
	public void moveComplete(NetDiskDentry destDentry, long targetId) {
		dataChanged = true;
		// Sets the new parent id on the local object so the updated row reflects the move.
		destDentry.setParentId(targetId);
		adapter.updateDentry(destDentry);
	}

	@Override
	public void setNetDiskDentries(List<NetDiskDentry> dentries) {
		// On an empty or null result, the message names the keyword in keyword mode or the type
		// name in range mode, and the adapter is cleared before setDentries receives the empty
		// list.
		if (dentries == null || dentries.isEmpty()) {
			//搜索结果为空时，提醒
			emptyView.setVisibility(View.VISIBLE);
			if (searchPresenter.getSearchType() == 0) {
				noResultText.setText(String.format(getString(R.string.search_widget_no_result), searchView.getKeyWord()));
			} else {
				noResultText.setText(
						String.format(getString(R.string.search_widget_no_result), getTypeName(searchPresenter.getSearchType())));
			}
			if (adapter != null && adapter.getItemCount() > 0) {
				adapter.clearDentries();
			}
		} else {
			emptyView.setVisibility(View.GONE);
		}
		if (adapter != null) {
			adapter.setDentries(dentries);
		}
	}

	@Override
	public void setNewName(NetDiskDentry destDentry, String oldName, String newName) {
		// RenameDialog callback; the presenter performs the rename and answers through
		// updateNetDiskDentry.
		dentryPresenter.renameDentry(destDentry, oldName, newName);
	}

	@Override
	public void updateNetDiskDentry(NetDiskDentry dentry) {
		dataChanged = true;
		adapter.updateDentry(dentry);
	}

	@Override
	public void showSearchResult(List<NetDiskDentry> dentries) {
		if (adapter != null) {
			adapter.addDentries(dentries);
		}
	}

	@Override
	public void setEmptyState(boolean loading) {
		// The presenter's loading flag drives the swipe-refresh spinner.
		refreshLayout.setRefreshing(loading);
	}

	/**
	 * Shows the type-choice mask (true) or hides it (false).
	 */
	public void setEmptyVisible(boolean visible) {
		searchMaskContent.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@Override
	public void onBackPressed() {
		// Reports whether any edit happened before the default back handling finishes the
		// activity.
		setResult(dataChanged ? RESULT_OK : RESULT_CANCELED);
		super.onBackPressed();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keyword is replayed in initViews with submit set to true, so a recreated screen
		// reruns the search.
		outState.putString("keyword", searchView.getQuery().toString());
		if (parentDentry != null) {
			// Saved so that a picker result delivered after recreation still knows which entry to
			// move.
			outState.putParcelable("key_parent_id_for_move", parentDentry);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops transfer callbacks and pending progress batches from reaching views of a destroyed
		// activity.
		Transmit.getInstance().removeTransmitObserver(this);
		if (transmitSubscription != null) {
			transmitSubscription.unsubscribe();
		}
		if (searchPresenter != null) {
			searchPresenter.onDestroy();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void clearPending() {
		// Dismisses the pending dialog and nulls the field, so a second call does nothing.
		if (pendingDialog != null) {
			pendingDialog.dismiss();
			pendingDialog = null;
		}
	}

	/**
	 * Restarts the active search mode from offset 0 with the "no result" view hidden.
	 */
	public void reloadSearch() {
		if (searchPresenter != null) {
			emptyView.setVisibility(View.GONE);
			if (searchPresenter.getSearchType() == 0) {
				searchPresenter.searchDentries(searchView.getKeyWord(), 0);
			} else {
				searchPresenter.selectRange(searchPresenter.getSearchType(), 0);
			}
		}
	}

	/**
	 * 显示等待提示框
	 *
	 * @param message 提示文字
	 */
	public void showPending(String message) {
		// Closes any earlier dialog first so that only one pending dialog is ever shown.
		clearPending();
		pendingDialog = PendingDialog.newInstance(message);
		pendingDialog.show(getFragmentManager(), "pending_dialog_tag");
	}

	/**
	 * 设置仓库列表、工具栏
	 *
	 * @param savedInstanceState 历史数据
	 */
	private void initViews(Bundle savedInstanceState) {
		// Must be read before the presenter and adapter are built below, because both depend on
		// it.
		sourceType = getIntent().getIntExtra("SOURCE_TYPE", 1);

		searchView = (NetdiskSearchView) findViewById(R.id.search_view);
		if (savedInstanceState != null) {
			parentDentry = savedInstanceState.getParcelable("key_parent_id_for_move");
			final String keyword = savedInstanceState.getString("keyword");
			// Posted so the replay runs after the rest of initViews has created the adapter and
			// searchPresenter, which onQueryTextSubmit uses.
			toolbar.post(new Runnable() {
				@Override
				public void run() {
					searchView.setQuery(keyword, true);
				}
			});
		}
		// Returning false lets the touch continue to the edit text's own handling.
		searchView.getSearchEditText().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// A submit hides the mask and the empty view, clears the old rows and searches
				// from offset 0. Returning false leaves the SearchView default handling in place.
				setEmptyVisible(false);
				emptyView.setVisibility(View.GONE);
				adapter.clearDentries();
				searchPresenter.searchDentries(searchView.getKeyWord(), 0);
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Clearing the text brings the type mask back; typed text does not search until it
				// is submitted.
				if (TextUtils.isEmpty(newText)) {
					setEmptyVisible(true);
				}
				return false;
			}
		});
		searchView.getCloseButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first tap clears the text; a tap on an already empty field closes the screen
				// with the same result code as back.
				if (!TextUtils.isEmpty(searchView.getSearchEditText().getText().toString())) {
					searchView.getSearchEditText().setText("");
				} else {
					setResult(dataChanged ? RESULT_OK : RESULT_CANCELED);
					finish();
				}
			}
		});
		Resources resources = getResources();
		emptyView = findViewById(R.id.ll_search_empty);
		noResultText = (TextView) findViewById(R.id.tv_no_result);
		searchMaskContent = (SearchMaskContent) findViewById(R.id.search_mask_content);
		searchMaskContent.setOnSearchListener(this);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		// The layout manager is created once and shared with the scroll listener below.
		if (layoutManager == null) {
			layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		}
		recyclerView.setLayoutManager(layoutManager);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		refreshLayout.setColorSchemeColors(resources.getColor(R.color.color14));
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setProgressViewOffset(true, 0, resources.getDimensionPixelSize(R.dimen.netdisk_srlayout_offset));
		searchPresenter = new FileSearchPresenterImpl(this, sourceType);
		dentryPresenter = new DentryOperationPresenter(this, this);

		// The check stops the same activity from being registered as an observer twice.
		if (!Transmit.getInstance().isAddedObserver(this)) {
			Transmit.getInstance().addTransmitObserver(this);
		}
		// sourceType 2 uses the search and restricted listeners, which offer only delete; all
		// other types use the forward and folder listeners with the full menu.
		adapter = sourceType == 2 ? new DentryAdapter(this, new SearchItemListener(),
				new RestrictItemListener())
				: new DentryAdapter(this, new ForwardItemListener(), new FolderItemListener());
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Loads the next page when the last row is fully visible, using the current item
				// count as the offset. Example: 20 rows with the last visible index at 19 gives 19
				// >= 19, so the request uses offset 20.
				int totalItemCount = layoutManager.getItemCount();
				int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
				//滚动到底部时加载下一页
				if (recyclerView.getChildCount() > 0 && lastItemPosition >= (totalItemCount - 1)) {
					if (searchPresenter.getSearchType() == 0) {
						//普通搜索
						searchPresenter.searchDentries(searchView.getKeyWord(), adapter.getItemCount());
					} else {
						//选择范围搜索
						searchPresenter.selectRange(searchPresenter.getSearchType(), adapter.getItemCount());
					}
				}
			}
		});
	}

	/**
	 * 选择移动的目标目录
	 *
	 * @param holder 点击的holder
	 */
	private void selectMoveTarget(ItemViewFactory.DentryViewHolder holder) {
		// Stores the entry to be moved and seeds the picker path with a placeholder folder whose
		// id is that entry's current parent; the result comes back in onActivityResult with
		// request 1003.
		parentDentry = holder.getDentry();
		Stack<NetDiskDentry> selectedPath = new Stack<>();
		NetDiskDentry back = new NetDiskDentry();
		back.setIsDir(1);
		back.setId(parentDentry.getParentId());
		selectedPath.push(back);
		DirectoryListActivity.startSelectDir(this, 1003, selectedPath, parentDentry);
	}

	private void showLongClickMenu(LongClickMenuDialog.MenuMode mode, LongClickMenuDialog.MenuItemClick click, String title) {
		// Builds a new menu dialog on each long press; the title is the entry name.
		new LongClickMenuDialog(this, mode, click, title).show();
	}

	private void initDataPipeline() {
		// Called once from onCreate, after transmitSubject exists.
		subscribeTransmitProgress();
	}

	/**
	 * 确认是否删除
	 */
	private void confirmDelete(final NetDiskDentry dentry) {
		// The entry is deleted only from the positive button; the negative button just closes the
		// dialog.
		MaterialDialog dialog = new MaterialDialog.Builder(this)
				.content(getString(R.string.netdisk_delete_specific_dentry, dentry.getName()))
				.positiveText(R.string.netdisk_confirm)
				.negativeText(R.string.netdisk_cancel)
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onNegative(MaterialDialog dialog) {
						super.onNegative(dialog);
						dialog.dismiss();
					}

					@Override
					public void onPositive(MaterialDialog dialog) {
						super.onPositive(dialog);
						deleteDentry(dentry);
						dialog.dismiss();
					}
				})
				.build();
		dialog.show();
	}

	public void deleteDentry(NetDiskDentry destDentry) {
		// sourceType is passed on with the entry; success comes back through deleteNetDiskDentry.
		dentryPresenter.delete(destDentry, sourceType);
	}

	private ArrayList<String> getDentryNamesByType(DentryKind dentryKind) {
		// Collects the names of the loaded rows whose DentryKind matches. Only the pages loaded so
		// far are scanned, and the list is passed to RenameDialog.
		List<NetDiskDentry> dentryList = adapter.getDentries();
		ArrayList<String> nameList = new ArrayList<>();
		for (NetDiskDentry dentry : dentryList) {
			if (DentryKind.getByNetDiskDentry(dentry) == dentryKind) {
				nameList.add(dentry.getName());
			}
		}
		return nameList;
	}

	//使用dentry进行分享
	private void showShareDialog(NetDiskDentry dentry) {
		// The content view's height and its on-screen y position set the size and placement of the
		// share dialog.
		View parentView = findViewById(android.R.id.content);
		int[] location = new int[2];
		parentView.getLocationOnScreen(location);
		shareDialog = new ShareDialog(NetdiskSearchActivity.this, parentView.getHeight(), new ShareDialog.OnCopyLinkClick() {
			@Override
			public void onClick(int shareType, long expireTime) {
				// The entry id and the chosen expiry go to the presenter; the shareType argument
				// is not used here.
				dentryPresenter.updateCount(dentry.getId(), expireTime);
			}
		});
		shareDialog.show(recyclerView, location[1]);
	}

	private void subscribeTransmitProgress() {
		// Events are buffered for 1000 ms on an io thread and then flattened back to single
		// events. They move to the main thread for adapter and RecyclerView access, are paired
		// with their adapter position, and are dropped when not in the list (-1) or not on screen.
		// For example, 30 progress callbacks within one second reach the rows as one batch.
		transmitSubscription = transmitSubject.buffer(1000L, TimeUnit.MILLISECONDS, Schedulers.io())
				.flatMapIterable(new Func1<List<TransmitDentry>, Iterable<TransmitDentry>>() {
					@Override
					public Iterable<TransmitDentry> call(List<TransmitDentry> e) {
						return e;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.map(new Func1<TransmitDentry, Pair<Integer, TransmitDentry>>() {
					@Override
					public Pair<Integer, TransmitDentry> call(TransmitDentry sourceTransmitDentry) {
						final int positionInAdapter = adapter.indexOfTransmit(sourceTransmitDentry);
						Pair<Integer, TransmitDentry> transmitPositionPair = new Pair<>(positionInAdapter, sourceTransmitDentry);
						return transmitPositionPair;
					}
				})
				.filter(new Func1<Pair<Integer, TransmitDentry>, Boolean>() {
					@Override
					public Boolean call(Pair<Integer, TransmitDentry> transmitPositionPair) {
						return transmitPositionPair.first >= 0;
					}
				})
				.filter(new Func1<Pair<Integer, TransmitDentry>, Boolean>() {
					@Override
					public Boolean call(Pair<Integer, TransmitDentry> transmitPositionPair) {
						ItemViewFactory.DentryViewHolder holder = (ItemViewFactory.DentryViewHolder) recyclerView.findViewHolderForAdapterPosition(transmitPositionPair.first);
						// Checks the holder's dentry id against the transfer's id, so a holder
						// recycled for another row is not given someone else's progress.
						if (holder != null && holder.getDentry().getDentryId().equals(transmitPositionPair.second.getDentryId())) {
							return true;
						}
						return false;
					}
				})
				.map(new Func1<Pair<Integer, TransmitDentry>, Pair<ItemViewFactory.DentryViewHolder, TransmitDentry>>() {
					@Override
					public Pair<ItemViewFactory.DentryViewHolder, TransmitDentry> call(Pair<Integer, TransmitDentry> transFormedTransmitPositionPair) {
						// Looks up the holder again by the same position; the subscriber still
						// checks for null before binding.
						ItemViewFactory.DentryViewHolder holder = (ItemViewFactory.DentryViewHolder) recyclerView.findViewHolderForAdapterPosition(transFormedTransmitPositionPair.first);
						return new Pair<>(holder, transFormedTransmitPositionPair.second);
					}
				})
				.subscribeOn(Schedulers.io())
				.subscribe(new Action1<Pair<ItemViewFactory.DentryViewHolder, TransmitDentry>>() {
					@Override
					public void call(Pair<ItemViewFactory.DentryViewHolder, TransmitDentry> tFormedPair) {
						if (tFormedPair.first != null) {
							tFormedPair.first.bindTransmit(tFormedPair.second);
						}
					}
				});
	}

	private void initToolbar() {
		// Uses the toolbar as the action bar, with an up arrow and no default title;
		// onSupportNavigateUp sends the up action to onBackPressed.
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	/**
	 * 类型搜索
	 *
	 * @param searchType 类型
	 */
	@Override
	public void onSearch(int searchType) {
		// Shows the type name in the title, using the group-history wording when sourceType is 2,
		// and hides both the search field and the mask.
		String title = getString(R.string.netdisk_search_type_title);
		if (sourceType == 2) {
			title = getString(R.string.netdisk_group_his_file_search_type_title);
		}
		toolbar.setTitle(String.format(title, getTypeName(searchType)));
		setTitle(toolbar.getTitle());
		searchView.setVisibility(View.GONE);
		setEmptyVisible(false);
		// Coming from keyword mode clears the list and starts at 0. Otherwise the offset is the
		// number of attached child views, not the adapter's item count.
		if (searchPresenter.getSearchType() == 0) {
			adapter.clearDentries();
			searchPresenter.selectRange(searchType, 0);
		} else {
			searchPresenter.selectRange(searchType, recyclerView.getChildCount());
		}
	}

	private String getTypeName(int searchType) {
		// Maps the type codes 100 to 104 to display names; any other code, including keyword
		// mode's 0, gives an empty string.
		String typeName = "";
		switch (searchType) {
			case 100:
				typeName = getString(R.string.netdisk_type_file);
				break;
			case 103:
				typeName = getString(R.string.netdisk_type_image);
				break;
			case 102:
				typeName = getString(R.string.netdisk_type_video);
				break;
			case 101:
				typeName = getString(R.string.netdisk_type_voice);
				break;
			case 104:
				typeName = getString(R.string.netdisk_type_more);
				break;
			default:
				break;
		}
		return typeName;
	}

	// 带转发功能的列表
	private class ForwardItemListener implements ItemViewFactory.ItemClickListener {

		/**
		 * Listener for the ordinary list: a tap goes to setTaskProgress, and a long press opens
		 * the full menu, including forward.
		 */
		public ForwardItemListener() {
		}

		@Override
		public void onItemClick(View root, ItemViewFactory.DentryViewHolder holder) {
			dentryPresenter.setTaskProgress(holder, sourceType);
		}

		@Override
		public boolean onItemLongClick(View view, final ItemViewFactory.DentryViewHolder holder) {
			ImUtil.hasIMComponentAvailable();
			NetDiskDentry destDentry = holder.getDentry();
			showLongClickMenu(LongClickMenuDialog.MenuMode.FOLDER, new LongClickMenuDialog.MenuItemClick() {
				@Override
				public void rename() {
					// Passes false to RenameDialog, while FolderItemListener passes true for the
					// same action.
					RenameDialog.newInstance(destDentry, getDentryNamesByType(DentryKind.Directory), false).show(getFragmentManager(), "rename_dialog_tag");
				}

				@Override
				public void moveDentry() {
					selectMoveTarget(holder);
				}

				@Override
				public void delete() {
					confirmDelete(destDentry);
				}

				@Override
				public void download() {

				}

				@Override
				public void share() {
					showShareDialog(destDentry);
				}

				@Override
				public void forward(){
					// Forwarding goes through the presenter's shareDentry, with this activity as
					// the context.
					dentryPresenter.shareDentry(NetdiskSearchActivity.this, destDentry);
				}
			},destDentry.getName());
			return true;

		}
	}

	// 文件夹
	private class FolderItemListener implements ItemViewFactory.ItemClickListener {

		/**
		 * Listener for the folder rows: a tap opens the entry in FileListActivity, and a long
		 * press offers the same menu minus download and forward.
		 */
		@Override
		public void onItemClick(View root, ItemViewFactory.DentryViewHolder holder) {
			//显示仓库内文件列表
			FileListActivity.start(NetdiskSearchActivity.this, holder.getDentry());
		}

		@Override
		public boolean onItemLongClick(final View view, final ItemViewFactory.DentryViewHolder holder) {
			final NetDiskDentry dentry = holder.getDentry();
			showLongClickMenu(LongClickMenuDialog.MenuMode.FOLDER, new LongClickMenuDialog.MenuItemClick() {
				@Override
				public void rename() {
					RenameDialog.newInstance(dentry, getDentryNamesByType(DentryKind.Directory), true).show(getFragmentManager(), "rename_dialog_tag");
				}

				@Override
				public void moveDentry() {
					selectMoveTarget(holder);
				}

				@Override
				public void delete() {
					confirmDelete(dentry);
				}

				@Override
				public void download() {

				}

				@Override
				public void share() {
					showShareDialog(dentry);
				}

				@Override
				public void forward(){

				}
			},dentry.getName());
			return true;


		}
	}

	// 搜索内文件
	private class SearchItemListener implements ItemViewFactory.ItemClickListener {

		/**
		 * Used when sourceType is 2: a tap goes to setTaskProgress, and a long press offers only
		 * delete.
		 */
		@Override
		public void onItemClick(View root, ItemViewFactory.DentryViewHolder holder) {
			dentryPresenter.setTaskProgress(holder, sourceType);
		}

		@Override
		public boolean onItemLongClick(View view, final ItemViewFactory.DentryViewHolder holder) {
			// The only menu option is the delete string id, and it still passes through
			// confirmDelete.
			new FileListDialog(NetdiskSearchActivity.this, new int[]{R.string.netdisk_menu_delete}, holder.getDentry().getName(), new FileListDialog.ClickCallback() {
				@Override
				public void onClick(int itemId) {
					if (itemId == R.string.netdisk_menu_delete) {
						confirmDelete(holder.getDentry());
					}
				}
			}).show();
			return true;
		}
	}

	// 受限列表
	private class RestrictItemListener implements ItemViewFactory.ItemClickListener {
		/**
		 * Partner of SearchItemListener when sourceType is 2: a tap opens the entry in
		 * RestrictFileListActivity.
		 */
		@Override
		public void onItemClick(View root, ItemViewFactory.DentryViewHolder holder) {
			RestrictFileListActivity.start(NetdiskSearchActivity.this, holder.getDentry());
		}

		@Override
		public boolean onItemLongClick(View view, final ItemViewFactory.DentryViewHolder holder) {
			// Offers only delete, confirmed through the same dialog as every other delete.
			new FileListDialog(NetdiskSearchActivity.this, new int[]{R.string.netdisk_menu_delete}, holder.getDentry().getName(), new FileListDialog.ClickCallback() {
				@Override
				public void onClick(int itemId) {
					if (itemId == R.string.netdisk_menu_delete) {
						confirmDelete(holder.getDentry());
					}
				}
			}).show();
			return true;
		}
	}

}
