/*
 * Builds the "advanced settings" block of the vote publish form: a collapsible panel holding a
 * single/multiple choice selector, an end-time row and an embedded vote-range view. Tapping the
 * title row shows or hides the content and tells an optional toggle listener the new state. The
 * radio group and setVoteType both keep voteType in step with the checked button. The end-time row
 * opens a date-time dialog whose result flows back through setEndTime, which also chooses between
 * hint text and a formatted time. Range, notify and text-colour calls are passed straight to the
 * embedded range view.
 */
package com.nd.sdp.android.ndvote.module.votepublish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.bean.RangeRole;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvote.util.UnixTimeUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

import java.util.Date;

public class VotePublishAdvanceSettingView extends LinearLayout{

    private TextView mEndTimeText;
    private ImageView mTitleViewArrow;
    private RadioButton mSingleSelectRadioBtn;
    private RadioButton mMutilSelectRadioBtn;

    private View mContentRoot;
    private Context mContext;

    /**
     * Current end time; only setEndTime writes it, getEndTime returns it and showDataPicker uses
     * it to preselect the dialog.
     */
    private Date mEndTime;
    private VotePublishVoteRangeView mVotePublishVoteRangeView;

    private OnToggleChangeListener mOnToggleChangeListener;

    /**
     * Vote type codes shared by setVoteType, getVoteType and onSelectingVoteType; any other value
     * matches no radio button.
     */
    public static final int VOTE_TYPE_SINGLE = 0;
    public static final int VOTE_TYPE_MULTI = 1;
    /**
     * Starts at 0, which equals VOTE_TYPE_SINGLE, until a button is checked or setVoteType is
     * called.
     */
    private int voteType;


    public VotePublishAdvanceSettingView(Context context) {
        this(context, null);
    }

