/*
 * Manages a paged list of the teacher's micro courses, filtered by a status chosen from a
 * dictionary, plus a multi-selection used for batch publish, unpublish and delete. init builds the
 * lists, and refreshData loads the status dictionary and then the first page. switchStatus,
 * refresh and loadMore all go through getData, whose callback writes into mList via
 * getDataSuccess. Selections are kept by list position and are cleared whenever page one is
 * reloaded. Batch methods filter the selection by allowed status, ask for confirmation in a
 * dialog, post the action and reload on success.
 */
package com.nd.android.slp.doubleteacher.presenter;

import android.os.Bundle;
import android.util.SparseArray;
import android.widget.Toast;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.biz.CommonBiz;
import com.nd.android.slp.doubleteacher.biz.DictTypeCacheBiz;
import com.nd.android.slp.doubleteacher.biz.IntentHelp;
import com.nd.android.slp.doubleteacher.biz.SlpTeacherNetBiz;
import com.nd.android.slp.doubleteacher.config.DictTypeConstant;
import com.nd.android.slp.doubleteacher.config.EActionType;
import com.nd.android.slp.doubleteacher.config.ELoadDataStatus;
import com.nd.android.slp.doubleteacher.config.EMicroResStatus;
import com.nd.android.slp.doubleteacher.config.EResourceOriginType;
import com.nd.android.slp.doubleteacher.model.MicroCourseInfo;
import com.nd.android.slp.doubleteacher.network.response.MicroCourseResponse;
import com.nd.android.slp.doubleteacher.view.IMicroCourseResourceView;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.sdp.slp.sdk.teacer.widget.CommonConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.android.slp.doubleteacher.model.CodeTitleInfo;

/**
 * 微课列表数据管理
 * 
 */
