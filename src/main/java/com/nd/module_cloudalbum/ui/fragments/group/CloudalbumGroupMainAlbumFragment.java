/*
 * Shows the cloud albums of a group or user in a two-column grid with swipe-to-refresh, and
 * handles creating, renaming and deleting albums through dialogs. initData builds the adapter over
 * mAlbumList and a list presenter, and the presenter answers through the View callbacks
 * (setAlbumList, addAlbum, updateAlbum, setDeleteAlbum, error tips). Those callbacks change
 * mAlbumList in place and then notify the adapter. The adapter's long-click position is shared
 * state: it marks the album showing its rename/delete controls and also the cell lit by the
 * first-run guide, and most flows put it back to -1. Tapping an album opens the photo list for a
 * result, and onActivityResult patches or removes the matching entry or reloads the whole list.
 */
package com.nd.module_cloudalbum.ui.fragments.group;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.commons.bus.EventBus;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.censor.SensitiveHelper;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.group.GroupPermissionCache;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPhotoListActivity;
import com.nd.module_cloudalbum.ui.adapter.group.GroupAlbumDisplayAdapter;
import com.nd.module_cloudalbum.ui.fragments.abs.CloudalbumAbsFragment;
import com.nd.module_cloudalbum.ui.presenter.CloudalbumListPresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseAction;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.impl.CloudalbumListPresenterImpl;
import com.nd.module_cloudalbum.ui.util.AccessibilityUtils;
import com.nd.module_cloudalbum.ui.util.AddAlbumDialogClickListener;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.DialogFactory;
import com.nd.module_cloudalbum.ui.util.DimenUtils;
import com.nd.module_cloudalbum.ui.util.NetWorkUtils;
import com.nd.module_cloudalbum.ui.util.SharedPreferenceUtil;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.ui.widget.GridSpacingItemDecoration;
import com.nd.module_cloudalbum.ui.widget.HighLight.HighLight;
import com.nd.module_cloudalbum.ui.widget.VolumeProgressBar;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides being the presenter's view, it serves as the BaseAction that supplies a Context and
 * starts activities for results on the presenter's behalf.
 */