    public VotePublishAdvanceSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VotePublishAdvanceSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.ndvote_vote_publish_advancesetting_view, this);
        View titleViewRoot = findViewById(R.id.ndvote_publish_advanceSetting_titleRoot);
        mTitleViewArrow = (ImageView) findViewById(R.id.ndvote_publish_advanceSetting_arrow);
        mContentRoot = findViewById(R.id.ndvote_publish_advanceSetting_contentRoot);
        RadioGroup voteTypeRadioGroup = (RadioGroup) findViewById(R.id.ndvote_publish_advanceSetting_type_radioGroup);
        mSingleSelectRadioBtn = (RadioButton) findViewById(R.id.ndvote_publish_advanceSetting_type_radioBtn_single);
        mMutilSelectRadioBtn = (RadioButton) findViewById(R.id.ndvote_publish_advanceSetting_type_radioBtn_multi);

        View endTimeRoot = findViewById(R.id.ndvote_publish_advanceSetting_endTimeRoot);
        mEndTimeText = (TextView) findViewById(R.id.ndvote_publish_advanceSetting_endTime);
        mVotePublishVoteRangeView = (VotePublishVoteRangeView) findViewById(R.id.range_view);

        // A title tap flips the panel between expanded and collapsed via onToggle.
        titleViewRoot.setOnClickListener((v) -> {
            onToggle();
        });
        endTimeRoot.setOnClickListener(mOnTimePickListener);
        voteTypeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                onSelectingVoteType(group, checkedId);
        });
    }

    /**
     * Field initializers run after super() returns and before the constructor body calls init, so
     * this listener is already assigned when init attaches it to the end-time row.
     */
    private View.OnClickListener mOnTimePickListener = (view) -> {
        switch(view.getId()){
            case R.id.ndvote_publish_advanceSetting_endTimeRoot:
                showDataPicker();
                break;
            default:
                break;
        }
    };

    /**
     * setChecked fires the radio group's listener, which writes voteType again from the checked
     * id, so the field and the buttons agree; a type other than 0 or 1 is stored but leaves both
     * buttons unchanged.
     */
    public void setVoteType(int type){
        voteType = type;
        if(type == VOTE_TYPE_MULTI ){
            mMutilSelectRadioBtn.setChecked(true);
        }else if(type == VOTE_TYPE_SINGLE){
            mSingleSelectRadioBtn.setChecked(true);
        }
    }

    public void setBizContextId(String bizContextId, RangeRole role){
        mVotePublishVoteRangeView.setBizContextId(bizContextId, role);
    }

    public int getVoteType(){
        return voteType;
    }

    /**
     * Limited dates are shown in normal text colour as a formatted time, and unlimited ones in
     * hint colour with the default label, so the row reads as a placeholder until a real end time
     * is picked.
     */
    public void setEndTime(Date endTime){
        mEndTime = endTime;
        if( VoteInfo.isUnlimitDate(endTime) ){
            mEndTimeText.setTextColor(getResources().getColor(R.color.ndvote_common_textHint_color));
            mEndTimeText.setText(getResources().getString(R.string.ndvote_publish_advanceSetting_endTime_default));
        }else{
            mEndTimeText.setTextColor(getResources().getColor(R.color.ndvote_common_text_color));
            mEndTimeText.setText(UnixTimeUtil.formatFromUnixTime(endTime.getTime()));
        }
    }

    public Date getEndTime(){
        return mEndTime;
    }

    public int getRangeViewVisibility(){
        return mVotePublishVoteRangeView.getVisibility();
    }

    /**
     * Hides the range view directly, while showRangeView leaves showing to the range view's own
     * showRange.
     */
    public void hideRangeView(){
        mVotePublishVoteRangeView.setVisibility(View.GONE);
    }

    public void showRangeView(){
        mVotePublishVoteRangeView.showRange();
    }

    public void setOnRangeListener(VotePublishVoteRangeView.OnRangeListener listener){
        mVotePublishVoteRangeView.setOnRangeListener(listener);
    }

    /**
     * Returns this so the three range content setters can be chained.
     */
    public VotePublishAdvanceSettingView setRangeMembersContent(String rangeMembersContent){
        mVotePublishVoteRangeView.setRangeMembersContent(rangeMembersContent);
        return VotePublishAdvanceSettingView.this;
    }

    public VotePublishAdvanceSettingView setRangeOrgContent(String rangeOrgContent){
        mVotePublishVoteRangeView.setRangeOrgContent(rangeOrgContent);
        return VotePublishAdvanceSettingView.this;
    }

    public VotePublishAdvanceSettingView setRangeRoleContent(String rangeRoleContent){
        mVotePublishVoteRangeView.setRangeRoleContent(rangeRoleContent);
        return VotePublishAdvanceSettingView.this;
    }

    public void setRangeType(int rangeType){
        mVotePublishVoteRangeView.setRangeType(rangeType);
    }

    public int getRangeType(){
        return mVotePublishVoteRangeView.getRangeType();
    }

    public void setNotifyType(int notifyType){
        mVotePublishVoteRangeView.setNotifyType(notifyType);
    }

    public int getNotifyType(){
        return mVotePublishVoteRangeView.getNotifyType();
    }

    /**
     * The content's current visibility decides the direction: visible collapses with a down arrow
     * and reports false, anything else expands with an up arrow and reports true.
     */
    private void onToggle(){
        if( mContentRoot.getVisibility() == View.VISIBLE ){
            mContentRoot.setVisibility( GONE );
            mTitleViewArrow.setImageResource(R.drawable.general_arrow_down_icon_normal);
            if( mOnToggleChangeListener != null ){
                mOnToggleChangeListener.onToggle(false);
            }
        }else{
            mContentRoot.setVisibility( VISIBLE );
            mTitleViewArrow.setImageResource(R.drawable.general_arrow_up_icon_normal);
            if( mOnToggleChangeListener != null ){
                mOnToggleChangeListener.onToggle(true);
            }
        }
    }

    /**
     * Ids other than the two vote type buttons leave voteType unchanged.
     */
    private void onSelectingVoteType(RadioGroup group, int checkedId){
        if( checkedId == R.id.ndvote_publish_advanceSetting_type_radioBtn_single){
            voteType = VOTE_TYPE_SINGLE;
        }else if(checkedId == R.id.ndvote_publish_advanceSetting_type_radioBtn_multi){
            voteType = VOTE_TYPE_MULTI;
        }
    }

    /**
     * Confirmed times are checked against the current clock; for example, if now is 1000 ms and
     * 1000 ms is picked, time <= now holds, a toast is shown and the previous end time stays.
     * Clearing the time passes null to setEndTime.
     */
    private void showDataPicker(){
        DateTimePickerDialog dialog = new DateTimePickerDialog(mContext, new DateTimePickerDialog.OnDialogListener() {
            @Override
            public void OnConfirm(long time) {
                if (time <= new Date().getTime()) {
                    ToastUtils.show(mContext, R.string.ndvote_publish_endTime_less_than_now);
                    return;
                }
                setEndTime(new Date(time));
            }

            @Override
            public void OnClearTime() {
                setEndTime(null);
            }
        });
        // Only a limited end time is handed to the dialog as its starting value; otherwise the
        // dialog opens on its own default.
        if(!VoteInfo.isUnlimitDate(mEndTime)){
            dialog.setTime(mEndTime.getTime());
        }
        dialog.show();
    }

    public void setRangeMembersTextColor(int color){
        mVotePublishVoteRangeView.setRangeMembersTextColor(color);
    }

    public void setRangeOrgTextColor(int color){
        mVotePublishVoteRangeView.setRangeOrgTextColor(color);
    }

    public void setRangeRoleTextColor(int color){
        mVotePublishVoteRangeView.setRangeRoleTextColor(color);
    }

    public void setOnToggleChangeListener(OnToggleChangeListener listener) {
        this.mOnToggleChangeListener = listener;
    }

    /**
     * isSelected is true when the panel has just been expanded and false when it has just been
     * collapsed.
     */
    public interface OnToggleChangeListener{
        void onToggle(boolean isSelected);
    }
}