public class MicroCourseResourcePresenter extends
		BaseResourcePresenter<IMicroCourseResourceView> {

	/**
	 * Page size sent with every request; a returned page shorter than this marks the end of the
	 * list.
	 */
	private final int LIMIT = 10;
	/**
	 * Read from the bundle; the value 1 switches several prompts and empty-view texts to their
	 * double-teacher variants, and any other value keeps the default texts.
	 */
	private int iMicroCourseFragmentIsMyResource;

	private List<MicroCourseInfo> mList;

	private List<CodeTitleInfo> mStatusInfos;

	private CodeTitleInfo mCurrentStatus;

	/**
	 * Number of items already loaded, used as the offset for loadMore; only getDataSuccess
	 * advances it.
	 */
	private int mOffset = 0;

	/**
	 * Total reported by the last successful response, used to spot a loadMore whose offset has
	 * already reached the end.
	 */
	private int mTotal;

	/**
	 * Checked items keyed by their index in mList, so the keys are only valid until mList is
	 * rebuilt; this is why a first-page load clears it.
	 */
	private SparseArray<MicroCourseInfo> mCheckedMicroCourses = new SparseArray<>();

	// 精品微课数目
	private int excellentCount = 0;
	// 是否初始化
	private boolean mInitialize = false;

	/**
	 * Must run before any other method, because it creates mList and mStatusInfos. The view
	 * receives the same mList instance and sees later changes through it. The status list starts
	 * with a single All entry whose code is empty.
	 */
	public void init(Bundle bundle) {
		iMicroCourseFragmentIsMyResource = bundle.getInt("micro_course_fragment_is_my_resource", 0);
		mList = new ArrayList<>();
		mStatusInfos = new ArrayList<>();
		mStatusInfos.add(new CodeTitleInfo("", getView().getViewActivity()
                .getString(R.string.sdk_common_all)));
		getView().initData(mList);
		firstInitData();
	}

	@Override
	public void refreshData() {
		initStatusData();
	}

	public void initStatusData() {
		// Resets the filter to the All entry before the dictionary arrives, so this refresh always
		// starts unfiltered.
		mCurrentStatus = mStatusInfos.get(0);
		DictTypeCacheBiz.instance().getAsyncDictList(
				new DictTypeCacheBiz.DictCallback(
						DictTypeConstant.DT_MICRO_COURSE_STATUS) {

					@Override
					protected void onSuccess(List<CodeTitleInfo> result) {
						// The list is rebuilt with All first, so position 0 in the status picker
						// still means no filter; switchStatus depends on the positions following
						// this order.
						mStatusInfos.clear();
						mStatusInfos.add(new CodeTitleInfo("", MicroCourseResourcePresenter.this.getView().getViewActivity()
								.getString(R.string.sdk_common_all)));
						mStatusInfos.addAll(result);
						MicroCourseResourcePresenter.this.getView().initStatusData(mStatusInfos);
						// refresh uses mCurrentStatus, which still holds the earlier All object;
						// its empty code is what gets sent.
						refresh();
					}

					@Override
					protected void onFail() {
						LogUtil.e("displayTagName", "onFail");
						showFailureView();
					}
				});
	}

	public void clickItem(int position) {
		MicroCourseInfo item = mList.get(position);
		if (item == null || item.getContent() == null) {
			return;
		}
		// Items still being transcoded only show a toast instead of opening; getStatus() must be
		// non-null here.
		if (item.getStatus().equals(EMicroResStatus.decoding.name())) {
			Toast.makeText(getView().getViewActivity(),
					R.string.sdk_common_res_transcoding_play, Toast.LENGTH_SHORT).show();
		} else {
			IntentHelp.toMicroCourseDetailActivity(getView().getViewActivity(), item.getId(),
                    EResourceOriginType.master.name());
		}
	}

	/**
	 * Unlike clickItem, this opens the detail page whatever the transcoding status is.
	 */
	public void clickPreview(int position) {
		MicroCourseInfo item = mList.get(position);
		if (item == null || item.getContent() == null) {
			return;
		}
		IntentHelp.toMicroCourseDetailActivity(getView().getViewActivity(), item.getId(),
                EResourceOriginType.master.name());
	}

	public void publish() {
		ActionInfo publishInfo = new ActionInfo();
		publishInfo.actionType = EActionType.online;
		publishInfo.noSelectedResId = R.string.sdk_common_mc_no_data_selected;
		publishInfo.actionResId = R.string.sdk_common_mc_online_waitting;
		publishInfo.successResId = R.string.sdk_common_mc_online_success;
		publishInfo.failedResId = R.string.sdk_common_mc_online_failed;
		publishInfo.noMatchResId = R.string.slp_mc_no_match_data_to_publish;
		publishInfo.actionTipResId = R.string.slp_mc_online_tip;
        if (iMicroCourseFragmentIsMyResource == 1) {
            publishInfo.noMatchResId = R.string.slp_double_teacher_mc_no_match_data_to_publish;
            publishInfo.actionTipResId = R.string.slp_double_teacher_mc_online_tip;
        }

		// Only selected items that are offline, normal or audit_pass are sent for publishing.
		batchAction(publishInfo, EMicroResStatus.offline, EMicroResStatus.normal,
                EMicroResStatus.audit_pass);
	}

	// 下架微课
	public void cancelPublish() {
		ActionInfo cancelInfo = new ActionInfo();
		cancelInfo.actionType = EActionType.offline;
		cancelInfo.noSelectedResId = R.string.sdk_common_mc_no_data_selected;
		cancelInfo.noMatchResId = R.string.slp_mc_no_match_data_to_unpublish;
		cancelInfo.actionResId = R.string.sdk_common_mc_offline_waitting;
		cancelInfo.successResId = R.string.sdk_common_mc_offline_success;
		cancelInfo.failedResId = R.string.sdk_common_mc_offline_failed;
		cancelInfo.actionTipResId = R.string.slp_mc_offline_tip;
        if (iMicroCourseFragmentIsMyResource == 1) {
            cancelInfo.actionTipResId = R.string.slp_double_teacher_mc_offline_tip;
        }

        // Only online items can be taken offline.
        batchAction(cancelInfo, EMicroResStatus.online);
	}

    // 删除微课
    public void delete() {
        ActionInfo deleteInfo = new ActionInfo();
        deleteInfo.actionType = EActionType.delete;
        deleteInfo.noSelectedResId = R.string.sdk_common_mc_no_data_selected;
        deleteInfo.noMatchResId = R.string.slp_double_teacher_mc_no_match_data_to_delete_tips;
        deleteInfo.actionResId = R.string.sdk_common_mc_delete_waitting;
        deleteInfo.successResId = R.string.sdk_common_mc_delete_success;
        deleteInfo.failedResId = R.string.sdk_common_mc_online_tip;
        deleteInfo.actionTipResId = R.string.sdk_common_mc_delete_tip;
        if (iMicroCourseFragmentIsMyResource == 1) {
            deleteInfo.noMatchResId = R.string.slp_double_teacher_mc_no_match_data_to_delete_tips;
            deleteInfo.failedResId = R.string.sdk_double_teacher_common_mc_online_tip;
        }

        // Decoding items are not in the allowed list, so they are left out of a delete.
        batchAction(deleteInfo, EMicroResStatus.offline, EMicroResStatus.error, EMicroResStatus.normal,
                EMicroResStatus.auditing, EMicroResStatus.audit_pass, EMicroResStatus.audit_no_pass, EMicroResStatus.online);
    }

	/**
	 * Has two early exits with different toasts: nothing is checked at all, or nothing checked is
	 * in an allowed status. Otherwise the filtered ids are captured now and committed only when
	 * the user confirms; cancelling does nothing.
	 */
	private void batchAction(final ActionInfo actionInfo,
			EMicroResStatus... allowedStatus) {
		if (mCheckedMicroCourses.size() == 0) {
			getView().showToast(actionInfo.noSelectedResId);
			return;
		}
		final List<String> ids = prepare(allowedStatus);
		if (ids.size() == 0) {
			getView().showToast(actionInfo.noMatchResId);
			return;
		}
		CommonConfirmDialog dialog = new CommonConfirmDialog(getView()
				.getViewActivity(),
				new CommonConfirmDialog.CommonConfirmListener() {

					@Override
					public void onOk() {
						commitBatchAction(actionInfo, ids);
					}

					@Override
					public void onCancel() {

					}
				});
		dialog.show();
		dialog.setMessage(actionInfo.actionTipResId);
	}

	/**
	 * Shows a loading prompt and posts the action name with the ids. On success it toasts and
	 * reloads page one, which also clears the selection. On failure the base callback handles the
	 * prompt, with defaultErrorPrompt supplying this action's failure text.
	 */
	private void commitBatchAction(final ActionInfo actionInfo,
			final List<String> ids) {
		getView().showLoading(actionInfo.actionResId);
		SlpTeacherNetBiz.postMicroCourseBatchAction(actionInfo.actionType
				.name(), ids, new IBizCallback<String, IMicroCourseResourceView>(
				getViewRef()) {

			@Override
			public void onSuccess(String result) {
				// The view may be gone by the time the response arrives, so every view call is
				// guarded.
				if (MicroCourseResourcePresenter.this.getView() == null) {
					return;
				}
				MicroCourseResourcePresenter.this.getView().dismissLoading();
				MicroCourseResourcePresenter.this.getView().showImageToast(actionInfo.successResId);
				MicroCourseResourcePresenter.this.refresh();
			}

			@Override
			public void onFailure(int errorCode, String errorBody,
					String errorMessage) {
				super.onFailure(errorCode, errorBody, errorMessage);
				if (MicroCourseResourcePresenter.this.getView() == null) {
					return;
				}
				MicroCourseResourcePresenter.this.getView().dismissLoading();

			}

			@Override
			protected int defaultErrorPrompt(String errorBody) {
				return actionInfo.failedResId;
			}
		});
	}

	/**
	 * Builds the id list from the checked items. If any checked item has origin master and status
	 * online, the whole result is empty, so batchAction shows the no-match toast and sends
	 * nothing. Example: three checked items where one is master and online give no ids, even if
	 * the other two are in an allowed status.
	 */
	private List<String> prepare(EMicroResStatus... allowedStatus) {
		List<String> ids = new ArrayList<>();
		for (int i = 0, size = mCheckedMicroCourses.size(); i < size; i++) {
			MicroCourseInfo tmp = mCheckedMicroCourses
					.get(mCheckedMicroCourses.keyAt(i));
			EMicroResStatus status = CommonBiz.getEnumType(
					EMicroResStatus.class, tmp.getStatus());
			if (tmp.getOrigin() != null && tmp.getStatus() != null && tmp.getOrigin().equals(
                EResourceOriginType.master.name()) && tmp.getStatus().equals(
                EMicroResStatus.online.name())) {
				return new ArrayList<>();
			}
			if (inStatues(status, allowedStatus)) {
				ids.add(tmp.getId());
			}
		}
		return ids;
	}

	/**
	 * Does a linear search of the allowed statuses; a null status or an empty allowed list gives
	 * false.
	 */
	private boolean inStatues(EMicroResStatus status,
			EMicroResStatus... allowedStatus) {
		boolean ret = false;
		if (status == null || allowedStatus.length <= 0) {
			return false;
		}
		for (EMicroResStatus allowed : allowedStatus) {
			if (status == allowed) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	/**
	 * Carries one batch action's type and its string resources: the no-selection, no-match,
	 * in-progress, success and failure prompts, and the confirm message.
	 */
	public class ActionInfo {
		public EActionType actionType;
		public int noSelectedResId;
		public int noMatchResId;
		public int actionResId;
		public int successResId;
		public int failedResId;
		public int actionTipResId;
	}

	/**
	 * position is an index into mList and the same number is the selection key. excellentCount is
	 * adjusted by one for each excellent item checked or unchecked.
	 */
	public void onCheckedChange(int position, boolean checked) {
		MicroCourseInfo item = mList.get(position);
		if (checked) {
			mCheckedMicroCourses.put(position, item);
            if (item.is_excellent()) excellentCount++;
		} else {
			mCheckedMicroCourses.delete(position);
            if (item.is_excellent()) excellentCount--;
		}
	}

	/**
	 * Checking all puts every index from 0 to size-1 and recounts excellent items from zero;
	 * unchecking all empties both the selection and the count.
	 */
	public void onAllCheckedChange(boolean isCheckAll) {
		if (isCheckAll) {
			excellentCount = 0;
			for (int i = 0; i < mList.size(); i++) {
				MicroCourseInfo item = mList.get(i);
				mCheckedMicroCourses.put(i, item);
                if (item.is_excellent()) excellentCount++;
			}
		} else {
			mCheckedMicroCourses.clear();
            excellentCount = 0;
		}
	}

	/**
	 * Ignored until the first page load has answered, with success or failure, because only
	 * getData's callback sets mInitialize.
	 */
	public void switchStatus(int position) {
		// 若没有初始化，切换状态失败
		if (!mInitialize) {
			return;
		}
		CodeTitleInfo status = mStatusInfos.get(position);
		refresh(status);
	}

	/**
	 * Reloads from offset 0 with the current status; getDataSuccess then clears the list and the
	 * selection.
	 */
	public void refresh() {
		getData(mCurrentStatus, 0);
	}

	public void refresh(CodeTitleInfo status) {
		mCurrentStatus = status;
		refresh();
	}

	public void loadMore() {
		getData(mCurrentStatus, mOffset);
	}

	/**
	 * A null status, as before initStatusData has set one, makes this a no-op. Only a first-page
	 * request shows the loading state.
	 */
	private void getData(final CodeTitleInfo status, final int offset) {
		if (status == null) {
			return;
		}
		if (offset == 0) {
			// 刷新列表
			getView().onLoadData(ELoadDataStatus.status_loading, false);
		}
		// 请求获取微课数据
		SlpTeacherNetBiz
				.getTeacherMicroCourses(
						null,
						status.getCode(),
						LIMIT,
						offset,
						new IBizCallback<MicroCourseResponse, IMicroCourseResourceView>(
								getViewRef()) {

							@Override
							public void onSuccess(
									MicroCourseResponse mcResponse) {
								// A load-more whose offset already equals the known total only
								// shows a no-more-data toast and leaves the list unchanged.
								// Example: a total of 20 and two full pages of 10 give mOffset 20,
								// so the next loadMore lands here.
								if (offset > 0 && offset == mTotal) {
									if (MicroCourseResourcePresenter.this.getView() == null) {
										return;
									}
									MicroCourseResourcePresenter.this.getView().showToast(R.string.sdk_common_no_more_data);
									MicroCourseResourcePresenter.this.getView().onLoadData(
											ELoadDataStatus.status_success,
											false);
									return;
								}
								if (mcResponse != null) {
									mTotal = mcResponse.getTotal();
								}
								if (MicroCourseResourcePresenter.this.getView() != null) {
									MicroCourseResourcePresenter.this.getView().dismissLoading();
								} else {
									return;
								}
								showSuccessView();
								// Responses for a status other than the current one are dropped,
								// so a slow answer after a filter switch cannot overwrite the new
								// list.
								if (status.getCode().equals(
										mCurrentStatus.getCode())) {
									getDataSuccess(offset, mcResponse);
								}
								if (!mInitialize) {
									mInitialize = true;
								}
							}

							@Override
							public void onFailure(int errorCode,
									String errorBody, String errorMessage) {
								if (MicroCourseResourcePresenter.this.getView() == null) {
									return;
								}
								MicroCourseResourcePresenter.this.getView().dismissLoading();
								// Only a failed first page replaces the content with the failure
								// view; a failed load-more keeps the items already loaded.
								if (offset == 0) {
									showFailureView();
								}
								if (status.getCode().equals(
										mCurrentStatus.getCode())) {
									super.onFailure(errorCode, errorBody,
											errorMessage);
									MicroCourseResourcePresenter.this.getView().onLoadData(
											ELoadDataStatus.status_failed, false);
								}
								if (!mInitialize) {
									mInitialize = true;
								}
							}

						});
	}

	/**
	 * Applies a response. At offset 0 it first clears the list, the selection and the count, then
	 * appends the items and advances mOffset by their number. Example: offset 10 with 4 items
	 * gives mOffset 14 and hasMore false, since 4 is below LIMIT.
	 */
	private void getDataSuccess(int offset, MicroCourseResponse mcResponse) {
		mOffset = offset;
		if (mOffset == 0) {
			mList.clear();
			mCheckedMicroCourses.clear();
			excellentCount = 0;
			getView().beforeRefreshDataSet();
		}
		boolean hasMore = false;
		if (mcResponse != null
				&& !EmptyUtil.isEmpty(mcResponse.getItems())) {
			int size = mcResponse.getItems().size();
			mOffset += size;
			// 如果返回的数据小于limit,hasMore为false
			hasMore = size < LIMIT ? false : true;
			mList.addAll(mcResponse.getItems());
		}

		// An empty list shows the empty view for a first page and a no-data state otherwise.
		if (EmptyUtil.isEmpty(mList)) {
			if (mOffset == 0) {
                if (iMicroCourseFragmentIsMyResource == 1) {
                    showEmptyView(R.string.slp_double_teacher_my_course_no_data_tip);
                } else {
                    showEmptyView(R.string.slp_double_teacher_course_no_data_tip);
                }
			} else {
				getView().onLoadData(ELoadDataStatus.status_nodata, false);
			}
		} else {
			getView().onLoadData(ELoadDataStatus.status_success, hasMore);
		}

		// If any new item is not transcoding, the view's select-all state is set to false; the
		// selection itself is not changed.
		if (mcResponse != null
				&& !EmptyUtil.isEmpty(mcResponse.getItems())) {
			// 存在非转码中的微课时，取消全选状态
			for (MicroCourseInfo item : mcResponse.getItems()) {
				if (!EMicroResStatus.decoding.name().equals(item.getStatus())) {
					getView().changeSelectAllStateOnly(false);
					break;
				}
			}
		}
	}

	/**
	 * Returns true when any item is loaded; otherwise it shows a no-data toast chosen by the
	 * resource mode.
	 */
	public boolean hasData() {
		if (!EmptyUtil.isEmpty(mList)) {
			return true;
		}
		if (iMicroCourseFragmentIsMyResource == 1) {
			getView().showToast(R.string.slp_double_teacher_prompt_no_data_course);
		} else {
			getView().showToast(R.string.slp_prompt_no_data_micro_course);
		}
		return false;
	}
}
