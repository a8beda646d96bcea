/*
 * Supplies an expandable list in which each group is an ItemsEntity row and each child is a
 * ResourceCenterChildBean. Group rows show a title, a status icon picked from the uts_status
 * string, an expand arrow and a no-data label. Child rows show an optional quota heading with a
 * score percentage, a preview image loaded with Glide, a resource title and a progress ring. A tap
 * on a child's content area goes to an optional ChildClickListener along with its group and child
 * positions. Both row types reuse recycled views through holders that are stored as view tags.
 */
package com.nd.sdp.component.slp.student.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.model.ItemsEntity;
import com.nd.sdp.component.slp.student.model.ResourceCenterChildBean;
import com.nd.sdp.component.slp.student.utils.StringUtil;
import com.nd.android.sdp.netdisk.ui.widget.DonutProgress;
import com.nd.sdp.slp.datastore.bean.LearningLogModel;

import java.util.ArrayList;
import java.util.List;

class IssueDiscoverELAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    private LayoutInflater mInflater;
    /**
     * Each entry in mChildList lines up by index with one group here.
     */
    private List<ItemsEntity> mGroupList;
    /**
     * Entry i holds the children of group i. If the list is not empty, it needs an entry for every
     * group position that is asked for.
     */
    private ArrayList<ArrayList<ResourceCenterChildBean>> mChildList;
    /**
     * When the type is 2, child rows never show the quota heading.
     */
    private int mType;
    private ChildClickListener mChildClickLinstener;

    public IssueDiscoverELAdapter(Context cxt, List<ItemsEntity> groupList, ArrayList<ArrayList<ResourceCenterChildBean>> childList, int type) {
        mContext = cxt;
        mInflater = LayoutInflater.from(cxt);
        mGroupList = groupList;
        mChildList = childList;
        mType = type;
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null or empty outer list gives 0 for every group. Otherwise this reads the inner list
        // at groupPosition.
        return (mChildList == null || mChildList.size() == 0) ? 0 : mChildList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The position itself is returned, not the item. The data stays in mGroupList.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Same here: the child position is returned, and the bean stays in mChildList.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are only positions, so they change when the lists change.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_resource_center_group, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        ItemsEntity groupItem = mGroupList.get(groupPosition);
        holder.tvTitle.setText(StringUtil.subString(groupItem.getTitle(), 120));

        // The status is compared by calling equals on each literal, so a null or unmatched status
        // does not throw and falls through to the fail icon.
        String uts_status = groupItem.getUts_status();

        if ("excellence".equals(uts_status)) {
            holder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_excellent);
        } else if ("up".equals(uts_status)) {
            holder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_qualified);
        } else if ("not_up".equals(uts_status)) {
            holder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_unqualified);
        } else if ("good".equals(uts_status)) {
            holder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_fine);
        } else if ("outstanding".equals(uts_status)) {
            holder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_outstanding);
        } else if ("unknown".equals(uts_status)) {
            holder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_unknow);
        } else {
            holder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_fail);
        }

        // Both branches set the title line mode and the no-data label, so a recycled view does not
        // keep the state of another group.
        if (isExpanded) {
            holder.ivExpand.setImageResource(R.drawable.ic_res_expland);
            holder.tvTitle.setSingleLine(false);
            // The no-data label shows only on an expanded group that has zero children.
            if (getChildrenCount(groupPosition) == 0) {
                holder.tvNotData.setVisibility(View.VISIBLE);
            } else {
                holder.tvNotData.setVisibility(View.GONE);
            }
        } else {
            holder.tvTitle.setSingleLine(true);
            holder.ivExpand.setImageResource(R.drawable.ic_res_unexpland);
            holder.tvNotData.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_resource_center_child, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // The child bean comes from mChildList, not from getChild, which returns only the
        // position.
        ResourceCenterChildBean child = mChildList.get(groupPosition).get(childPosition);

        // The heading needs type not 2 and a non-empty quota title. The ratio is the rate times
        // 100, rounded and put after the score_ratio string. For example, 0.856 becomes 85.6,
        // which rounds to 86 and shows as 86%.
        if (mType != 2 && !TextUtils.isEmpty(child.getQuotaTittle())) {
            holder.tvChildTitle.setText(child.getQuotaTittle());
            holder.tvScoreRatio.setText(mContext.getResources().getString(R.string.score_ratio) + Math.round(child.getQuotaRate() * 100.0F) + "%");
            holder.llChildTitle.setVisibility(View.VISIBLE);
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.middleDivider.setVisibility(View.VISIBLE);
        } else {
            // The heading and its dividers are hidden again because a recycled row may have shown
            // them.
            holder.topDivider.setVisibility(View.GONE);
            holder.middleDivider.setVisibility(View.GONE);
            holder.llChildTitle.setVisibility(View.GONE);
        }

        // Glide shows the placeholder while the image loads and the error image if loading fails.
        Glide.with(mContext).load(child.getPreview()).placeholder(R.drawable.slp_ic_downing).error(R.mipmap.downing_lose).into(holder.ivPreview);

        // getCatalog must not be null, or this line throws.
        LearningLogModel learningLogModel = child.getCatalog().getLearningLogModel();

        // With no learning log, the child's own progress fraction is scaled, so 0.25 becomes 25.
        // With a log, video and audio use the video progress and documents the PPT progress. Other
        // resource types use the child's own progress.
        if (learningLogModel == null) {
            holder.dpProgress.setProgress(Math.round(child.getProgress() * 100.0F));
        } else {
            // resType must not be null here, because equalsIgnoreCase is called on it.
            String resType = child.getResType();

            if (resType.equalsIgnoreCase("video") || resType.equalsIgnoreCase("audio")) {
                holder.dpProgress.setProgress(learningLogModel.getVideoProgress());
            } else if (resType.equalsIgnoreCase("document")) {
                holder.dpProgress.setProgress(learningLogModel.getPPTProgress());
            } else {
                holder.dpProgress.setProgress(Math.round(child.getProgress() * 100.0F));
            }
        }

        holder.tvResourceTitle.setText(child.getResTitle());

        // A new listener is attached on every bind so that it captures this row's current
        // positions, not the positions from a recycled row's earlier use.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after binding still works.
                // Without one, taps are ignored.
                if (mChildClickLinstener != null) {
                    mChildClickLinstener.onChildClick(groupPosition, childPosition);
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The listener can be replaced or cleared with null at any time, and rows that are already
     * bound pick up the change.
     */
    public void setChildClickListener(ChildClickListener childClickListener) {
        mChildClickLinstener = childClickListener;
    }

    public interface ChildClickListener {
        void onChildClick(int groupPosition, int childPosition);
    }

    /**
     * Keeps the group row's views so they are looked up only once per inflated view.
     */
    class GroupHolder {
        TextView tvTitle;
        ImageView ivResultIcon;
        ImageView ivExpand;
        TextView tvNotData;

        public GroupHolder(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.tv_group_title);
            ivResultIcon = (ImageView) convertView.findViewById(R.id.iv_result);
            ivExpand = (ImageView) convertView.findViewById(R.id.iv_expand_shrink);
            tvNotData = (TextView) convertView.findViewById(R.id.tv_not_data);
        }
    }

    /**
     * Keeps the child row's views, found by id once, when the row is inflated.
     */
    class ChildHolder {
        View llChildTitle;
        View topDivider;
        View middleDivider;
        View bottomDivider;
        TextView tvChildTitle;
        TextView tvScoreRatio;
        View llContent;
        ImageView ivPreview;
        TextView tvResourceTitle;
        DonutProgress dpProgress;

        public ChildHolder(View itemView) {
            llChildTitle = itemView.findViewById(R.id.ll_subject);
            topDivider = itemView.findViewById(R.id.divider_top);
            middleDivider = itemView.findViewById(R.id.divider_middle);
            bottomDivider = itemView.findViewById(R.id.divider_bottom);
            tvChildTitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
            tvScoreRatio = (TextView) itemView.findViewById(R.id.tv_score_ratio);
            llContent = itemView.findViewById(R.id.ll_content);
            ivPreview = (ImageView) itemView.findViewById(R.id.iv_resource_preview);
            tvResourceTitle = (TextView) itemView.findViewById(R.id.tv_resource_name);
            dpProgress = (DonutProgress) itemView.findViewById(R.id.dp_progress);
        }
    }
}
