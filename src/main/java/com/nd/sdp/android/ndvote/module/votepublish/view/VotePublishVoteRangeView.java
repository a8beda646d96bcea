/*
 * Presents the vote visibility choice as a radio group of four options (all, chosen members, org
 * structure, group role), with a content label beside each limited option and a notify switch row.
 * setBizContextId picks which options are shown, using RBAC checks on the context id and whether a
 * role set is given, and then showRange hides the whole view when no limited option is left. The
 * chosen option is read and written as codes 256 to 259. Tapping a limited option's row checks it
 * and reports it through onRangeClick. The notify row is shown only while a limited option is
 * checked.
 */
package com.nd.sdp.android.ndvote.module.votepublish.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.RBACHelper;
import com.nd.sdp.android.ndvote.bean.RangeRole;

public class VotePublishVoteRangeView extends RelativeLayout {

    /**
     * Application context, used only to resolve skin colors.
     */
    private Context mContext;
    // 可见范围:所有人
    private RadioButton mRangeAllRadioButton;
    // 群指定成员
    private RadioButton mRangeMembersRadioButton;
    // 按组织架构
    private RadioButton mRangeOrgRadioButton;
    // 按群内角色
    private RadioButton mRangeRoleRadioButton;
    // 群指定成员具体内容
    private TextView mTvRangeMembersContent;
    // 按组织架构具体内容
    private TextView mTvRangeOrgContent;
    // 按群内角色具体内容
    private TextView mTvRangeRoleContent;

    /**
     * Holds the notify switch, and its visibility decides what getNotifyType returns.
     */
    private RelativeLayout mNotifyContainer;
    private SwitchCompat mNotifySwitch;

    private OnRangeListener mOnRangeListener;

    public VotePublishVoteRangeView(Context context) {
        this(context, null);
    }

