/*
 * Adapts a list of tree nodes to a two-level expandable list: each entry of the rate list is a
 * group row, each of its children is a child row, and a child's own children are laid out as small
 * tag items inside that row's flow layout. Every row and tag shows a status marker looked up by
 * code in the status map, falling back to "unknown". Childless rows and tags open
 * KnowledgeResActivity only when the knowledge-type map marks their code "core_concept", and one
 * shared timestamp drops taps that come within a second of the last accepted one. Group rows that
 * have children pass their taps to the DefaultGroupClickListener set by the caller instead. The
 * course from setCourse is read at tap time, so it can be set after rows are bound.
 */
package com.nd.sdp.component.slp.student.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.component.slp.student.KnowledgeResActivity;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.model.TagDetailBean;
import com.nd.sdp.component.slp.student.utils.StringUtil;
import com.nd.sdp.component.slp.student.wigdet.CenteredImageSpan;
import com.nd.sdp.component.slp.student.wigdet.SecondLevelExpandableListView;
import com.nd.slp.student.ot.view.FlowLayout;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParentKTreeAdapter extends BaseExpandableListAdapter {
    /**
     * Minimum gap in milliseconds between two accepted item taps, compared with lastClickTime in
     * addItemClickListener.
     */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Spacing read from a dimension resource in initData; the last child row of a group that has
     * tags gets twice this value as bottom padding.
     */
    private int px10dp;
    private int px8dp;
    /**
     * Status key to drawable resource, used when a marker's background is replaced outright (child
     * rows and tags).
     */
    private Map<String, Integer> mUtsColorResMap;
    /**
     * Status key to color int, used when only the fill of a marker's existing GradientDrawable is
     * changed (group rows).
     */
    private Map<String, Integer> mColorMap;
    /**
     * Top-level nodes; one group per entry, and each entry's getChildren() supplies that group's
     * child rows.
     */
    private List<TagDetailBean.ChildrenBean> mRateList;
    private Context context;
    // 学科，测知识树点底层知识点需要用到
    private String mCourse;
    /**
     * Code to status key; a code with no entry or an empty value is shown as "unknown". The
     * constructor replaces this empty map with the caller's map.
     */
    private HashMap<String, String> codeStatusMap = new HashMap<>();
    // 点知识点，判断能否跳转到知识点详情
    private HashMap<String, String> mCodeValidtyMap = new HashMap<>();
    /**
     * Code to knowledge type; only "core_concept", compared ignoring case, makes a node clickable.
     */
    private HashMap<String, String> knowledgeTypeMap = new HashMap<>();

    /**
     * Gets the group position when a group row that has children is tapped; while it is null such
     * taps do nothing.
     */
    private DefaultGroupClickListener mDefaultGroupClickListener;

    private final LayoutInflater mInflater;

    /**
     * The three maps are stored as passed and replace the fields' empty defaults. initData reads
     * resources through context, so the context must be usable at construction.
     */
    public ParentKTreeAdapter(Context context, List<TagDetailBean.ChildrenBean> rateList, HashMap codeStatusMap, HashMap codeValidtyMap, HashMap<String, String> knowledgeTypeMap) {
        this.context = context;
        this.mRateList = rateList;
        this.codeStatusMap = codeStatusMap;
        this.mCodeValidtyMap = codeValidtyMap;
        this.knowledgeTypeMap = knowledgeTypeMap;
        mInflater = LayoutInflater.from(context);

        initData();
    }

    /**
     * Both lookup tables use the same six status keys, including the "unknown" key that
     * getUtsStatus falls back to.
     */
    private void initData() {
        Resources res = context.getResources();
        px10dp = res.getDimensionPixelOffset(R.dimen.slp_kb_tree_uts_fl_item_padding);
        px8dp = res.getDimensionPixelOffset(R.dimen.slp_kb_tree_uts_child_item_padding);

        mUtsColorResMap = new HashMap<>();
        mUtsColorResMap.put("excellence", R.drawable.shape_circle_uts_excellence);
        mUtsColorResMap.put("outstanding", R.drawable.shape_circle_uts_outstanding);
        mUtsColorResMap.put("good", R.drawable.shape_circle_uts_good);
        mUtsColorResMap.put("up", R.drawable.shape_circle_uts_up);
        mUtsColorResMap.put("not_up", R.drawable.shape_circle_uts_notup);
        mUtsColorResMap.put("unknown", R.drawable.shape_circle_uts_unknown);

        mColorMap = new HashMap<>();
        mColorMap.put("excellence", res.getColor(R.color.slp_uts_excellence));
        mColorMap.put("outstanding", res.getColor(R.color.slp_uts_outstanding));
        mColorMap.put("good", res.getColor(R.color.slp_uts_good));
        mColorMap.put("up", res.getColor(R.color.slp_uts_up));
        mColorMap.put("not_up", res.getColor(R.color.slp_uts_notup));
        mColorMap.put("unknown", res.getColor(R.color.slp_uts_unknown));
    }

    public void setCourse(String course) {
        this.mCourse = course;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the position itself rather than the bean; ids are positions within the group as
        // well.
        return childPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.kb_tree_row_child, null);
            holder = new ChildViewHolder();
            holder.ivUtsIndex = (ImageView) convertView.findViewById(R.id.iv_child_uts_index);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_child_title);
            holder.flChild = (FlowLayout) convertView.findViewById(R.id.fl_child);
            holder.llContainer = convertView.findViewById(R.id.rl_root);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Assumes both positions are within the ranges given by getGroupCount and
        // getChildrenCount.
        final TagDetailBean.ChildrenBean sonBean = mRateList.get(groupPosition).getChildren().get(childPosition);
        String code = sonBean.getCode();
        String utsStatus = getUtsStatus(sonBean);
        String validStatus = getVlidtyStatus(code);

        setUtsStatusView(holder.ivUtsIndex, utsStatus, false);
        holder.tvTitle.setText(StringUtil.subString(sonBean.getName(), 120));

        // 有些子节点四级标签没有子节点
        List<TagDetailBean.ChildrenBean> children = sonBean.getChildren();
        if (children == null || children.isEmpty()) {
            // A recycled row may still hold the tags of another child, so the flow layout is
            // cleared before this early return.
            holder.flChild.removeAllViews();
            convertView.setPadding(0, 0, 0, 0);
            // Level 1: a clickable row gets selector_item_white_gray; otherwise changeBgResource
            // sets a white background and removes any earlier listener.
            addItemClickListener(sonBean.getName(), code, holder.llContainer, utsStatus, validStatus, 1);
            return convertView;
        }

        holder.flChild.removeAllViews();
        // The container row is never clickable here; this also removes a listener left from when
        // the recycled view showed a childless row.
        changeBgResource(holder.llContainer, 1, false);
        // Only the group's last child gets extra bottom padding: with 4 children, only
        // childPosition 3 gets px10dp * 2.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            convertView.setPadding(0, 0, 0, px10dp * 2);
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }

        int size = children.size();
        for (int i = 0; i < size; i++) {

            final TagDetailBean.ChildrenBean childrenBean = children.get(i);
            // Each tag is inflated fresh with no parent and added to the flow layout, so tags are
            // not reused between binds.
            RelativeLayout itemView = (RelativeLayout) this.mInflater.inflate(R.layout.kb_tree_row_child_knowledge_item, null, false);

            ImageView itemViewIndex = (ImageView) itemView.findViewById(R.id.iv_child_fl_item_uts_index);
            TextView itemViewName = (TextView) itemView.findViewById(R.id.tv_child_fl_item_name);
            View llLabelContainer = itemView.findViewById(R.id.ll_label_container);
            String itemUtsStatus = getUtsStatus(childrenBean);
            String itemValidityStatus = getVlidtyStatus(childrenBean.getCode());
            setUtsStatusView(itemViewIndex, itemUtsStatus, false);
            itemViewName.setText(childrenBean.getName());
            // Level 2: a clickable tag gets the rounded selector, a non-clickable one the rounded
            // rectangle shape.
            addItemClickListener(childrenBean.getName(), childrenBean.getCode(), llLabelContainer, itemUtsStatus, itemValidityStatus, 2);

            holder.flChild.addView(itemView);
        }
        return convertView;
    }

    /**
     * Replaces the TextView's whole text with the given image by spanning it from index 0 to the
     * text length; the characters themselves are kept but drawn as the image.
     */
    private void replaceTxtImg(TextView tvSpan, @DrawableRes int resId) {
        CenteredImageSpan is = new CenteredImageSpan(context, resId);
        String txtContent = tvSpan.getText().toString();
        SpannableString ss = new SpannableString(txtContent);
        ss.setSpan(is, 0, txtContent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvSpan.setText(ss);
    }

    @NonNull
    private String getUtsStatus(TagDetailBean.ChildrenBean childrenBean) {
        String itemCode = childrenBean.getCode();
        String itemUtsStatus = null;
        if (!TextUtils.isEmpty(itemCode)) {
            itemUtsStatus = codeStatusMap.get(itemCode);
        }
        if (TextUtils.isEmpty(itemUtsStatus)) {
            itemUtsStatus = "unknown";
        }
        return itemUtsStatus;
    }

    /**
     * Returns the map's value for the code, or "invalid" when the code is null, the map is empty,
     * or the code has no entry or an empty one.
     */
    private String getVlidtyStatus(String code) {
        String result = "invalid";
        if (code == null || mCodeValidtyMap.isEmpty()) {
            return result;
        }

        if (mCodeValidtyMap != null && !mCodeValidtyMap.isEmpty()) {
            result = mCodeValidtyMap.get(code);
        }
        if (TextUtils.isEmpty(result)) {
            result = "invalid";
        }
        return result;
    }

    /**
     * Shared by every listener this adapter creates, so an accepted tap on any item blocks taps on
     * all other items for the next second.
     */
    private long lastClickTime = 0;

    /**
     * Only core_concept codes get a listener; every other node goes through changeBgResource's
     * non-clickable branch, which clears a listener a recycled view may still carry. The level
     * picks the background.
     */
    private void addItemClickListener(String codeName, String code, final View llLabelContainer, final String itemUtsStatus, final String itemValidityStatus, int level) {
        boolean clickable = false;
        // 可点击，跳转知识点详情
        if ("core_concept".equalsIgnoreCase(knowledgeTypeMap.get(code))) {
            clickable = true;
            llLabelContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // Example: taps at 5000 and 5800 ms give a gap of 800, which is not over 1000,
                    // so the second is dropped; a tap at 6100 is 1100 after the last accepted one
                    // and goes through. Dropped taps do not move lastClickTime.
                    if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        Intent kbResIntent = KnowledgeResActivity.getIntent(context, codeName, mCourse, code, itemUtsStatus, itemValidityStatus);
                        context.startActivity(kbResIntent);
                    }
                }
            });
        }

        changeBgResource(llLabelContainer, level, clickable);
    }

    /**
     * Clickable level 0 keeps the current background; clickable level 1 and level 2 or deeper get
     * selectors. Non-clickable rows get white (levels 0 and 1) or the rounded shape (2 and deeper)
     * and lose their listener.
     */
    private void changeBgResource(View llLabelContainer, int level, boolean clickable) {
        if (clickable) {
            switch (level) {
                case 0:
                    // 一级
                    break;
                case 1:
                    // 二级
                    llLabelContainer.setBackgroundResource(R.drawable.selector_item_white_gray);
                    break;
                default:
                    // 三级以下
                    llLabelContainer.setBackgroundResource(R.drawable.selector_round_kb_tree_item);
                    break;
            }
        } else {
            if (level >= 2) {
                // 二级以下
                llLabelContainer.setBackgroundResource(R.drawable.shape_round_rect_kb_tree_item);
            } else {
                llLabelContainer.setBackgroundColor(Color.WHITE);
            }
            llLabelContainer.setOnClickListener(null);
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list counts as zero children.
        return mRateList.get(groupPosition).getChildren() != null ? mRateList.get(groupPosition).getChildren().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return mRateList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.kb_tree_row_first, null);
            holder = new GroupViewHolder();
            holder.ivIndicator = (ImageView) convertView.findViewById(R.id.iv_indicator);
            holder.tvName = (TextView) convertView.findViewById(R.id.eventsListEventRowText);
            holder.dvGroup = convertView.findViewById(R.id.dv_title_view);
            holder.ivUtsColorIndex = (ImageView) convertView.findViewById(R.id.iv_uts_index);
            holder.rlGroupContainer = convertView.findViewById(R.id.rl_group_title_container);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        TagDetailBean.ChildrenBean parentBean = mRateList.get(groupPosition);
        List<TagDetailBean.ChildrenBean> children = parentBean.getChildren();
        if (children == null || children.isEmpty()) {
            holder.tvName.setSingleLine(false);
            holder.dvGroup.setVisibility(View.GONE);
            holder.ivIndicator.setVisibility(View.INVISIBLE);
            // Removes a row listener left from when this recycled view showed a group with
            // children.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
            addItemClickListener(parentBean.getName(), parentBean.getCode(), holder.rlGroupContainer, getUtsStatus(parentBean), getVlidtyStatus(parentBean.getCode()), 0);
        } else {
            holder.ivIndicator.setVisibility(View.VISIBLE);
            // Removes an item listener left from when this recycled view showed a childless group.
            holder.rlGroupContainer.setOnClickListener(null);
            holder.rlGroupContainer.setClickable(false);
            if (isExpanded) {
                holder.tvName.setSingleLine(false);
                holder.dvGroup.setVisibility(View.VISIBLE);
                holder.ivIndicator.setImageResource(R.drawable.ot_ic_teacher_group_close_state_selector);
            } else {
                holder.tvName.setSingleLine(true);
                holder.dvGroup.setVisibility(View.GONE);
                holder.ivIndicator.setImageResource(R.drawable.ot_ic_teacher_group_open_state_selector);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDefaultGroupClickListener != null) {
                        mDefaultGroupClickListener.onclick(groupPosition);
                    }
                }
            });
        }

        // Group markers are recolored in place, so their background must be a GradientDrawable;
        // mutate() keeps the color change from reaching other views that share the same drawable
        // state.
        setUtsStatusView(holder.ivUtsColorIndex, getUtsStatus(parentBean), true);
        holder.tvName.setText(StringUtil.subString(parentBean.getName(), 120));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public static class GroupViewHolder {
        ImageView ivIndicator;
        TextView tvName;
        View dvGroup;
        ImageView ivUtsColorIndex;
        View rlGroupContainer;
    }

    public static class ChildViewHolder {
        ImageView ivUtsIndex;
        TextView tvTitle, tvTitleImg;
        FlowLayout flChild;
        View llTitleContainer;
        View llContainer;
        SecondLevelExpandableListView secondExpandLV;
    }

    /**
     * Recolors the existing background when onlyChangeColor is true, otherwise swaps in the status
     * drawable; an empty status is treated as "unknown".
     */
    private void setUtsStatusView(View ivStatus, String utsStatus, boolean onlyChangeColor) {
        if (TextUtils.isEmpty(utsStatus)) {
            utsStatus = "unknown";
        }
        if (onlyChangeColor) {
            GradientDrawable bg = (GradientDrawable) ivStatus.getBackground();
            bg.mutate();
            bg.setColor(mColorMap.get(utsStatus));
        } else {
            ivStatus.setBackgroundResource(mUtsColorResMap.get(utsStatus));
        }
    }


    /**
     * Replaces any earlier listener; passing null turns off tap handling for groups that have
     * children.
     */
    public void setDefaultGroupClickListener(DefaultGroupClickListener defaultGroupClickListener) {
        this.mDefaultGroupClickListener = defaultGroupClickListener;
    }


    /**
     * Receives the position of the tapped group that has children; the adapter does not expand or
     * collapse the group itself.
     */
    public interface DefaultGroupClickListener {
        void onclick(int groupPosition);
    }
}
