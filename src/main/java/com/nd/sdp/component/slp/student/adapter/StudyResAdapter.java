/*
 * Builds an expandable list in which each group is one StudyResListItem and its children are the
 * entries of that item's catalog list. getGroupView shows the group name, an optional
 * teacher-recommend banner and a status icon chosen from the item's status string; it also sets an
 * expand indicator, but only when there is more than one group. getChildView picks one of several
 * row layouts from the entry's type, and for plain resources it also fills a progress ring and a
 * preview image. The list is held by reference, so callers must call notifyDataSetChanged after
 * changing it; setExamTitle already does this itself.
 */
package com.nd.sdp.component.slp.student.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.helper.ViewBindingHelper;
import com.nd.sdp.component.slp.student.model.ResCatalogItem;
import com.nd.sdp.component.slp.student.model.StudyResListItem;
import com.nd.sdp.slp.datastore.bean.LearningLogModel;
import com.nd.android.sdp.netdisk.ui.widget.DonutProgress;

import java.util.List;

/**
 * 课本目录排列
 */
public class StudyResAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list show up on the next
     * refresh.
     */
    private List<StudyResListItem> mDatas;
    /**
     * Compared with "type_report_ex_resource" to decide whether the exam title is appended to a
     * single group and whether title rows are hidden.
     */
    private final String mResType;
    private String mExamTitle;

    public StudyResAdapter(Context context, List<StudyResListItem> datas, String title, String resType) {
        mContext = context;
        mDatas = datas;
        mExamTitle = title;
        mResType = resType;
    }

    /**
     * Triggers a refresh so that the group header picks up the new title at once.
     */
    public void setExamTitle(String mExamTitle) {
        this.mExamTitle = mExamTitle;
        this.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's catalog must be non-null, because its size is the child count.
        return mDatas.get(groupPosition).getCatalog().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns only the position, not the item, so callers of getGroup and getChild must look
        // the data up in mDatas themselves.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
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
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GrpupViewHolder holder;
        // Inflates and caches the child views once per row, then reuses them through the tag when
        // the list recycles convertView.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_study_res_group, null);
            holder = new GrpupViewHolder();
            holder.ivIndicator = (ImageView) convertView.findViewById(R.id.iv_indicator);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_title);
            holder.ivStatus = (ImageView) convertView.findViewById(R.id.iv_status);
            holder.tvTeacherRecommendTip = convertView.findViewById(R.id.teacher_recommend_tip);
            holder.tvTeacherRecommendTipLayer = convertView.findViewById(R.id.teacher_recommend_tip_layer);
            convertView.setTag(holder);
        } else {
            holder = (GrpupViewHolder) convertView.getTag();
        }
        StudyResListItem item = mDatas.get(groupPosition);
        // The banner is shown only when the helper returns a catalog entry, and its text is
        // formatted with that entry's teacher name; otherwise the whole layer is hidden.
        ResCatalogItem resCatalogItem = ViewBindingHelper.getTeacherRecommendResCatalogItem(item.getCatalog());
        if (resCatalogItem != null) {
            String tipContent = mContext.getString(R.string.slp_resource_teacher_recommend_tip, resCatalogItem.getTeacher_name());
            holder.tvTeacherRecommendTip.setText(tipContent);
            holder.tvTeacherRecommendTipLayer.setVisibility(View.VISIBLE);
        } else {
            holder.tvTeacherRecommendTipLayer.setVisibility(View.GONE);
        }
        String name = item.getName();
        holder.tvName.setText(name);

        // With a single group the expand indicator is left alone, and only report-type lists with
        // a non-empty exam title get the suffixed name.
        if (getGroupCount() == 1) {
            if ("type_report_ex_resource".equals(mResType) && !TextUtils.isEmpty(mExamTitle)) {
                // For example, name "Unit 1" and title "Mid" give "Unit 1-Mid", and the blue span
                // covers indices 0 to 6, so only "Unit 1" is coloured.
                String tempname = name + "-" + mExamTitle;
                Spannable spanText = new SpannableString(tempname);
                spanText.setSpan(new ForegroundColorSpan(Color.BLUE), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvName.setText(spanText);
            }
        } else {
            if (isExpanded) {
                holder.ivIndicator.setImageResource(R.drawable.ic_res_expland);
            } else {
                holder.ivIndicator.setImageResource(R.drawable.ic_res_unexpland);
            }
        }

        // An expanded group shows up to five lines of its name, and a collapsed group is cut to
        // one line.
        if (isExpanded) {
            holder.tvName.setMaxLines(5);
        } else {
            holder.tvName.setMaxLines(1);
        }

        // A null or empty status shows the unknown icon and skips the mapping below.
        if (TextUtils.isEmpty(item.getUtsStatus())) {
            holder.ivStatus.setImageResource(R.drawable.iconfont_quote_unknow);
        } else {
            // Maps the status string to an index first; a string with no match, such as "fair",
            // keeps -1 and falls through to the unknown icon below.
            int status = -1;
            switch (item.getUtsStatus()) {
                case "up":
                    status = 1;
                    break;
                case "not_up":
                    status = 2;
                    break;
                case "good":
                    status = 3;
                    break;
                case "outstanding":
                    status = 4;
                    break;
                case "excellence":
                    status = 0;
                    break;
            }

            switch (status) {
                case 0:
                    holder.ivStatus.setImageResource(R.drawable.iconfont_quote_excellent);
                    break;
                case 1:
                    holder.ivStatus.setImageResource(R.drawable.iconfont_quote_qualified);
                    break;
                case 2:
                    holder.ivStatus.setImageResource(R.drawable.iconfont_quote_unqualified);
                    break;
                case 3:
                    holder.ivStatus.setImageResource(R.drawable.iconfont_quote_fine);
                    break;
                case 4:
                    holder.ivStatus.setImageResource(R.drawable.iconfont_quote_outstanding);
                    break;
                default:
                    holder.ivStatus.setImageResource(R.drawable.iconfont_quote_unknow);
                    break;
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_study_res_child, null);
            holder = new ChildViewHolder();
            holder.ivTypeImage = (ImageView) convertView.findViewById(R.id.iv_res_type);
            holder.ivMore = (ImageView) convertView.findViewById(R.id.iv_more);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_title);
            holder.divLine = convertView.findViewById(R.id.iv_divline);
            holder.unitDivLine = convertView.findViewById(R.id.unittest_div_bottom);
            holder.circleProgress = (DonutProgress) convertView.findViewById(R.id.circle_progress);
            holder.resLayout = convertView.findViewById(R.id.res_layout);
            holder.titleLayout = convertView.findViewById(R.id.title_layout);
            holder.tvHeaderTitle = (TextView) convertView.findViewById(R.id.tv_header_title);
            holder.unitTestLayout = convertView.findViewById(R.id.unit_test_layout);
            holder.tvUnitTitle = (TextView) convertView.findViewById(R.id.tv_unit_test);
            holder.viewNotRecommed = convertView.findViewById(R.id.no_recommend_layout);
            holder.ivResourceIcon = (TextView) convertView.findViewById(R.id.res_icon_list);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Each child is the catalog entry at childPosition within the same group that
        // getChildrenCount measured.
        ResCatalogItem resItem = mDatas.get(groupPosition).getCatalog().get(childPosition);

        // The divider is hidden either when the entry is flagged as last or when it is physically
        // the final catalog entry, whichever holds.
        if (resItem.isLastItem() || childPosition == mDatas.get(groupPosition).getCatalog().size() - 1) {
            holder.divLine.setVisibility(View.GONE);
            holder.unitTestLayout.setVisibility(View.GONE);
        } else {
            holder.divLine.setVisibility(View.VISIBLE);
            holder.unitTestLayout.setVisibility(View.VISIBLE);
        }
        // Types are matched case-insensitively, and getType must not be null. Each branch sets the
        // visibility of every layout it touches, because recycled rows may carry state from
        // another type.
        if (resItem.getType().equalsIgnoreCase(ResCatalogItem.TYPE_EMPTY)) {
            // Empty entries reuse the resource layout but show only the title, with the type icon
            // and progress ring hidden.
            holder.tvName.setText(resItem.getTitle());
            holder.ivTypeImage.setVisibility(View.GONE);
            holder.circleProgress.setVisibility(View.GONE);
            holder.resLayout.setVisibility(View.VISIBLE);
            holder.titleLayout.setVisibility(View.GONE);
            holder.unitTestLayout.setVisibility(View.GONE);
            holder.viewNotRecommed.setVisibility(View.GONE);
        } else if (resItem.getType().equalsIgnoreCase(ResCatalogItem.TYPE_TITLE)) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            // Title rows stay hidden in report lists, so only their resource rows are visible
            // there.
            if ("type_report_ex_resource".equals(mResType)) {
                holder.titleLayout.setVisibility(View.GONE);
            }
            holder.resLayout.setVisibility(View.GONE);
            holder.tvHeaderTitle.setText(resItem.getTitle());
            holder.unitTestLayout.setVisibility(View.GONE);
            holder.viewNotRecommed.setVisibility(View.GONE);
        } else if (resItem.getType().equalsIgnoreCase(ResCatalogItem.TYPE_UNIT_TEST)) {
            holder.resLayout.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.GONE);
            holder.unitTestLayout.setVisibility(View.VISIBLE);
            holder.tvUnitTitle.setText(resItem.getTitle());
            holder.viewNotRecommed.setVisibility(View.GONE);
        } else if (resItem.getType().equalsIgnoreCase(ResCatalogItem.TYPE_NOT_RECOMMEND)) {
            holder.resLayout.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.GONE);
            holder.unitTestLayout.setVisibility(View.GONE);
            holder.viewNotRecommed.setVisibility(View.VISIBLE);
        } else {
            holder.resLayout.setVisibility(View.VISIBLE);
            holder.titleLayout.setVisibility(View.GONE);
            holder.unitTestLayout.setVisibility(View.GONE);
            holder.viewNotRecommed.setVisibility(View.GONE);
            LearningLogModel logModel = resItem.getLearningLogModel();
            holder.ivTypeImage.setVisibility(View.VISIBLE);
            holder.circleProgress.setVisibility(View.VISIBLE);
            if (logModel == null) {
                // Without a learning log the stored fraction is scaled to a percent: for example,
                // 0.456 becomes 45.6 and rounds to 46.
                holder.circleProgress.setProgress(Math.round((resItem.getProgress() * 100.0F)));
            } else {
                // With a log, video and audio use its video progress, documents its PPT progress,
                // and h5 counts as fully done.
                if (resItem.getType().equalsIgnoreCase("video") || resItem.getType().equalsIgnoreCase("audio")) {
                    holder.circleProgress.setProgress(logModel.getVideoProgress());
                } else if (resItem.getType().equalsIgnoreCase("document")) {
                    holder.circleProgress.setProgress(logModel.getPPTProgress());
                } else if (resItem.getType().equalsIgnoreCase("h5")) {
                    holder.circleProgress.setProgress(100);
                }
            }

            // Cancels any Glide load still bound to this recycled ImageView, so a late result
            // cannot overwrite the icon set below.
            Glide.clear(holder.ivTypeImage);
            // Icon priority: a deleted resource shows the off-shelf icon, a "third" origin shows
            // the third-party icon, and only the remaining entries load their preview.
            if (resItem.isDelete()) {
                holder.ivTypeImage.setImageResource(R.drawable.ic_slp_offshelves);
            } else if ("third".equalsIgnoreCase(resItem.getOrigin())) {
                holder.ivTypeImage.setImageResource(R.drawable.ic_third_resource);
            } else {
                // The error fallback depends on the type: video and audio get the video icon,
                // documents get the PPT icon, and all other types keep the generic fallback.
                int errorLocalResId = R.mipmap.downing_lose;
                if (resItem.getType().equalsIgnoreCase("video") || resItem.getType().equalsIgnoreCase("audio")) {
                    errorLocalResId = R.drawable.ic_studyres_video;
                } else if (resItem.getType().equalsIgnoreCase("document")) {
                    errorLocalResId = R.drawable.ic_studyres_ppt;
                }
                Glide.with(mContext).load(resItem.getPreview()).placeholder(R.drawable.slp_ic_downing).error(errorLocalResId).into(holder.ivTypeImage);
            }
            holder.tvName.setText(resItem.getTitle());

            // An origin of exactly "master" (case-sensitive) counts as a master-teacher
            // recommendation; together with the excellent and teacher-recommend flags it decides
            // the badges the helper sets on the title icon view.
            boolean isMasterTeacherRecommend = "master".equals(resItem.getOrigin());
            ViewBindingHelper.combineTitleResource(
                    holder.ivResourceIcon,
                    resItem.is_excellent(),
                    isMasterTeacherRecommend,
                    resItem.isTeacher_recommend());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the group row views, which are looked up once when the row is inflated and then stored
     * as the row's tag.
     */
    public static class GrpupViewHolder {
        ImageView ivIndicator;
        TextView tvName;
        ImageView ivStatus;
        TextView tvTeacherRecommendTip;
        View tvTeacherRecommendTipLayer;
    }

    /**
     * Holds every child row view for all layout variants, since one inflated row can switch
     * between them from bind to bind.
     */
    public static class ChildViewHolder {
        DonutProgress circleProgress;
        View resLayout;
        ImageView ivTypeImage;
        ImageView ivMore;
        TextView tvName;
        View divLine;
        View unitDivLine;
        View titleLayout;
        TextView tvHeaderTitle;
        View unitTestLayout;
        TextView tvUnitTitle;
        View viewNotRecommed;
        TextView ivResourceIcon;
    }
}