    public VotePublishVoteRangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VotePublishVoteRangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // Inflates into this view itself, so the ids looked up below are its children.
        mContext = context.getApplicationContext();
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_vote_publish_range_view, this);
        mRangeAllRadioButton = (RadioButton) findViewById(R.id.rb_publish_vote_range_all);
        // 群指定成员
        mRangeMembersRadioButton = (RadioButton) findViewById(R.id.rb_publish_vote_range_members);
        // 按组织架构
        mRangeOrgRadioButton = (RadioButton) findViewById(R.id.rb_publish_vote_range_org);
        // 按群内角色
        mRangeRoleRadioButton = (RadioButton) findViewById(R.id.rb_publish_vote_range_role);

        mTvRangeMembersContent = (TextView) findViewById(R.id.tv_publish_vote_range_limit_content);
        mTvRangeOrgContent = (TextView) findViewById(R.id.tv_publish_vote_range_org_content);
        mTvRangeRoleContent = (TextView) findViewById(R.id.tv_publish_vote_range_role_content);

        mNotifyContainer = (RelativeLayout) findViewById(R.id.rl_publish_vote_notify);

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_publish_vote_range);
        // Any change of selection resets all three content labels to the hint color, so a color
        // set through the setters below lasts only until the choice moves.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            setRangeMembersTextColor(R.color.ndvote_common_textHint_color);
            setRangeOrgTextColor(R.color.ndvote_common_textHint_color);
            setRangeRoleTextColor(R.color.ndvote_common_textHint_color);

            // Only the "all" option hides the notify row, and each limited option shows it.
            if (checkedId == R.id.rb_publish_vote_range_all) {
                hideNotifyView();
            } else {
                showNotifyView();
            }
        });

        mNotifySwitch = (SwitchCompat) findViewById(R.id.sc_publish_vote_notify);
    }

    /**
     * Order matters here: showRange reads the visibility that the three preceding calls set on the
     * radio buttons.
     */
    public void setBizContextId(String fromCid, RangeRole rangeRole){
        showRangeAll(fromCid);

        showRangeMembers(fromCid);

        showRangeOrg(fromCid);

        showRangeRole(rangeRole);

        showRange();
    }

    private void showRangeAll(String fromCid){
        // The "all" option is shown only when the RBAC check passes for fromCid.
        boolean isShow = RBACHelper.hasRbac(fromCid, "com.nd.social.component.ndvote.range_all");
        if (isShow) {
            mRangeAllRadioButton.setVisibility(View.VISIBLE);
        } else {
            mRangeAllRadioButton.setVisibility(View.GONE);
        }
    }

    private void showRangeMembers(String fromCid){
        LinearLayout membersLayout = (LinearLayout) findViewById(R.id.rl_publish_vote_range_members);
        boolean isShow = RBACHelper.hasRbac(fromCid, "com.nd.social.component.ndvote.range_members");
        if (isShow) {
            mRangeMembersRadioButton.setVisibility(View.VISIBLE);
            membersLayout.setVisibility(View.VISIBLE);
            // The whole row, not just the radio button, is clickable and routes to
            // mRangeSelectListener.
            membersLayout.setOnClickListener(mRangeSelectListener);
        } else {
            membersLayout.setVisibility(View.GONE);
            mRangeMembersRadioButton.setVisibility(View.GONE);
        }
    }

    private void showRangeOrg(String fromCid){
        LinearLayout orgLayout = (LinearLayout) findViewById(R.id.rl_publish_vote_range_org);
        boolean isShow = RBACHelper.hasRbac(fromCid, "com.nd.social.component.ndvote.range_org");
        if (isShow) {
            mRangeOrgRadioButton.setVisibility(View.VISIBLE);
            orgLayout.setVisibility(View.VISIBLE);
            orgLayout.setOnClickListener(mRangeSelectListener);
        } else {
            mRangeOrgRadioButton.setVisibility(View.GONE);
            orgLayout.setVisibility(View.GONE);
        }
    }

    private void showRangeRole(RangeRole rangeRole){
        LinearLayout roleLayout = (LinearLayout) findViewById(R.id.rl_publish_vote_range_role);
        // The role option depends on rangeRole being given, not on an RBAC check.
        if (rangeRole != null) {
            mRangeRoleRadioButton.setVisibility(View.VISIBLE);
            roleLayout.setVisibility(View.VISIBLE);
            roleLayout.setOnClickListener(mRangeSelectListener);
        } else {
            roleLayout.setVisibility(View.GONE);
        }
    }

    public void showRange(){
        // Example: if only "all" passed its check, none of these three tests hold, so "all" is
        // checked (256) and the view is hidden; getRangeType then still returns 256.
        if (mRangeMembersRadioButton.getVisibility() == View.VISIBLE
                || mRangeOrgRadioButton.getVisibility() == View.VISIBLE
                || mRangeRoleRadioButton.getVisibility() == View.VISIBLE) {
            setVisibility(View.VISIBLE);
        } else {
            if (mRangeAllRadioButton.getVisibility() == View.VISIBLE){
                setRangeType(256);
            }

            setVisibility(View.GONE);
        }
    }

    private void showNotifyView() {
        // The listener is told only on the change from hidden to shown, so moving between limited
        // options calls onRangeLimitSelected once.
        if (mNotifyContainer.getVisibility() == View.GONE) {
            mNotifyContainer.setVisibility(View.VISIBLE);

            if (mOnRangeListener != null) {
                mOnRangeListener.onRangeLimitSelected();
            }
        }
    }

    private void hideNotifyView() {
        if (mNotifyContainer.getVisibility() == View.VISIBLE) {
            mNotifyContainer.setVisibility(View.GONE);
        }
    }

    public void setRangeMembersContent(String content) {
        // Resets the label to the hint color, and a null or empty content shows the placeholder
        // string.
        mTvRangeMembersContent.setTextColor(CommonSkinUtils.getColor(mContext, R.color.ndvote_common_textHint_color));
        if (TextUtils.isEmpty(content)) {
            mTvRangeMembersContent.setText(R.string.ndvote_publish_advanceSetting_range_limit_hint);
        } else {
            mTvRangeMembersContent.setText(content);
        }
    }

    public void setRangeOrgContent(String content) {
        // Same rule as the members label: hint color, with the placeholder when content is empty.
        mTvRangeOrgContent.setTextColor(CommonSkinUtils.getColor(mContext, R.color.ndvote_common_textHint_color));
        if (TextUtils.isEmpty(content)) {
            mTvRangeOrgContent.setText(R.string.ndvote_publish_advanceSetting_range_limit_hint);
        } else {
            mTvRangeOrgContent.setText(content);
        }
    }

    public void setRangeRoleContent(String content) {
        // Same rule again for the role label.
        mTvRangeRoleContent.setTextColor(CommonSkinUtils.getColor(mContext, R.color.ndvote_common_textHint_color));
        if (TextUtils.isEmpty(content)) {
            mTvRangeRoleContent.setText(R.string.ndvote_publish_advanceSetting_range_limit_hint);
        } else {
            mTvRangeRoleContent.setText(content);
        }
    }

    public void setRangeType(int type) {
        // Only 256 to 259 are mapped. Any other value leaves the current check as it was.
        if (type == 256) {
            mRangeAllRadioButton.setChecked(true);
        } else if (type == 257){
            mRangeMembersRadioButton.setChecked(true);
        } else if (type == 258) {
            mRangeOrgRadioButton.setChecked(true);
        } else if (type == 259) {
            mRangeRoleRadioButton.setChecked(true);
        }
    }

    public int getRangeType() {

        // While the view is hidden only "all" counts and gives 256. Any other state gives -2,
        // which sets a hidden view apart from a shown one with nothing checked, which gives -1.
        if (getVisibility() == GONE) {
            if (mRangeAllRadioButton.isChecked()) {
                return 256;
            } else {
                return -2;
            }
        }

        // Codes match setRangeType: 256 all, 257 members, 258 org, 259 role.
        if (mRangeAllRadioButton.isChecked()) {
            return 256;
        }

        if (mRangeMembersRadioButton.isChecked()) {
            return 257;
        }

        if (mRangeOrgRadioButton.isChecked()) {
            return 258;
        }

        if (mRangeRoleRadioButton.isChecked()) {
            return 259;
        }

        return -1;
    }

    public void setNotifyType(int type) {
        // Only 1 turns the switch on; 0 or any other value turns it off.
        mNotifySwitch.setChecked(type == 1 ? true : false);
    }

    public int getNotifyType() {
        // Example: with the switch on but "all" checked, the row is hidden and 0 is returned.
        if (mNotifyContainer.getVisibility() == View.VISIBLE) {
            return mNotifySwitch.isChecked() ? 1 : 0;
        } else {
            return 0;
        }
    }

    /**
     * Takes a color resource id, resolved through the skin utility, not a color value.
     */
    public void setRangeMembersTextColor(int colorId){
        mTvRangeMembersContent.setTextColor(CommonSkinUtils.getColor(mContext, colorId));
    }

    public void setRangeOrgTextColor(int colorId){
        mTvRangeOrgContent.setTextColor(CommonSkinUtils.getColor(mContext, colorId));
    }

    public void setRangeRoleTextColor(int colorId){
        mTvRangeRoleContent.setTextColor(CommonSkinUtils.getColor(mContext, colorId));
    }

    public void setOnRangeListener(OnRangeListener onRangeListener) {
        mOnRangeListener = onRangeListener;
    }

    /**
     * Shared by the three option rows, which it tells apart by view id.
     */
    private View.OnClickListener mRangeSelectListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.rl_publish_vote_range_members) {
                // When the check state changes, the group listener runs at once: it resets label
                // colors and shows the notify row before the code below runs.
                mRangeMembersRadioButton.setChecked(true);
            } else if (id == R.id.rl_publish_vote_range_org) {
                mRangeOrgRadioButton.setChecked(true);
            } else if (id == R.id.rl_publish_vote_range_role) {
                mRangeRoleRadioButton.setChecked(true);
            }

            // Read after the check so that the code matches the row just tapped, e.g. 258 for the
            // org row.
            int rangeType = getRangeType();
            if (mRangeAllRadioButton.isChecked()) {
                return;
            }

            if (mOnRangeListener == null) {
                return;
            }

            // Also fires when the tapped option was already checked, so every tap is reported.
            mOnRangeListener.onRangeClick(rangeType);
        }
    };

    /**
     * onRangeClick receives 257, 258 or 259 from a row tap. onRangeLimitSelected fires when the
     * notify row is first shown.
     */
    public interface OnRangeListener {
        void onRangeClick(int type);

        void onRangeLimitSelected();
    }
}