public class CloudalbumGroupMainAlbumFragment extends CloudalbumAbsFragment implements View.OnClickListener,
		CloudalbumListPresenter.View, SwipeRefreshLayout.OnRefreshListener, BaseAction {

    /**
     * Values compared with Album.getCategory(). Only normal albums can be long-clicked for
     * edit/delete. Default albums are counted to find where a new album goes. Portrait albums may
     * open with a different request code.
     */
    public static final int IS_NORMAL_ALBUM = 0;
	public static final int IS_DEFAULT_ALBUM = 1;
	public static final int IS_SPECIAL_ALBUM = 2;
	public static final int IS_PORTRAIT_ALBUM = 3;

	private RecyclerView mRecyclerView;

	private SwipeRefreshLayout mSwipeLayout;

	private GroupAlbumDisplayAdapter mAlbumDisplayAdapter;

	private CloudalbumListPresenter mListPresenter;

	private View mContainer;
	
	/**
	 * Handed to the adapter at construction and only changed in place (clear, addAll, add, remove,
	 * set), never replaced.
	 */
	private final List<Album> mAlbumList = new ArrayList<>();

	private GridSpacingItemDecoration mGridSpacingItemCollection;

	private final int PER_PAGE_COUNT = 8;

	private VolumeProgressBar mVolumeProgress;
	
	private NDStandardDialog mDialogAddAlbum, mDialogEditAlbum;

	private TextView tvAddDialogErrorTips, tvEditDialogErrorTips, tvTitleDialog;

	private HighLight mHighLightDefaultAlbum, mHighLightNormalAlbum;

	private List<Album> mPortfoliosList;

	/**
	 * Row index chosen for deletion, kept until the presenter confirms through setDeleteAlbum; -1
	 * means none pending.
	 */
	private int tempLongClickPosition = -1;

	/**
	 * Adapter index of the first normal album cell while the guide is shown: 1, or 2 when a header
	 * view takes index 0.
	 */
	private int tempNormalAlbumListFirstPosition = -1;

	private final boolean isFistGetData = true;

	/**
	 * The context id travels in the fragment arguments under the key "bizContextId", so it
	 * survives fragment re-creation.
	 */
	public static CloudalbumGroupMainAlbumFragment newInstance(String bizContextId) {
		Bundle args = new Bundle();
		args.putString("bizContextId", bizContextId);

		CloudalbumGroupMainAlbumFragment fragment = new CloudalbumGroupMainAlbumFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.cloudalbum_fragment_main, container, false);

		// initView must run first because initData uses mRecyclerView and mSwipeLayout.
		initView(v);
		initData();

		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// A guide that was created is marked as seen when the fragment goes away, so it is not
		// shown again even if it was never dismissed.
		if (mHighLightDefaultAlbum != null) {
			saveDefaultAlbumGuideInfo(false);
		}
		if (mHighLightNormalAlbum != null) {
			saveNormalAlbumGuideInfo(false);
		}
		if (mListPresenter != null) {
			mListPresenter.onDestroy();
		}
	}

    private final int DEFAULT_ALBUM_COUNT = 1;

    // 是否显示默认相册引导
	public boolean isShowDefaultAlbumGuide() {
		// Defaults to true, so the guide stays due until a false flag is saved under "guide_info".
		return SharedPreferenceUtil.getBooleanPreference(getActivity(), "guide_info",
				"is_show_defaultalbum_guide", true);
	}

    // 是否显示普通相册引导
	public boolean isShowNormalAlbumGuide() {
		return SharedPreferenceUtil.getBooleanPreference(getActivity(), "guide_info",
				"is_show_normalalbum_guide", true);
	}

	public void saveDefaultAlbumGuideInfo(boolean flag) {
		SharedPreferenceUtil.saveBooleanPreference(getActivity(), "guide_info",
				"is_show_defaultalbum_guide", flag);
	}

	public void saveNormalAlbumGuideInfo(boolean flag) {
		SharedPreferenceUtil.saveBooleanPreference(getActivity(), "guide_info",
				"is_show_normalalbum_guide", flag);
	}

	public void savePortraitAlbumId(String id) {
		SharedPreferenceUtil.saveStringPreference(getActivity(), "guide_info",
				"get_portrait_album_id_guide", id);
	}

	// 是否有普通相册
	public boolean hasNormalAlbum() {
		// Null entries are skipped; an empty list has no normal album.
		if (mAlbumList.isEmpty()) {
			return false;
		}

		for (Album album : mAlbumList) {
			if (album != null && album.getCategory() == IS_NORMAL_ALBUM) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts the default-category albums anywhere in the list; addAlbum uses the count as the
	 * insert index. Example: [default, normal, normal] gives 1, so a new album lands at index 1,
	 * right after the default one; with no default albums it is 0.
	 */
	public int getNormalAlbumListFirstPosition() {
		if (mAlbumList.isEmpty()) {
			return 0;
		}

		int count = 0;
		for (Album album : mAlbumList) {
			if (album != null && album.getCategory() == IS_DEFAULT_ALBUM) {
				count++;
			}
		}

		return count;
	}
    
	private void initData() {
		// Two columns per row; spacing comes from the decoration added next.
		mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        /*add item spacing*/
		mGridSpacingItemCollection = new GridSpacingItemDecoration(getActivity(), false);
		mRecyclerView.addItemDecoration(mGridSpacingItemCollection);

		mPortfoliosList = new ArrayList<>();

		mAlbumDisplayAdapter = new GroupAlbumDisplayAdapter(getActivity(), mAlbumList);
        // The footer cell that adds an album is shown only with GRP_ALBUM_CREATE; setAlbumList
        // checks this again on each load.
        mAlbumDisplayAdapter.setIsShowFooterView(this.hasPermission("GRP_ALBUM_CREATE"));
		mRecyclerView.setAdapter(mAlbumDisplayAdapter);

		// The presenter must exist before refreshData, which does nothing while it is null. The
		// spinner turned on here is turned off by cleanPending or by the guide.
		mListPresenter = new CloudalbumListPresenterImpl(this, mBizContextId);
		mSwipeLayout.setRefreshing(true);
		refreshData(mForceRequestWhenInit);

		mAlbumDisplayAdapter.setLongClickable(true);
		mAlbumDisplayAdapter.setOnItemClickLitener(new GroupAlbumDisplayAdapter.OnItemClickLitener() {

			@Override
			public void onItemClick(View view, int position) {
                //去掉 recycler 内的高亮
				int tempLongClickPosition = mAlbumDisplayAdapter.getLongClickPosition();
				notifyLongClickItem();

                // 指引不处理
				if ((tempLongClickPosition == position) || (position < 0) || (position >= mAlbumList.size())
						|| (mAlbumList.get(position) == null)) {
					return;
				}
				
				Album album = mAlbumList.get(position);
                // When the owner URI is the current user, the owner type sent is "OWNER_TYPE_USER"
                // and portrait albums use request code 16385. Every other case uses 257, and
                // onActivityResult handles each code separately.
                boolean isCurrentUser = ImUtil.isCurrentUser(mOwnerUri);
                if (album.getCategory() == IS_PORTRAIT_ALBUM) {
                    CloudalbumPhotoListActivity.launchForResult(CloudalbumGroupMainAlbumFragment.this, album, position,
                            isCurrentUser ? 16385 : 257,
                            mOwnerUri,
                            isCurrentUser ?
                                    "OWNER_TYPE_USER" :
                                    mOwnerType,
                            getPhotoTask(),
                            mBizContextId,
                            mGroupId);
                } else {
                    CloudalbumPhotoListActivity.launchForResult(CloudalbumGroupMainAlbumFragment.this,
                            album,
                            position,
                            257,
                            mOwnerUri,
                            isCurrentUser ?
                                    "OWNER_TYPE_USER" :
                                    mOwnerType,
                            getPhotoTask(),
                            mBizContextId,
                            mGroupId);
                }
			}

			@Override
			public void onItemLongClick(View view, int position) {

				//无创建权限长按无反应
				if(!CloudalbumGroupMainAlbumFragment.this.hasPermission("GRP_ALBUM_CREATE")) {
					return;
				}

				if (mAlbumList.get(position).getCategory() == IS_NORMAL_ALBUM) {
					mAlbumDisplayAdapter.setLongClickPosition(position);
					mAlbumDisplayAdapter.notifyDataSetChanged();
				}
			}
		});

		// The adapter's delete, rename and footer callbacks are forwarded to the handlers below.
		mAlbumDisplayAdapter.setOnItemDeleteLitener((view, position) -> onItemDeleteRequested(view, position));

		mAlbumDisplayAdapter.setmOnItemRenameLitener((view, position) -> onItemRenameRequested(view, position));

		mAlbumDisplayAdapter.setOnFooterViewClickInterface(() -> onAddAlbumFooterClick());
	}

	private void onAddAlbumFooterClick() {
		notifyLongClickItem();
		showAddAlbumDialog();
	}

	private void onItemDeleteRequested(View view, int position) {
		// Remembered so setDeleteAlbum can drop this row once the server confirms; the dialog
		// itself only sends the album id.
		tempLongClickPosition = position;
		Album album = mAlbumList.get(tempLongClickPosition);
		showDeleteAlbumDialog(album);
	}

	private void onItemRenameRequested(View view, int position) {
		Album album = mAlbumList.get(position);
		showEditAlbumDialog(album);
	}

	private void initView(View v) {
		mRecyclerView = v.findViewById(R.id.recyclerview_albums);

		mSwipeLayout = v.findViewById(R.id.swipe_container);
		// The offset set here is zeroed while the guide shows and put back afterwards.
		mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.color14));
		mSwipeLayout.setOnRefreshListener(this);
		mSwipeLayout.setProgressViewOffset(true, 0,
				getResources().getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));
		mContainer = v.findViewById(R.id.id_container);
	}

    @Override
    public void onRefresh() {
        // A forced request is asked for only when the network is connected. Any edit marker is
        // cleared because the rows may change.
        refreshData(NetWorkUtils.isNetConnect(getContext()));

        if (mAlbumDisplayAdapter != null) {
            mAlbumDisplayAdapter.setLongClickPosition(-1);
            mAlbumDisplayAdapter.notifyDataSetChanged();
        }
    }

	@Override
	public void onClick(View view) {

	}

	private void showEditAlbumDialog(Album album) {
        // Prefilled with the current title. The entered text goes to presenter.editAlbum, and the
        // dialog's error TextView is kept so setEditAlbumErrTip can show server errors inside the
        // open dialog. updateAlbum closes it on success.
        mDialogEditAlbum =
                DialogFactory.createAddAlbumDialog(getActivity(),
                        getString(R.string.cloudalubm_rename),
                        album.getTitle(),
                        new AddAlbumDialogClickListener() {

                            @Override
                            public void contentCallback(String content) {
                                mListPresenter.editAlbum(album, content, null);
                            }

                            @Override
                            public void errorTextViewCallback(TextView tv) {
                                tvEditDialogErrorTips = tv;
                            }
                        });

        if (mDialogEditAlbum != null) {
            // However the dialog closes, the long-click marker is cleared.
            mDialogEditAlbum.setOnDismissListener(new DismissResetListener());
        }
	}

	public void showAddAlbumDialog() {
        // Starts empty, and addAlbum closes it on success. No dismiss listener is set because the
        // footer click has already cleared the marker.
        mDialogAddAlbum =
                DialogFactory.createAddAlbumDialog(getActivity(),
                        getString(R.string.cloudalbum_create_album),
                        "",
                        new AddAlbumDialogClickListener() {

                            @Override
                            public void contentCallback(String content) {
                                mListPresenter.addAlbum(content);
                            }

                            @Override
                            public void errorTextViewCallback(TextView tv) {
                                tvAddDialogErrorTips = tv;
                            }
                        });

	}

	private void showDeleteAlbumDialog(final Album album) {
		// Confirm asks the presenter to delete by album id; the row leaves the list only later, in
		// setDeleteAlbum. Either button ends in DismissResetListener clearing the marker.
		final NDStandardDialogBuilder builder = new NDStandardDialogBuilder(getActivity());

		builder.content(String.format(getString(R.string.cloudalbum_sure_to_delete_album),
				CommonUtils.valueOf(album.getTitle())))
				.addButton(new NDDialogButtonConfig(getString(R.string.imcommon_confirm)) {

					@Override
					public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
						mListPresenter.deleteAlbum(album.getAlbumId());
						dialog.dismiss();
					}
				}).addButton(new NDDialogButtonConfig(getString(android.R.string.cancel)) {

					@Override
					public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
						dialog.dismiss();
					}
				}).show().setOnDismissListener(new DismissResetListener());
	}

	/**
	 * Clears the long-click marker whenever a rename or delete dialog closes.
	 */
	class DismissResetListener implements DialogInterface.OnDismissListener {

		@Override
		public void onDismiss(DialogInterface arg0) {
			notifyLongClickItem();
		}

	}

	private void swipeLayoutStopRefresh() {
		// Only turns the spinner off if it is running.
		if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
			mSwipeLayout.setRefreshing(false);
		}
	}

	@Override
	public void setAlbumList(List<Album> mPortfoliosList) {
        // Evaluated before the early return so the footer is right even for an empty list.
        mAlbumDisplayAdapter.setIsShowFooterView(this.hasPermission("GRP_ALBUM_CREATE"));

		mAlbumList.clear();

		// A null or empty result leaves an empty grid and skips the guide.
		if (mPortfoliosList == null || mPortfoliosList.isEmpty()) {
			mAlbumDisplayAdapter.notifyDataSetChanged();
			return;
		}

		mAlbumList.addAll(mPortfoliosList);
		mAlbumDisplayAdapter.notifyDataSetChanged();

		// The guide is considered only while its flag is still true, and only for group albums or
		// the current user's own albums.
		if (!isShowDefaultAlbumGuide()) {
			return;
		}
		if ("OWNER_TYPE_GROUP".equals(mOwnerType) || ImUtil.isCurrentUser(mOwnerUri)) {
            showDefaultAlbumGuide();
		}
	}

	@Override
	public void errorToast(String message) {
		ToastUtils.display(getActivity(), message);
		// After any presenter error the edit marker is hidden, so the grid returns to its plain
		// state.
		notifyLongClickItem();
	}

	@Override
	public void sensitiveErrorCallback(Throwable error) {
		SensitiveHelper.handleServerSensitive(getActivity(), error);
	}

	/**
	 * Does nothing when the marker is -1 or outside the list, which avoids a needless full redraw.
	 */
	private void notifyLongClickItem() {
		int tempLongClickPosition = mAlbumDisplayAdapter.getLongClickPosition();
		if (tempLongClickPosition < 0 || tempLongClickPosition >= mAlbumList.size()) {
			return;
		}
		mAlbumDisplayAdapter.setLongClickPosition(-1);
		mAlbumDisplayAdapter.notifyDataSetChanged();
	}

	/**
	 * Does nothing until initData has created the presenter.
	 */
	public void refreshData(boolean isForceRefresh) {
		if (mListPresenter != null) {
			mListPresenter.getCloudalbumList(isForceRefresh);
		}
	}

    /**
     * Same result handling as request 257 in onActivityResult. A forced refresh reloads
     * everything, a null album means the album at albumPosition is gone, and otherwise its title
     * is updated and its cover is replaced only when the new image has a non-empty src.
     */
    public void refreshData(boolean isForceRefresh, Album album, int albumPosition) {
        if (isForceRefresh) {
            onRefresh();
        } else {
            if (album == null) {
                if ((albumPosition < 0) || (albumPosition >= mAlbumList.size())) {
                    return;
                }
                mAlbumList.remove(albumPosition);
                mAlbumDisplayAdapter.notifyDataSetChanged();
            } else {
                if ((albumPosition < 0) || (albumPosition >= mAlbumList.size())) {
                    return;
                }
                mAlbumList.get(albumPosition).setTitle(CommonUtils.valueOf(album.getTitle()));
                if (album.getImage() != null && !TextUtils.isEmpty(album.getImage().getSrc())) {
                    mAlbumList.get(albumPosition).setImage(album.getImage());
                }
                // A header view takes adapter index 0, so list index 2 becomes
                // notifyItemChanged(3).
                if (mAlbumDisplayAdapter.hasHeadView()) {
                    mAlbumDisplayAdapter.notifyItemChanged(albumPosition + 1);
                } else {
                    mAlbumDisplayAdapter.notifyItemChanged(albumPosition);
                }
            }
        }
    }

	/**
	 * Public way for the host to hide edit controls; it only redraws when a marker is set.
	 */
	public void resetLongClickPosition() {
		if ((mAlbumDisplayAdapter != null) && (mAlbumDisplayAdapter.getLongClickPosition() != -1)) {
			mAlbumDisplayAdapter.setLongClickPosition(-1);
			mAlbumDisplayAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void addAlbum(Album album) {
		if (mDialogAddAlbum != null && mDialogAddAlbum.isShowing()) {
			mDialogAddAlbum.dismiss();
		}

        // New albums go right after the default albums.
        int position = getNormalAlbumListFirstPosition();

		if (isShowNormalAlbumGuide() && ImUtil.isCurrentUser(mOwnerUri)) {
            mAlbumList.add(position, album);
			// Setting the adapter again forces a fresh bind and layout, which the guide's
			// global-layout listener then waits for.
			mRecyclerView.setAdapter(mAlbumDisplayAdapter);

			// 先刷新后显示引导
			mAlbumDisplayAdapter.notifyDataSetChanged();
			showNormalAlbumGuide();
		} else {
            mAlbumList.add(position, album);
			mAlbumDisplayAdapter.notifyDataSetChanged();
		}

	}

    private void showDefaultAlbumGuide() {
        // Despite its name, this shows only the normal-album guide, and only when at least one
        // normal album exists.
        if (!hasNormalAlbum()) {
            return;
        }

		if (isShowNormalAlbumGuide()
				&& ("OWNER_TYPE_GROUP".equals(mOwnerType) || ImUtil.isCurrentUser(mOwnerUri))) {
			showNormalAlbumGuide();
		}

        return;
    }

    // 显示普通相册引导
	private void showNormalAlbumGuide() {
		// The guide needs at least two items, since it highlights index 1.
		swipeLayoutStopRefresh();
		if (mAlbumDisplayAdapter == null || mAlbumDisplayAdapter.getData() == null
				|| mAlbumDisplayAdapter.getData().size() <= 1) {
			return;
		}

		if (mSwipeLayout != null) {
			// The pull-to-refresh indicator offset is set to zero while the overlay is built and
			// restored in the layout listener.
			mSwipeLayout.setProgressViewOffset(true, 0, 0);
		}
		
		tempNormalAlbumListFirstPosition = 1;

		if (mAlbumDisplayAdapter.getHeaderView() != null) {
			tempNormalAlbumListFirstPosition = 2;
		}
		// List index 1 gets the marker so the lit cell shows its edit controls. The redraw targets
		// adapter position 1, or 2 with a header.
		mAlbumDisplayAdapter.setLongClickPosition(1);
		mAlbumDisplayAdapter.notifyItemChanged(tempNormalAlbumListFirstPosition);

		// Waits for the next layout pass so that the cells exist, then takes the visible child at
		// that index as the guide target. The listener removes itself at the end so it runs only
		// once.
		mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				View mGuideContent = null;

				int normalAlbumListFirstPosition = 1;

				if (mAlbumDisplayAdapter.getHeaderView() != null) {
					normalAlbumListFirstPosition = 2;
				}

				if (normalAlbumListFirstPosition < mRecyclerView.getChildCount()) {
					mGuideContent = mRecyclerView.getLayoutManager().getChildAt(normalAlbumListFirstPosition);
				}

				if (mGuideContent != null) {
					if (getActivity() == null)
						return;

					// Two overlays are stacked on the same cell: the guide layout and a tip.
					// Dismissing the tip ends the whole guide.
					mHighLightNormalAlbum = new HighLight(getActivity());
					mHighLightNormalAlbum.addHighLight(mGuideContent, R.layout.cloudalbum_layout_guide_normal_album,
							(targetX, targetY, targetRect,
									marginInfo) -> layoutNormalGuide(targetX, targetY, targetRect, marginInfo),
							null);

					mHighLightNormalAlbum.addHighLight(mGuideContent, R.layout.cloudalbum_layout_guide_tips,
							(targetX, targetY, targetRect,
									marginInfo) -> layoutGuideTips(targetX, targetY, targetRect, marginInfo),

							() -> onNormalGuideTipDismissed());
					// show() is only called while the fragment is attached to its activity.
					if (isAdded()) {
						mHighLightNormalAlbum.show();
					}
				}
				// getResources() needs an attached fragment, so a detached one falls back to a
				// plain 60 px offset.
				if (isAdded()) {
					mSwipeLayout.setProgressViewOffset(true, 0,
							getResources().getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));
				} else {
					mSwipeLayout.setProgressViewOffset(true, 0, 60);
				}

				mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}

			private void layoutGuideTips(float targetX, float targetY, RectF targetRect, HighLight.MarginInfo marginInfo) {
				// Fixed margins: the tip sits 2 units above the target with no side offset.
				marginInfo.rightMargin = 0;
				marginInfo.bottomMargin = 2;
				marginInfo.leftMargin = 0;
			}

			private void layoutNormalGuide(float targetX, float targetY, RectF targetRect, HighLight.MarginInfo marginInfo) {
				// Places the guide 90 dp above the target. Example: density 2 gives h = 180 px,
				// and targetY 600 gives bottomMargin 420.
				int h = DimenUtils.dip2px(getActivity(), 90);
				marginInfo.rightMargin = 0;
				marginInfo.bottomMargin = (float) (targetY - (double) h);
			}

			private void onNormalGuideTipDismissed() {
				// Saves the flag so the guide never returns, removes the overlay and clears the
				// marker it set on index 1.
				saveNormalAlbumGuideInfo(false);
				mHighLightNormalAlbum.remove();
				mAlbumDisplayAdapter.setLongClickPosition(-1);
				mAlbumDisplayAdapter.notifyDataSetChanged();
			}
		});
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 257) {
            if (data == null) {
                return;
            }
            Album album = data.getParcelableExtra("album");
            int albumPosition = data.getIntExtra("album_position", -1);
            // The "refreshAlbumList" flag wins over any album or position also returned.
            if (data.getBooleanExtra("refreshAlbumList", false)) {
                onRefresh();
                return;
            }
            // No album returned means the album at that position is gone; an out-of-range position
            // is ignored.
            if (album == null) {
                if ((albumPosition < 0)
                        || (mAlbumList == null)
                        || (albumPosition >= mAlbumList.size())) {
                    return;
                }
                mAlbumList.remove(albumPosition);
                mAlbumDisplayAdapter.notifyDataSetChanged();
            } else {
                if ((albumPosition < 0)
                        || (mAlbumList == null)
                        || (albumPosition >= mAlbumList.size())) {
                    return;
                }
                mAlbumList.get(albumPosition).setTitle(CommonUtils.valueOf(album.getTitle()));
                if (album.getImage() != null && !TextUtils.isEmpty(album.getImage().getSrc())) {
                    mAlbumList.get(albumPosition).setImage(album.getImage());
                }
                // A header view shifts adapter positions by one.
                if (mAlbumDisplayAdapter.hasHeadView()) {
                    mAlbumDisplayAdapter.notifyItemChanged(albumPosition + 1);
                } else {
                    mAlbumDisplayAdapter.notifyItemChanged(albumPosition);
                }
            }
        } else if (requestCode == 16385) {
            // For 16385 only the refresh flag is honoured.
            if (data != null && data.getBooleanExtra("refreshAlbumList", false)) {
                onRefresh();
            }
        }
	}

	@Override
	public void updateAlbum(Album album) {
		// Replaces the first entry with the same album id, then clears the marker. The rename
		// dialog is closed even when album is null or the list is empty.
		if (album != null && !mAlbumList.isEmpty()) {

			int count = mAlbumList.size();
			for (int i = 0; i < count; ++i) {
				if (album.getAlbumId().equals(mAlbumList.get(i).getAlbumId())) {
					mAlbumList.set(i, album);
					break;
				}
			}
			mAlbumDisplayAdapter.setLongClickPosition(-1);
			mAlbumDisplayAdapter.notifyDataSetChanged();
		}

		if (mDialogEditAlbum != null && mDialogEditAlbum.isShowing()) {
		    mDialogEditAlbum.dismiss();
		}
	}

	@Override
	public void pending() {

	}

	@Override
	public void cleanPending() {
		// Ends the loading spinner once the presenter has finished.
		mSwipeLayout.setRefreshing(false);
	}

	@Override
	public void loading(boolean isPullToLoad) {

	}

	@Override
	public boolean isActivityAlive() {
		Activity activity = getActivity();

		if (null == activity) {
			return false;
		}

		Boolean bResult;

		// Activity.isDestroyed exists only from API 17, so older devices check only isFinishing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			bResult = !activity.isDestroyed() && !activity.isFinishing();
		} else {
			bResult = !activity.isFinishing();
		}
		return bResult;
	}

	public ArrayList<Album> getAlbumList() {
		// Returns the live backing list, not a copy; the cast holds because the field is created
		// as an ArrayList.
		return (ArrayList<Album>) mAlbumList;
	}

	public boolean isLongClickPoitionEnable() {
        // True while any cell shows the long-click marker, from a long click or from the guide.
        return (mAlbumDisplayAdapter != null && mAlbumDisplayAdapter.getLongClickPosition() != -1);
    }

	@Override
	public void setDeleteAlbum() {
		// Removes the row chosen in onItemDeleteRequested if it is still in range, then clears it,
		// and after the redraw posts "action_refresh_class_time_line" on the event bus.
		if (tempLongClickPosition >= 0 && tempLongClickPosition < mAlbumList.size()) {
			mAlbumList.remove(tempLongClickPosition);
		}
		tempLongClickPosition = -1;

		if (mAlbumDisplayAdapter != null) {
			mAlbumDisplayAdapter.notifyDataSetChanged();
		}
		EventBus.postEvent("action_refresh_class_time_line");
	}

	@Override
	public Context getContextAction() {
		return getContext();
	}

	@Override
	public void startActivityForResultAction(Intent intent, int requestCode, Bundle options) {
		// Lets the presenter start activities so results come back to this fragment's
		// onActivityResult.
		startActivityForResult(intent, requestCode, options);
	}

	@Override
	public void toast(int resId) {
		ToastUtils.display(getActivity(), getString(resId));
	}

    @Override
    public void setAddAlbumErrTip(String errTip) {
        // Does nothing until the add dialog has handed over its error view.
        if (tvAddDialogErrorTips != null) {
            tvAddDialogErrorTips.setVisibility(View.VISIBLE);
            tvAddDialogErrorTips.setText(errTip);
        }
	}

    @Override
    public void setEditAlbumErrTip(String errTip) {
        if (tvEditDialogErrorTips != null) {
            tvEditDialogErrorTips.setVisibility(View.VISIBLE);
            tvEditDialogErrorTips.setText(errTip);
            // The error is also announced for accessibility with no delay.
            AccessibilityUtils.announceForAccessibility(tvEditDialogErrorTips,
                    tvEditDialogErrorTips.getText().toString(), 0L);
        }
            
	}

    public boolean hasPermission(String permissionId) {
        // Only group-owned albums are checked, against the cached permissions for the owner URI
        // and the current user id; any other owner type is granted.
        if (mOwnerType.equals("OWNER_TYPE_GROUP")) {
            GroupPermissionCache cache = GroupPermissionCache.getInstance();
            return cache.hasPermission(mOwnerUri, ImUtil.getCurrentUidStr(), permissionId);
        }

        return true;
    }

    public boolean hasAnyPermissionsOf(String... permissionIdArr) {
        // Same rule as hasPermission, but passes if any of the given ids is held.
        if (mOwnerType.equals("OWNER_TYPE_GROUP")) {
            GroupPermissionCache cache = GroupPermissionCache.getInstance();
            return cache.hasAnyPermission(mOwnerUri, ImUtil.getCurrentUidStr(), permissionIdArr);
        }

        return true;
    }

    @Override
    public void setPilotAlbumExtList(List<PilotAlbumExt> list) {

    }

    @Override
    public void setCategorySpecialAlbumList(List<Album> list) {

    }


}
