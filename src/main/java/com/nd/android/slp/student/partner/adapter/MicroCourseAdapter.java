/*
 * RecyclerView adapter that lists micro courses: title, course name, a colored status line and a
 * preview image per row. Each row's data binding gets the click listener when the row is created
 * and the model when it is bound. A sold-out item (soldOut == 1) overrides the normal status with
 * a red label and a tappable reason that opens a dialog. Items accumulate through addAll and are
 * emptied by clear; neither notifies the view, so callers must refresh it themselves.
 */
package com.nd.android.slp.student.partner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.bumptech.glide.Glide;
import com.nd.android.slp.student.partner.biz.CommonBiz;
import com.nd.android.slp.student.partner.constant.EMicroCourseStatus;
import com.nd.android.slp.student.partner.constant.EResCatalogType;
import com.nd.android.slp.student.partner.entity.MicroCourseInfo;
import com.nd.android.slp.student.partner.entity.ResourceCatalogInfo;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.sdp.android.cmp.slp.student.partner.BR;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MicroCourseAdapter extends RecyclerViewExtAdapter<MicroCourseAdapter.ViewHolder> {

	private Context mContext;
	private OnItemClickListener mOnItemClickListener;
	private List<MicroCourseInfo> mData = new ArrayList<MicroCourseInfo>();

	public MicroCourseAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getRealItemViewType(int position) {
		// One view type for every row.
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent,
															 int viewType) {
		ViewDataBinding binding = DataBindingUtil.inflate(
				LayoutInflater.from(parent.getContext()),
				R.layout.slp_stu_partner_item_micro_course, parent, false);
		// The listener is bound when the holder is created, so setOnItemClickListener has to be
		// called before rows are created or existing rows keep the old value.
		binding.setVariable(BR.itemListener, mOnItemClickListener);
		ViewHolder holder = new ViewHolder(binding.getRoot());
		holder.setBinding(binding);
		return holder;
	}

	/**
	 * Sold reason value that means "no code-table reason"; the dialog then shows the generic
	 * prefix plus the free-text description.
	 */
	final private String OTHER = "other";
	final private String NORMAL = "normal";
	@Override
	public void onBindRealViewHolder(ViewHolder holder, final int position) {
		ImageView ibtn_micro_course_preview = holder
				.get(R.id.ibtn_micro_course_preview);
		TextView tv_micro_course_title = holder
				.get(R.id.tv_micro_course_title);
		TextView tv_course = holder.get(R.id.tv_course);
		TextView tv_micro_course_status = holder
				.get(R.id.tv_micro_course_status);
		TextView statusReason = holder.get(R.id.tv_micro_course_reason);
		final MicroCourseInfo microCourseInfo = mData.get(position);
		// Hidden by default on every bind because holders are recycled; only sold-out rows show it
		// again.
		statusReason.setVisibility(View.GONE);
		if (microCourseInfo != null) {
			holder.binding.setVariable(BR.model, microCourseInfo);
			String title = mContext.getResources().getString(R.string.slp_splice_title, microCourseInfo.getTitle());
			tv_micro_course_title.setText(title);
			CommonBiz.displayCodeTypeName(CodeTable.COURSE, microCourseInfo.getCourse(), R.string.slp_splice_course, tv_course);
			// Sold-out state takes precedence over any status value.
			if (microCourseInfo.getSoldOut() == 1) {
				// 被禁用课时的状态
				tv_micro_course_status.setText(mContext
						.getString(R.string.slp_stu_partner_down));
				tv_micro_course_status.setTextColor(Color.rgb(245, 6, 6));
				statusReason.setVisibility(View.VISIBLE);
				statusReason.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						String soldReason = mContext
								.getString(R.string.slp_stu_partner_other_reason)
								+ ":";
						// Example: reason "other" with description "X" shows the generic
						// other-reason text, a colon and "X"; a reason found in the code table
						// shows only that entry's name, because the description is cleared first.
						if (!TextUtils.isEmpty(microCourseInfo.getSoldReason())
								&& !microCourseInfo.getSoldReason().equals(
										OTHER)) {
							Map<String, CommonCodeItemBean> map = SlpDataStoreFactory
									.getCodeItemMap(CodeTable.RESOURCE_INFORM_REASON);
							if (!EmptyUtil.isEmpty(map) && map.containsKey(microCourseInfo.getSoldReason())) {
								CommonCodeItemBean commonCodeItemBean = map.get(microCourseInfo.getSoldReason());
								// This changes the model itself, so the description stays empty
								// for later taps and binds.
								microCourseInfo.setSoldDescription("");//设置为空 数据不显示 被其他禁用
								soldReason = commonCodeItemBean.getName();
							}
						}
						SlpAlertDialog dialog = new SlpAlertDialog.Builder(mContext)
								.setMessage(soldReason + microCourseInfo.getSoldDescription())
								.setPositiveButton(R.string.slp_sdk_common_i_see, null)
								.create();
						dialog.show();
					}
				});

			} else if (microCourseInfo.getStatus().equals(NORMAL) ) {// 正常，并且没有被禁用
				tv_micro_course_status.setText(mContext
						.getString(R.string.slp_stu_partner_encode_ok));
			} else {
				CommonBiz.displayCodeTypeName(CodeTable.MICRO_COURSE_STATUS, microCourseInfo.getStatus(), 0, tv_micro_course_status);
			}

			ResourceCatalogInfo resourceCatalogInfo = microCourseInfo
					.getContent();

			EResCatalogType resType = CommonBiz.getResourceType(resourceCatalogInfo);
			if (resType != null) {
				// Document resources use the document icon as placeholder and error image; every
				// other type, and an unknown type, uses the video icon.
				if (resType == EResCatalogType.document) {
					Glide.with(mContext)
							.load(resourceCatalogInfo.getPreview())
							.placeholder(R.drawable.ic_slp_document)
							.error(R.drawable.ic_slp_document)
							.into(ibtn_micro_course_preview);
				} else {
					Glide.with(mContext)
							.load(resourceCatalogInfo.getPreview())
							.placeholder(R.drawable.ic_slp_video)
							.error(R.drawable.ic_slp_video)
							.into(ibtn_micro_course_preview);
				}
			} else {
				Glide.with(mContext)
						.load(resourceCatalogInfo.getPreview())
						.placeholder(R.drawable.ic_slp_video)
						.error(R.drawable.ic_slp_video)
						.into(ibtn_micro_course_preview);
			}
			// Sold-out rows keep the red color set above; all other rows are colored by their
			// status.
			if (microCourseInfo.getSoldOut() != 1) {
				// A status that doesn't map to the enum clears the label, even if the code-table
				// lookup above had filled it.
				EMicroCourseStatus status = CommonBiz.getEnumType(EMicroCourseStatus.class, microCourseInfo.getStatus());
				if (status != null) {
					switch (status) {
						case auditing:        // 审核中
						case decoding: {    // 解码中
							tv_micro_course_status.setTextColor(Color.rgb(37, 157, 249));
							break;
						}
						case audit_no_pass:    // 审核不通过
						case error: {        // 解码失败
							tv_micro_course_status.setTextColor(Color.rgb(245, 6, 6));
							break;
						}
						case offline:            // 已下线
						case normal: {        // 正常
							tv_micro_course_status.setTextColor(Color.rgb(255, 102, 0));
							break;
						}
						case online:            // 已上线
						case audit_pass: {    // 审核通过
							tv_micro_course_status.setTextColor(Color.rgb(36, 168, 163));
							break;
						}
						default: {
							tv_micro_course_status.setTextColor(Color.rgb(245, 6, 6));
							break;
						}
					}
				} else {
					tv_micro_course_status.setText("");
				}
			}
			// Set visible on every bind so recycled rows never stay hidden.
			tv_micro_course_status.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getRealItemCount() {
		return mData.size();
	}
	/**
	 * Doesn't notify; callers refresh the view after clearing.
	 */
	public void clear(){
		this.mData.clear();
	}

	public void addAll(List<MicroCourseInfo> infos){
		// Null or empty input is ignored, and nothing is notified.
		if(infos != null && infos.size() >0){
			mData.addAll(infos);
		}
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		private ViewDataBinding binding;

		/**
		 * Unchecked cast: the caller's target type decides the result, and a mismatch fails with
		 * ClassCastException at the assignment; each call searches the view tree again.
		 */
		public <T> T get(int resId) {
			return (T) itemView.findViewById(resId);
		}

		public ViewHolder(View itemView) {
			super(itemView);
		}

		public void setBinding(ViewDataBinding binding) {
			this.binding = binding;
		}

		public ViewDataBinding getBinding() {
			return binding;
		}
	}

	public interface OnItemClickListener {
		/**
		 * 点击事件
		 */
		public void onItemClick(View view, Object item);

		/**
		 * 长按事件
		 */
		public void onItemLongClick(View view, Object item);
	}

	/**
	 * Only reaches rows created after this call; see onCreateRealViewHolder.
	 */
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}
}
