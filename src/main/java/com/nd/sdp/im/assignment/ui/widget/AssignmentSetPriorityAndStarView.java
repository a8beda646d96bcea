/*
 * Compound view for choosing one of four priority levels and toggling a star switch, reporting
 * each user change to one registered listener. The constructor inflates the layout, tags each
 * priority item with its AssignmentPriority and indexes the items by priority value, then sets
 * defaults before any listener is wired, so the defaults notify nobody. refreshPriority is the
 * single place that updates the current priority, the summary label and the item highlighting, and
 * both item clicks and setData go through it. isMyCreateTask turns input on or off, and destroy
 * drops the item map and the listener.
 */
package com.nd.sdp.im.assignment.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.sdk.enumConst.AssignmentPriority;
import com.nd.sdp.im.assignment.ui.utils.AssignmentUiUtils;

import java.util.HashMap;
import java.util.Map;

public class AssignmentSetPriorityAndStarView extends LinearLayout {
    private SwitchCompat mSc_is_star;
    private TextView mTv_priority;
    private TextView mTv_priority_none;
    private TextView mTv_priority_one;
    private TextView mTv_priority_two;
    private TextView mTv_priority_three;

    /**
     * Keys are AssignmentPriority values; refreshPriority walks this map to highlight the selected
     * item and reset the rest.
     */
    private Map<Integer, TextView> mPriorityItems = new HashMap<>();

    private IPriorityAndStarOnChange mIPriorityAndStarOnChange;

    /**
     * Starts as UnImportant in initDefaultData and is what getPriority returns.
     */
    private AssignmentPriority mPriority;

    public AssignmentSetPriorityAndStarView(Context context) {
        this(context, null);
    }

    public AssignmentSetPriorityAndStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssignmentSetPriorityAndStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
        initEvent();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_assignment_set_priority_and_star_view, this, true);

        mTv_priority = findViewById(R.id.tv_priority);
        mSc_is_star = findViewById(R.id.sc_is_star);

        mTv_priority_none = findViewById(R.id.tv_priority_none);
        mTv_priority_none.setTag(AssignmentPriority.UnImportant);
        mTv_priority_one = findViewById(R.id.tv_priority_one);
        mTv_priority_one.setTag(AssignmentPriority.Normal);
        mTv_priority_two = findViewById(R.id.tv_priority_two);
        mTv_priority_two.setTag(AssignmentPriority.Important);
        mTv_priority_three = findViewById(R.id.tv_priority_three);
        mTv_priority_three.setTag(AssignmentPriority.VeryImportant);

        mPriorityItems.put(AssignmentPriority.UnImportant.getValue(), mTv_priority_none);
        mPriorityItems.put(AssignmentPriority.Normal.getValue(), mTv_priority_one);
        mPriorityItems.put(AssignmentPriority.Important.getValue(), mTv_priority_two);
        mPriorityItems.put(AssignmentPriority.VeryImportant.getValue(), mTv_priority_three);

        initDefaultData();
    }

    /**
     * 初始化默认数据
     */
    private void initDefaultData() {
        mPriority = AssignmentPriority.UnImportant;
        setData(mPriority, 0);
    }

    private void initEvent() {
        mTv_priority_none.setOnClickListener(mOnPriorityClick);
        mTv_priority_one.setOnClickListener(mOnPriorityClick);
        mTv_priority_two.setOnClickListener(mOnPriorityClick);
        mTv_priority_three.setOnClickListener(mOnPriorityClick);

        mSc_is_star.setOnCheckedChangeListener(mIsStarChangeListener);
    }

    /**
     * Items are recognised only by the AssignmentPriority tag set in initView; the view is
     * refreshed before the listener is told, so the listener sees the new state.
     */
    private OnClickListener mOnPriorityClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof AssignmentPriority) {
                AssignmentPriority priority = (AssignmentPriority) tag;
                refreshPriority(priority.getValue());
                if (mIPriorityAndStarOnChange != null) {
                    mIPriorityAndStarOnChange.onPriorityChange(priority);
                }
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener mIsStarChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mIPriorityAndStarOnChange != null) {
                // The checked state becomes 1 or 0, matching the integer convention of setData and
                // getIsStar.
                mIPriorityAndStarOnChange.onIsStarChange(isChecked ? 1 : 0);
            }
        }
    };

    private void refreshPriority(int newPriority) {
        // mPriority takes whatever getType returns for the value, while the label and highlighting
        // below use the raw integer.
        mPriority = AssignmentPriority.getType(newPriority);

        // UnImportant shows a text label with no icon; every other level clears the text and shows
        // only the icon that AssignmentUiUtils returns for it.
        if (newPriority == AssignmentPriority.UnImportant.getValue()) {
            mTv_priority.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTv_priority.setText(R.string.im_assignment_priority_none);
        } else {
            mTv_priority.setText("");
            mTv_priority.setCompoundDrawablesWithIntrinsicBounds(AssignmentUiUtils.getPriorityIconId(newPriority), 0, 0, 0);
        }

        for (int value : mPriorityItems.keySet()) {
            TextView currItem = mPriorityItems.get(value);
            if (currItem == null) {
                continue;
            }

            // Only the item whose key equals newPriority gets the pressed colour and background;
            // if no key matches, every item is left unhighlighted.
            if (value == newPriority) {
                currItem.setTextColor(CommonSkinUtils.getColor(getContext(), R.color.im_assignment_priority_item_txt_pressed));
                currItem.setBackgroundDrawable(CommonSkinUtils.getDrawable(getContext(), R.drawable.im_assignment_priority_item_bg_pressed));
            } else {
                currItem.setTextColor(CommonSkinUtils.getColorStateList(getContext(), R.color.im_assignment_priority_item_txt));
                currItem.setBackgroundDrawable(CommonSkinUtils.getDrawable(getContext(), R.drawable.im_assignment_priority_item_bg));
            }
        }
    }

    /**
     * Passing false removes the item click listeners and disables the switch, so the current
     * values stay shown but cannot be changed; true restores both.
     */
    public void isMyCreateTask(boolean isMySetBroadTask) {
        if (isMySetBroadTask) {
            mTv_priority_none.setOnClickListener(mOnPriorityClick);
            mTv_priority_one.setOnClickListener(mOnPriorityClick);
            mTv_priority_two.setOnClickListener(mOnPriorityClick);
            mTv_priority_three.setOnClickListener(mOnPriorityClick);
            mSc_is_star.setEnabled(true);
        } else {
            mTv_priority_none.setOnClickListener(null);
            mTv_priority_one.setOnClickListener(null);
            mTv_priority_two.setOnClickListener(null);
            mTv_priority_three.setOnClickListener(null);
            mSc_is_star.setEnabled(false);
        }

    }

    /**
     * Any isStar above 0 counts as starred. setChecked runs the switch listener when the state
     * actually changes, so a registered listener gets onIsStarChange here, but not
     * onPriorityChange.
     */
    public void setData(AssignmentPriority priority, int isStar) {
        refreshPriority(priority.getValue());
        mSc_is_star.setChecked(isStar > 0);
    }

    /**
     * Both arguments are string resource ids, passed to setText(int) for the two section titles.
     */
    public void setItemTitle(int messagePriority, int reminder) {
        ((TextView) findViewById(R.id.tv_priority_title)).setText(messagePriority);
        ((TextView) findViewById(R.id.tv_star_title)).setText(reminder);
    }

    public void setIPriorityAndStarOnChange(IPriorityAndStarOnChange mIPriorityAndStarOnChange){
        this.mIPriorityAndStarOnChange = mIPriorityAndStarOnChange;
    }

    public int getPriority() {
        return mPriority.getValue();
    }

    /**
     * Returns 1 when the switch is checked and 0 otherwise, matching the value passed to
     * onIsStarChange.
     */
    public int getIsStar() {
        if(mSc_is_star == null){
            return 0;
        }

        return mSc_is_star.isChecked()?1:0;
    }

    /**
     * After this, refreshPriority finds no items to highlight and changes go unreported, though
     * the summary label still updates.
     */
    public void destroy() {
        if(mPriorityItems != null){
            mPriorityItems.clear();
        }

        mIPriorityAndStarOnChange = null;
    }

    /**
     * Receives priority as the enum and the star state as 1 or 0.
     */
    public interface IPriorityAndStarOnChange {
        void onPriorityChange(AssignmentPriority priority);

        void onIsStarChange(int isStar);
    }
}
