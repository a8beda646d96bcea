/*
 * Shows the problem-related resources of one knowledge point as a single-group expandable list.
 * The group header shows the knowledge point's name and an icon for the result status. The
 * children show one resource each, with its quota title, score ratio, preview and progress. The
 * two code maps and the data list can be replaced after construction, and each setter triggers a
 * rebind. Taps on a child's content area go to the listener set through setChildClickListener, if
 * one is registered.
 */
package com.nd.sdp.component.slp.student.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.helper.ViewBindingHelper;
import com.nd.sdp.component.slp.student.model.ResourceCenterChildBean;
import com.nd.android.sdp.netdisk.ui.widget.DonutProgress;

import java.util.ArrayList;
import java.util.Map;

/**
 * 问题的同类资源Adapter
 */

public class IssueSoloResourceELAdapter extends BaseExpandableListAdapter {
    private Context mCxt;
    private LayoutInflater mInflater;
    private String mKnowledgeCode;
    private String mUtsStatus;
    private ArrayList<ResourceCenterChildBean> mData;
    /**
     * Maps a knowledge code to its display name; the group header uses it and falls back to the
     * raw code when no usable name is found.
     */
    private Map<String, String> mKnowledgeCodeMap;
    /**
     * Keyed by a child's knowledge code joined directly to its quota code, and holds the quota's
     * display name.
     */
    private Map<String, String> mQuotaCodeMap;
    private final String mExtamTitle;
    private int mSize;

    private ResourceCenterELAdapter.ChildClickListener mChildClickLinstener;

    // 考试要点后缀，比如：‘XX知识点-March’，变色部分为知识点
    private String mSuffixExamTitleStr = "";

    public IssueSoloResourceELAdapter(Context cxt, String knowledgeCode, String utsStatus, ArrayList<ResourceCenterChildBean> data,
                                      Map<String, String> quotaCodeMap, Map<String, String> knowledgeCodeMap, String examTitle) {
        this.mCxt = cxt;
        this.mInflater = LayoutInflater.from(cxt);
        this.mKnowledgeCode = knowledgeCode;
        this.mKnowledgeCodeMap = knowledgeCodeMap;
        this.mUtsStatus = utsStatus;
        this.mData = data;
        this.mQuotaCodeMap = quotaCodeMap;
        this.mExtamTitle = examTitle;

        // With no exam title the suffix stays empty, so the header is just the knowledge name or
        // code.
        if (!TextUtils.isEmpty(examTitle)) {
            mSuffixExamTitleStr = "-" + this.mExtamTitle;
        }
    }

    public void setCodeMap(Map<String, String> mQuotaCodeMap) {
        this.mQuotaCodeMap = mQuotaCodeMap;
        // Rebinds visible rows so quota names that arrive later replace the raw quota codes
        // already on screen.
        notifyDataSetChanged();
    }

    public void setKnowledgeCodeMap(Map<String, String> mKnowledgeCodeMap) {
        this.mKnowledgeCodeMap = mKnowledgeCodeMap;
        notifyDataSetChanged();
    }

