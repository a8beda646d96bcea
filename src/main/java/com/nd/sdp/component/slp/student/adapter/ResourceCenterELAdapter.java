/*
 * Backs a two-level expandable list in which each group row is an ItemsEntity and its children are
 * the inner list at the same index of mChildList. Group rows show a title built from the entity's
 * code and title, with the code optionally remapped through mQuotaCodeMap, plus a status icon.
 * When a group is expanded, its row also shows an empty-data note or a teacher-recommendation tip.
 * Child rows show the score ratio, a preview image and a progress donut. Taps on a child's content
 * area go to ChildClickListener as group and child positions, and setCodeMap swaps the remapping
 * table and redraws the list.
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
import com.nd.sdp.component.slp.student.helper.ViewBindingHelper;
import com.nd.sdp.component.slp.student.model.ItemsEntity;
import com.nd.sdp.component.slp.student.model.ResourceCenterChildBean;
import com.nd.sdp.component.slp.student.utils.StringUtil;
import com.nd.sdp.slp.datastore.bean.LearningLogModel;
import com.nd.android.sdp.netdisk.ui.widget.DonutProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResourceCenterELAdapter extends BaseExpandableListAdapter {

    /**
     * Outer index equals group position. When non-null and non-empty, it needs an entry for every
     * group, or get(groupPosition) throws. A null or empty outer list makes every group childless.
     */
    private ArrayList<ArrayList<ResourceCenterChildBean>> mChildList;
    private List<ItemsEntity> mGroupList;

    private final Context mContext;
    private LayoutInflater mInflater;
    /**
     * Read at click time rather than at bind time, so a listener set after rows are bound still
     * receives clicks; while null, clicks are ignored.
     */
    ChildClickListener mChildClickLinstener;
    /**
     * Maps an entity code to the text shown in its place; stays null until setCodeMap is called.
     */
    private Map<String, String> mQuotaCodeMap;

    public ResourceCenterELAdapter(Context context, List<ItemsEntity> groupList,
                                   ArrayList<ArrayList<ResourceCenterChildBean>> childList) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mGroupList = groupList;
        this.mChildList = childList;
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A null or empty outer list gives 0 children for any group, so the expanded group row
        // shows the "no data" note instead of child rows.
        if (mChildList != null && mChildList.size() != 0) {
            return mChildList.get(groupPosition).size();
        }

        return 0;
    }

    /**
     * Returns the boxed position, not the ItemsEntity, so callers that need group data must index
     * the group list themselves.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groupPosition;
    }

    /**
     * Like getGroup, this returns the child position rather than the ResourceCenterChildBean.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, which matches hasStableIds returning false below.
     */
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
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // Holder pattern: the holder is created once per inflated view and stored as its tag, so
        // recycled views skip the findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_resource_center_group, null);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        ItemsEntity groupData = mGroupList.get(groupPosition);
        String code = groupData.getCode();
        // Example: code "A1", map {"A1"→"Unit 1"} and title "Fractions" give "Unit 1-Fractions". A
        // missing or empty mapped value keeps "A1", and an empty title drops the "-" suffix,
        // leaving just the code.
        if (mQuotaCodeMap != null && !TextUtils.isEmpty(code)) {
            String tmpCode = mQuotaCodeMap.get(code);
            if (!TextUtils.isEmpty(tmpCode)) {
                code = tmpCode;
            }
        }
        String quotaTitle = code + (!TextUtils.isEmpty(groupData.getTitle()) ? "-" + groupData.getTitle() : "");
        // The combined title is passed through StringUtil.subString with a limit of 120 before
        // display.
        String str = StringUtil.subString(quotaTitle, 120);
        groupHolder.divLine.setVisibility(View.VISIBLE);
        groupHolder.tvTitle.setText(str);
        String uts_status = groupData.getUts_status();
        // Literal-first equals makes a null status fall through safely. Any value not listed here,
        // including null, gets the fail icon.
        if ("excellence".equals(uts_status)) {
            groupHolder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_excellent);
        } else if ("up".equals(uts_status)) {
            groupHolder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_qualified);
        } else if ("not_up".equals(uts_status)) {
            groupHolder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_unqualified);
        } else if ("good".equals(uts_status)) {
            groupHolder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_fine);
        } else if ("outstanding".equals(uts_status)) {
            groupHolder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_outstanding);
        } else if ("unknown".equals(uts_status)) {
            groupHolder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_unknow);
        } else {
            groupHolder.ivResultIcon.setImageResource(R.drawable.iconfont_quote_fail);
        }

        // Rows are recycled, so both branches set the arrow, line mode, note and tip visibility;
        // otherwise a collapsed row could keep the state of a previously expanded one.
        if (isExpanded) {
            groupHolder.ivExpand.setImageResource(R.drawable.slp_res_center_ic_arrow_up);
            groupHolder.tvTitle.setSingleLine(false);
            if (getChildrenCount(groupPosition) == 0) {
                groupHolder.tvNotData.setVisibility(View.VISIBLE);
            } else {
                groupHolder.tvNotData.setVisibility(View.GONE);
            }
            // Uses the same null/empty guard as getChildrenCount before asking the helper for this
            // group's teacher-recommended child. A null result hides the tip layer.
            ResourceCenterChildBean teacherRecommendResourceCenterChildBean = (mChildList != null && mChildList.size() != 0)
                    ? ViewBindingHelper.getTeacherRecommendResourceCenterChildBean(mChildList.get(groupPosition)) : null;
            if (null != teacherRecommendResourceCenterChildBean) {
                String teacherTipFormat = mContext.getString(R.string.slp_resource_teacher_recommend_tip, teacherRecommendResourceCenterChildBean.getTeacher_name());
                groupHolder.tvTeacherRecommendTip.setText(teacherTipFormat);
                groupHolder.tvTeacherRecommendTipLayer.setVisibility(View.VISIBLE);
            } else {
                groupHolder.tvTeacherRecommendTipLayer.setVisibility(View.GONE);
            }
        } else {
            groupHolder.tvTitle.setSingleLine(true);
            groupHolder.ivExpand.setImageResource(R.drawable.slp_res_center_ic_arrow_down);
            groupHolder.tvNotData.setVisibility(View.GONE);
            groupHolder.tvTeacherRecommendTipLayer.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_resource_center_child, null);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // Safe only for positions below getChildrenCount, which is nonzero only when mChildList is
        // non-empty.
        ResourceCenterChildBean rccBean = mChildList.get(groupPosition).get(childPosition);
        childHolder.tvChildTitle.setText(rccBean.getQuotaTittle());
        // The rate is a fraction, and the cast truncates: 0.857 × 100 = 85.7 becomes 85, shown as
        // the score_ratio string followed by "85%".
        childHolder.tvScoreRatio.setText(mContext.getResources().getString(R.string.score_ratio)
                + (int) (rccBean.getQuotaRate() * 100) + "%");
        // These views are reset on every bind because recycled child views may come from any
        // group.
        childHolder.tvNotData.setVisibility(View.GONE);
        childHolder.llContent.setVisibility(View.VISIBLE);
        childHolder.topDivider.setVisibility(View.GONE);
        childHolder.middleDivider.setVisibility(View.GONE);
        childHolder.llChildTitle.setVisibility(View.GONE);

        // Precedence runs deleted first, then third-party origin, then the network preview. Only
        // the last case loads through Glide, with a loading placeholder and an error image.
        if (rccBean.is_delete()) {
            childHolder.ivPreview.setImageResource(R.drawable.ic_slp_offshelves);
        } else if ("third".equalsIgnoreCase(rccBean.getOrigin())) {
            childHolder.ivPreview.setImageResource(R.drawable.ic_third_resource);
        } else {
            Glide.with(mContext)
                    .load(rccBean.getPreview())
                    .placeholder(R.drawable.slp_ic_downing)
                    .error(R.mipmap.downing_lose)
                    .into(childHolder.ivPreview);
        }

        // Without a learning log, the bean's fractional progress is rounded: 0.456 × 100 = 45.6
        // becomes 46. With a log, the source depends on the case-insensitive resource type: video
        // or audio uses video progress, document uses PPT progress, h5 is shown as 100, and any
        // other type falls back to the bean's progress.
        LearningLogModel learningLogModel = rccBean.getCatalog().getLearningLogModel();
        if (learningLogModel == null) {
            childHolder.dpProgress.setProgress(Math.round(rccBean.getProgress() * 100.0F));
        } else {
            String res_type = rccBean.getResType();
            if (res_type.equalsIgnoreCase("video") || res_type.equalsIgnoreCase("audio")) {
                childHolder.dpProgress.setProgress(learningLogModel.getVideoProgress());
            } else if (res_type.equalsIgnoreCase("document")) {
                childHolder.dpProgress.setProgress(learningLogModel.getPPTProgress());
            } else if ("h5".equalsIgnoreCase(res_type)) {
                childHolder.dpProgress.setProgress(100);
            } else {
                childHolder.dpProgress.setProgress(Math.round(rccBean.getProgress() * 100.0F));
            }
        }

        // A new lambda is set on each bind so it captures this row's current positions rather than
        // those of the view's previous use.
        childHolder.llContent.setOnClickListener(v -> {
            if (mChildClickLinstener != null) {
                mChildClickLinstener.onChildClick(groupPosition, childPosition);
            }
        });

        childHolder.tvResourceTitle.setText(rccBean.getResTitle());
        ViewBindingHelper.bindResourceTile(childHolder.ivResourceIcon, rccBean);

        return convertView;
    }

    /**
     * Every child is selectable, so the list's own child-click handling is also enabled alongside
     * the llContent listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setChildClickListener(ChildClickListener listener) {
        this.mChildClickLinstener = listener;
    }

    /**
     * Caches the group row's subviews and is kept as the convertView tag.
     */
    class GroupHolder {
        TextView tvTitle;
        ImageView ivResultIcon;
        ImageView ivExpand;
        TextView tvNotData;
        View divLine;
        TextView tvTeacherRecommendTip;
        View tvTeacherRecommendTipLayer;

        public GroupHolder(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.tv_group_title);
            ivResultIcon = (ImageView) convertView.findViewById(R.id.iv_result);
            ivExpand = (ImageView) convertView.findViewById(R.id.iv_expand_shrink);
            tvNotData = convertView.findViewById(R.id.tv_not_data);
            divLine = convertView.findViewById(R.id.div_group_line);
            tvTeacherRecommendTip = convertView.findViewById(R.id.teacher_recommend_tip);
            tvTeacherRecommendTipLayer = convertView.findViewById(R.id.teacher_recommend_tip_layer);
        }
    }

    /**
     * Caches the child row's subviews and is kept as the convertView tag.
     */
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
        DonutProgress dpProgress;
        TextView ivResourceIcon;
        TextView tvTeacherRecommendTip;

        public ChildHolder(View convertView) {
            llChildTitle = convertView.findViewById(R.id.ll_subject);
            topDivider = convertView.findViewById(R.id.divider_top);
            middleDivider = convertView.findViewById(R.id.divider_middle);
            bottomDivider = convertView.findViewById(R.id.divider_bottom);
            tvChildTitle = (TextView) convertView.findViewById(R.id.tv_sub_title);
            tvScoreRatio = (TextView) convertView.findViewById(R.id.tv_score_ratio);
            tvNotData = (TextView) convertView.findViewById(R.id.tv_child_content_not_data);
            llContent = convertView.findViewById(R.id.ll_content);
            ivPreview = (ImageView) convertView.findViewById(R.id.iv_resource_preview);
            tvResourceTitle = (TextView) convertView.findViewById(R.id.tv_resource_name);
            dpProgress = (DonutProgress) convertView.findViewById(R.id.dp_progress);
            ivResourceIcon = (TextView) convertView.findViewById(R.id.res_icon_list);
            tvTeacherRecommendTip = convertView.findViewById(R.id.teacher_recommend_tip);
        }
    }

    /**
     * Receives the positions of the tapped child; the handler maps them back to its own data.
     */
    public interface ChildClickListener {
        void onChildClick(int groupPosition, int childPosition);
    }

    /**
     * A null map turns remapping off. notifyDataSetChanged rebinds the visible group rows so their
     * titles use the new table at once.
     */
    public void setCodeMap(Map<String, String> codeMap){
        this.mQuotaCodeMap = codeMap;
        notifyDataSetChanged();
    }
}