    public void setData(ArrayList<ResourceCenterChildBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // The group count is fixed at one, so every group-level call receives position 0 and all
        // children come from mData.
        return 1; // 默认只有一组数据
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mData.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Positions are returned as the group and child objects; no bean is handed out through
        // these methods.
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
        // IDs are plain positions, so the list cannot keep item identity when mData is replaced.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // Holders are cached in the view tag; every branch below sets each field it touches, so a
        // reused header never keeps values from an earlier bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_resource_center_group, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        String knowledgeName = "";
        if (mKnowledgeCodeMap != null) {
            knowledgeName = mKnowledgeCodeMap.get(mKnowledgeCode);
        }

        String title;
        int heightLightCount;
        // The highlight length follows whichever text starts the title. For example, the name
        // "Fractions" with exam title "March" gives "Fractions-March", and the first 9 characters
        // are colored.
        if (!TextUtils.isEmpty(knowledgeName)) {
            title = knowledgeName + mSuffixExamTitleStr;
            heightLightCount = knowledgeName.length();
        } else {
            title = mKnowledgeCode + mSuffixExamTitleStr;
            heightLightCount = mKnowledgeCode.length();
        }

        // The colored span is only applied when an exam title exists; otherwise the title is plain
        // text with no suffix.
        if (!TextUtils.isEmpty(mExtamTitle)) {
            Spannable s = new SpannableString(title);
            // 设置知识点变色
            s.setSpan(new ForegroundColorSpan(Color.BLUE), 0, heightLightCount, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvTitle.setText(s);
        } else {
            holder.tvTitle.setText(title);
        }

        // Each known status string selects its own icon; any other value, including null, falls
        // through to the fail icon.
        if ("excellence".equals(mUtsStatus)) {
            holder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_excellent);
        } else if ("up".equals(mUtsStatus)) {
            holder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_qualified);
        } else if ("not_up".equals(mUtsStatus)) {
            holder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_unqualified);
        } else if ("good".equals(mUtsStatus)) {
            holder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_fine);
        } else if ("outstanding".equals(mUtsStatus)) {
            holder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_outstanding);
        } else if ("unknown".equals(mUtsStatus)) {
            holder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_unknow);
        } else {
            holder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_fail);
        }

        // 展开后，处理 Group无数据事件
        if (getChildrenCount(groupPosition) == 0) {
            holder.tvNotData.setVisibility(View.VISIBLE);
        } else {
            holder.tvNotData.setVisibility(View.GONE);
        }

        //领域下是否有老师推荐
        ResourceCenterChildBean teacherRec = ViewBindingHelper.getTeacherRecommendResourceCenterChildBean(mData);
        if (teacherRec != null) {
            String tip = mCxt.getString(R.string.slp_resource_teacher_recommend_tip, teacherRec.getTeacher_name());
            holder.tvTeacherRecommendTip.setText(tip);
            holder.tvTeacherRecommendTipLayer.setVisibility(View.VISIBLE);
        } else {
            holder.tvTeacherRecommendTipLayer.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_resource_center_child, null);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // childPosition indexes mData directly, because there is only one group.
        ResourceCenterChildBean data = mData.get(childPosition);
        String quotaTittle = data.getQuotaTittle();
        // The quota title row and the top and middle dividers are shown only when the child has a
        // quota title; the bottom divider is never changed here.
        int layoutVis = View.GONE;
        if (!TextUtils.isEmpty(quotaTittle)) {
            layoutVis = View.VISIBLE;
        }

        String quotaCode = data.getQuotaCode();
        // For example, knowledge code "K1" with quota code "Q2" looks up "K1Q2". A non-empty
        // result replaces the code shown after the quota title; otherwise the raw code stays.
        if (mQuotaCodeMap != null && !TextUtils.isEmpty(quotaCode)) {
            String name = mQuotaCodeMap.get(data.getKnowledgeCode() + quotaCode);
            if (!TextUtils.isEmpty(name)) {
                quotaCode = name;
            }
        }

        childHolder.tvChildTitle.setText(quotaTittle + quotaCode);
        // The rate is scaled and truncated, so 0.857 shows as "85%".
        int scoreRatio = (int) (data.getQuotaRate() * 100);
        childHolder.tvScoreRatio.setText(mCxt.getResources().getString(R.string.score_ratio) + scoreRatio + "%");
        childHolder.llChildTitle.setVisibility(layoutVis);
        childHolder.topDivider.setVisibility(layoutVis);
        childHolder.middleDivider.setVisibility(layoutVis);

        // An empty bean shows only the no-data label and hides the content area, which also keeps
        // any click listener left on a reused view from being tapped.
        if (data.isEmpty()) {
            childHolder.tvNotData.setVisibility(View.VISIBLE);
            childHolder.llContent.setVisibility(View.GONE);
        } else {
            childHolder.tvNotData.setVisibility(View.GONE);
            childHolder.llContent.setVisibility(View.VISIBLE);

            // Preview order: a deleted resource gets the off-shelf image, a "third" origin
            // (case-insensitive) gets a fixed image, and only the rest load the preview URL
            // through Glide.
            if (data.is_delete()) {
                childHolder.ivPreview.setImageResource(R.drawable.ic_slp_offshelves);
            } else {
                if ("third".equalsIgnoreCase(data.getOrigin())) {
                    childHolder.ivPreview.setImageResource(R.drawable.ic_third_resource);
                } else {
                    //下载图片
                    Glide.with(mCxt)
                            .load(data.getPreview())
                            .placeholder(R.drawable.slp_ic_downing)
                            .error(R.mipmap.downing_lose)
                            .into(childHolder.ivPreview);
                }
            }


            // Progress is scaled to a percentage and rounded to the nearest whole number, so 0.857
            // becomes 86, unlike the truncated score ratio above.
            childHolder.dpProgress.setProgress(Math.round(data.getProgress() * 100));
            childHolder.tvResourceTitle.setText(data.getResTitle());
            ViewBindingHelper.bindResourceTile(childHolder.ivResourceIcon, data);

            // The listener is set again on every bind, so a reused view reports the current
            // childPosition.
            childHolder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mChildClickLinstener != null) {
                        mChildClickLinstener.onChildClick(1, childPosition);
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        TextView tvTitle;
        TextView tvNotData;
        ImageView ivResultIcon;
        ImageView ivExpand;
        View tvTeacherRecommendTipLayer;
        TextView tvTeacherRecommendTip;

        public GroupHolder(View view) {
            this.tvTitle = (TextView) view.findViewById(R.id.tv_group_title);
            this.ivResultIcon = (ImageView) view.findViewById(R.id.iv_result);
            this.ivExpand = (ImageView) view.findViewById(R.id.iv_expand_shrink);
            this.tvNotData = (TextView) view.findViewById(R.id.tv_not_data);
            this.tvTeacherRecommendTip = (TextView) view.findViewById(R.id.teacher_recommend_tip);
            this.tvTeacherRecommendTipLayer = view.findViewById(R.id.teacher_recommend_tip_layer);

            // New headers start with the expand arrow and the no-data label hidden, and the title
            // may wrap over several lines.
            ivExpand.setVisibility(View.GONE);
            tvNotData.setVisibility(View.GONE);
            tvTitle.setSingleLine(false);
        }

    }

    class ChildHolder {
        View llChildTitle;
        View topDivider;
        View middleDivider;
        View bottomDivider;
        TextView tvChildTitle;
        TextView tvScoreRatio;
        TextView tvNotData;
        View llContent;
        ImageView ivPreview;
        TextView tvResourceTitle;
        TextView ivResourceIcon;
        DonutProgress dpProgress;

        public ChildHolder(View view) {
            this.llChildTitle = view.findViewById(R.id.ll_subject);
            this.topDivider = view.findViewById(R.id.divider_top);
            this.middleDivider = view.findViewById(R.id.divider_middle);
            this.bottomDivider = view.findViewById(R.id.divider_bottom);
            this.tvChildTitle = (TextView) view.findViewById(R.id.tv_sub_title);
            this.tvScoreRatio = (TextView) view.findViewById(R.id.tv_score_ratio);
            this.tvNotData = (TextView) view.findViewById(R.id.tv_child_content_not_data);
            this.llContent = view.findViewById(R.id.ll_content);
            this.ivPreview = (ImageView) view.findViewById(R.id.iv_resource_preview);
            this.tvResourceTitle = (TextView) view.findViewById(R.id.tv_resource_name);
            this.dpProgress = (DonutProgress) view.findViewById(R.id.dp_progress);
            this.ivResourceIcon = (TextView) view.findViewById(R.id.res_icon_list);
        }
    }


    public void setChildClickListener(ResourceCenterELAdapter.ChildClickListener clickListener) {
        this.mChildClickLinstener = clickListener;
    }
}
