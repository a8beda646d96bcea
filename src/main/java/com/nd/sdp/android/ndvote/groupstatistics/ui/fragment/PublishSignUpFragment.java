/*
 * Builds the form for publishing a group sign-up: title, button label, end time, head-count limit,
 * effective count, and creator-join and anonymous toggles, all bound to LiveData held by
 * PublishViewModel. Each LiveData change runs an observer here that recolors the hint texts and
 * then calls isPublishEnable, which recomputes from the current values whether the publish button
 * is enabled. The group's member count is loaded through the view model and reloaded whenever the
 * IM SDK reports members joining or leaving this group. Publishing runs an end-time check, a
 * confirm dialog, a local sensitive-word check and a loading dialog before calling publish, and
 * publishObserve closes the dialog and handles the outcome.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicFragment;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel.PublishViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.groupstatistics.utils.StatisticsUtils;
import com.nd.sdp.android.ndvote.groupstatistics.utils.ViewBinder;
import com.nd.sdp.android.ndvote.groupstatistics.view.PublishSelectTimeItemView;
import com.nd.sdp.android.ndvote.groupstatistics.view.PublishToggleBtnItemView;
import com.nd.sdp.android.ndvote.util.DialogUtil;
import com.nd.sdp.android.ndvote.util.SkinUtil;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.Anonymous;
import com.nd.sdp.android.ndvotesdk.config.enums.CreatorJoin;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.sensitive.support.SensitiveFilterHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public class PublishSignUpFragment extends BasicFragment {

        /**
         * Tag shared by showLoadingDialog in publishSignUp and dismissLoadingDialog in
         * publishObserve, so the dialog that is closed is the one that was opened.
         */
        private static final String PUBLISH_LOADING_DIA_TAG = "publish_sign_up_loading_dia_tag";

        private PublishViewModel mPublishViewModel;
        /**
         * Optional existing vote passed in the arguments; when set, onCreateView hands it to the
         * view model so the form starts prefilled.
         */
        private VoteInfo mVoteInfo;
        private TextView mTvPublish;
        private PublishSelectTimeItemView mEndTimeView;
        private TextView mTvLimitCountExplain;
        private EditText mEtLimitCountText;
        private TextView mTvEffectCountExplain;
        private EditText mEtEffectCountText;
        public PublishToggleBtnItemView mCreatorJoinView;
        public PublishToggleBtnItemView mAnonymousView;
        /**
         * Never null or empty once arguments are set; loadGroupCount parses it as a long to match
         * member-change events.
         */
        private String mGroupId;
        /**
         * Registered with MyGroups in onCreateView and removed in onDestroy; it is kept in a field
         * so the same instance can be removed.
         */
        private IGroupMemberChangedObserver mGroupMemberChangedObserver;

        /**
         * The vote is put in the bundle only when it is non-null, so setArguments leaves mVoteInfo
         * unset for a new sign-up.
         */
        public static PublishSignUpFragment newInstance(String bizContextId, String groupId, VoteInfo voteInfo) {
            Bundle bundle = new Bundle();
            bundle.putString("bizContextId", bizContextId);
            bundle.putString("group_id", groupId);
            if (voteInfo != null) {
                bundle.putSerializable("vote_info", voteInfo);
            }

            PublishSignUpFragment fragment = new PublishSignUpFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void setArguments(Bundle arguments) {
            // Arguments are parsed here rather than in onCreate, so mVoteInfo and mGroupId are
            // ready as soon as newInstance returns.
            super.setArguments(arguments);
            if (arguments != null) {
                Serializable serializable = arguments.getSerializable("vote_info");
                if (serializable != null) {
                    mVoteInfo = (VoteInfo) serializable;
                }

                String groupId = arguments.getString("group_id");
                // A missing or empty group id throws at once, because count loading and
                // member-change filtering both depend on it.
                if (groupId == null || groupId.length() == 0) {
                    throw new RuntimeException("Group id must be null.");
                }
                mGroupId = groupId;
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The view is inflated and wired only once. Later calls return the cached root, so the
            // observers and the group observer below are never registered twice.
            if (mRootView == null) {
                mRootView = inflater.inflate(R.layout.ndvote_group_fragment_publish_signup, container, false);

                final EditText etTitle = (EditText) mRootView.findViewById(R.id.et_publish_title);
                final EditText etButtonLabel = (EditText) mRootView.findViewById(R.id.et_publish_sign_up_btn_title);

                // initVoteInfo with the group id and the sign-up scope type runs before the
                // bindings below, so they attach to the view model after it has been set up.
                mPublishViewModel = getFragmentViewModel(PublishViewModel.class);
                mPublishViewModel.initVoteInfo(mGroupId, ScopeTypeSub.GROUP_SIGN_UP.getType());
                // Observers use the activity as lifecycle owner, so they stay active for as long
                // as the host activity, not just for this view.
                mPublishViewModel.mGroupPersonCountErrorLD.observe(getActivity(), errorMsg -> showErrorMsg(errorMsg));

                mTvPublish = (TextView) mRootView.findViewById(R.id.tv_publish_signup);
                mTvPublish.setOnClickListener(v -> publishSignUp());
                mPublishViewModel.mPublishResponseLD.observe(getActivity(), response -> publishObserve());

                // 活动主题
                ViewBinder.bind(getActivity(), etTitle, null, 0, mPublishViewModel.mTitleLD);
                // The title, label, end-time and count observers all end in isPublishEnable, so
                // the button state follows every edit.
                mPublishViewModel.mTitleLD.observe(getActivity(), title -> isPublishEnable());

                // 报名按钮名称
                ViewBinder.bind(getActivity(), etButtonLabel, null, 0, mPublishViewModel.mBtnLabelLD);
                mPublishViewModel.mBtnLabelLD.observe(getActivity(), title -> isPublishEnable());

                // 报名截止时间
                mEndTimeView = (PublishSelectTimeItemView) mRootView.findViewById(R.id.select_end_time);
                mEndTimeView.setData(mPublishViewModel.mEndTimeLD, null);
                mPublishViewModel.mEndTimeLD.observe(getActivity(), endTime -> endTimeObserve());

                // 报名人数上限
                mTvLimitCountExplain = (TextView) mRootView.findViewById(R.id.tv_publish_limit_count_explain);
                mEtLimitCountText = (EditText) mRootView.findViewById(R.id.et_publish_limit_count);
                ViewBinder.bind(getActivity(), mEtLimitCountText, mPublishViewModel.mLimitCountLD);
                mPublishViewModel.mLimitCountLD.observe(getActivity(), count -> limitCountObserve());

                // 生效人数
                mTvEffectCountExplain = (TextView) mRootView.findViewById(R.id.tv_publish_effective_count_explain);
                mEtEffectCountText = (EditText) mRootView.findViewById(R.id.et_publish_effective_count);
                ViewBinder.bind(getActivity(), mEtEffectCountText, mPublishViewModel.mEffectiveCountLD);
                mPublishViewModel.mEffectiveCountLD.observe(getActivity(), count -> effectiveCountObserve());

                // 创建者是否参与
                mCreatorJoinView = (PublishToggleBtnItemView) mRootView.findViewById(R.id.toggle_creator_join);
                mCreatorJoinView.setTitle(R.string.ndvote_group_publish_title_creator_join);
                mCreatorJoinView.setLiveData(mPublishViewModel.mCreatorJoinLD);
                mPublishViewModel.mCreatorJoinLD.observe(getActivity(), state -> creatorJoinObserve());

                // 匿名统计
                // 逻辑：后台用是否匿名来表示此功能，前端取反，即前端：关闭匿名统计，开启展示参与人。反之前端开启匿名统计，会关闭参与人显示。
                mAnonymousView = (PublishToggleBtnItemView) mRootView.findViewById(R.id.toggle_anonymous_statistics);
                mAnonymousView.setTitle(R.string.ndvote_group_publish_title_anonymous_statistics);
                mAnonymousView.setLiveData(mPublishViewModel.mAnonymousLD);
                mPublishViewModel.mAnonymousLD.observe(getActivity(), state -> anonymousObserve());

                // groupCountObserve refreshes the limit hint and, through limitCountObserve, the
                // button state once the member count arrives.
                mPublishViewModel.mGroupPersonCountLD.observe(getActivity(), count -> groupCountObserve());
                mPublishViewModel.mGroupPersonCountErrorLD.observe(getActivity(), error -> groupCountErrorObserve());
                mPublishViewModel.loadGroupPersonCount(getActivity(), mBizContextId, mGroupId);

                // 群成员人数变化
                mGroupMemberChangedObserver = new IGroupMemberChangedObserver() {
                    @Override
                    public void onAddGroupMember(long groupId, List<GroupMember> members) {
                        loadGroupCount(groupId);
                    }

                    @Override
                    public void onRemoveGroupMember(long groupId, List<String> agentUris) {
                        loadGroupCount(groupId);
                    }

                    @Override
                    public void onInviteGroupMemberAccept(long groupId, GroupMember member) {
                        loadGroupCount(groupId);
                    }

                    @Override
                    public void onGroupMemberQuit(long groupId, String agentUri) {
                        loadGroupCount(groupId);
                    }

                    @Override
                    public void onGroupMemberInit(long groupId, List<GroupMember> members) {

                    }

                    @Override
                    public void onGroupMemberRoleChange(long groupId, List<String> users, RoleInfo roleInfo) {

                    }

                    @Override
                    public void onGroupRoleHierarchyChange(long groupId, List<RoleInfo> roleInfoList) {

                    }
                };
                MyGroups.INSTANCE.addGroupMemberChangedObserver(mGroupMemberChangedObserver);

                // Only a vote from the arguments is loaded here; a new sign-up keeps the state
                // from the earlier initVoteInfo call.
                if (mVoteInfo != null) {
                    reCreateSignUp(mVoteInfo);
                }
            }
            return mRootView;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The observer is null only if onCreateView never ran, in which case nothing was
            // registered.
            if (mGroupMemberChangedObserver != null) {
                MyGroups.INSTANCE.removeGroupMemberChangedObserver(mGroupMemberChangedObserver);
            }
        }

        /**
         * This needs mPublishViewModel, so it may only be called after onCreateView has run; an
         * earlier call would hit a null view model.
         */
        public void reCreateSignUp(VoteInfo voteInfo) {
            mVoteInfo = voteInfo;
            mPublishViewModel.initVoteInfo(mVoteInfo);
        }

        private void loadGroupCount(long groupId) {
            // Events from other groups are dropped. mGroupId is parsed with Long.valueOf and
            // unboxed for the comparison.
            if (groupId != Long.valueOf(mGroupId)) {
                return;
            }

            mPublishViewModel.loadGroupPersonCount(getActivity(), mBizContextId, mGroupId);
        }

        private void showErrorMsg(String errorMsg) {
            ToastUtils.show(getActivity(), errorMsg);
        }

        private void publishSignUp() {
            Date endTime = mPublishViewModel.mEndTimeLD.getValue();
            // The button can still be enabled after the chosen end time has passed, so the time is
            // checked again against the clock at the moment of the tap.
            if (endTime == null || endTime.getTime() < System.currentTimeMillis()) {
                ToastUtils.show(getActivity(), R.string.ndvote_group_publish_end_time_over);
            } else {
                // fillVoteInfo builds the vote from the current LiveData values. The dialog shows
                // it and calls back only from its right-hand button.
                VoteInfo voteInfo = mPublishViewModel.fillVoteInfo();
                GroupUtil.showPublishDialog(getActivity(), voteInfo, new GroupUtil.OnDialogListener() {
                    @Override
                    public void OnRightClick() {
                        List<String> contents = new ArrayList<>(2);
                        contents.add(voteInfo.getTitle());
                        contents.add(voteInfo.getButtonLabel());
                        // Title and button label are checked locally, and publishing goes ahead
                        // only when the result is empty, meaning no term was flagged.
                        String result = SensitiveFilterHelper.getSensitiveResult(getActivity(), getString(R.string.ndvote_component_name), contents);
                        if (TextUtils.isEmpty(result)) {
                            DialogUtil.showLoadingDialog(getActivity(), PUBLISH_LOADING_DIA_TAG, "", false);
                            // When the vote's anonymous value equals Anonymous.DISABLED, an extra
                            // statistics event is counted in addition to the general click event
                            // below.
                            if (voteInfo.getAnonymous() == Anonymous.DISABLED.getValue()) {
                                StatisticsUtils.aspectStatisticsEvent(getActivity(), "IM_moblieGroupstatistics_statistics_anonymousApplication_count", null);
                            }
                            StatisticsUtils.aspectStatisticsEvent(getActivity(), "IM_moblieGroupstatistics_statistics_application_click", null);
                            // The loading dialog stays up until mPublishResponseLD changes and
                            // publishObserve dismisses it.
                            mPublishViewModel.publish(mBizContextId);
                        }
                    }
                });
            }
        }

        private void publishObserve() {
            // The dialog is dismissed first so that it closes on every outcome below.
            DialogUtil.dismissLoadingDialog(getActivity(), PUBLISH_LOADING_DIA_TAG);
            BasicViewModel.Response res = mPublishViewModel.mPublishResponseLD.getValue();
            // A null response closes the host activity. getActivity is checked because the
            // fragment may already be detached.
            if (res == null) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            }

            // A server sensitive-word rejection is cast to DaoException and handed to the helper
            // instead of showing a message. Any other response shows its message as a toast.
            if (res.getThrowable() != null && SensitiveFilterHelper.isSensitiveException(res.getThrowable())) {
                SensitiveFilterHelper.handleServerSensitive(getActivity(), (DaoException) res.getThrowable());
                return;
            }

            ToastUtils.show(getActivity(), res.getMessage());
        }

        /**
         * The enabled state is recomputed from scratch on each call, so the order of observer
         * calls does not matter; the method returns at the first rule that fails.
         */
        private void isPublishEnable() {
            if (mPublishViewModel.mTitleLD.getValue() == null || TextUtils.isEmpty(mPublishViewModel.mTitleLD.getValue().trim())) {
                mTvPublish.setEnabled(false);
                return;
            }

            // Unlike the title, a null button label does not block publishing; only a non-null
            // label that is blank after trimming does.
            if (mPublishViewModel.mBtnLabelLD.getValue() != null && TextUtils.isEmpty(mPublishViewModel.mBtnLabelLD.getValue().trim())) {
                mTvPublish.setEnabled(false);
                return;
            }

            if (mPublishViewModel.mEndTimeLD.getValue() == null) {
                mTvPublish.setEnabled(false);
                return;
            }

            // With no member count loaded, no limit can be checked, so the button stays disabled
            // until a count arrives.
            Integer groupCount = mPublishViewModel.mGroupPersonCountLD.getValue();
            if (groupCount == null) {
                mTvPublish.setEnabled(false);
                return;
            }

            // An empty limit stands for the whole group and an empty effective count for zero.
            // Example: group 30, limit empty and effective "40" gives 40 > 30 and disables the
            // button, while limit "20" and effective "10" enables it.
            int limitCount, effectiveCount;
            if (TextUtils.isEmpty(mPublishViewModel.mLimitCountLD.getValue())) {
                limitCount = groupCount;
            } else {
                limitCount = Integer.valueOf(mPublishViewModel.mLimitCountLD.getValue());
            }

            if (TextUtils.isEmpty(mPublishViewModel.mEffectiveCountLD.getValue())) {
                effectiveCount = 0;
            } else {
                effectiveCount = Integer.valueOf(mPublishViewModel.mEffectiveCountLD.getValue());
            }

            // The button is enabled only when effective <= limit <= group count.
            if (limitCount > groupCount || effectiveCount > limitCount || effectiveCount > groupCount) {
                mTvPublish.setEnabled(false);
            } else {
                mTvPublish.setEnabled(true);
            }
        }

        private void endTimeObserve() {
            // The chosen date is pushed back to the picker so that its displayed text matches the
            // LiveData.
            mEndTimeView.setTime(mPublishViewModel.mEndTimeLD.getValue());
            isPublishEnable();
        }

        private void groupCountObserve() {
            // limitCountObserve then sets the final explanation text and colors whenever the count
            // is non-null.
            mTvLimitCountExplain.setText(getResources().getString(R.string.ndvote_group_publish_limit_count_over_group, mPublishViewModel.mGroupPersonCountLD.getValue()));
            limitCountObserve();
        }

        private void groupCountErrorObserve() {
            showErrorMsg(mPublishViewModel.mGroupPersonCountErrorLD.getValue());
        }

        /**
         * This runs on limit edits and count loads. It recolors the limit hint and, when the limit
         * fits the group, also rechecks the effective count against the new limit.
         */
        private void limitCountObserve() {
            if (mPublishViewModel.mGroupPersonCountLD.getValue() == null) {
                isPublishEnable();
                return;
            }

            int groupCount = mPublishViewModel.mGroupPersonCountLD.getValue();
            int limitCount;
            if (TextUtils.isEmpty(mPublishViewModel.mLimitCountLD.getValue())) {
                limitCount = groupCount;
            } else {
                limitCount = Integer.valueOf(mPublishViewModel.mLimitCountLD.getValue());
            }

            // Example: with group 30, a limit of "35" turns the hint and the input to color13 with
            // the over-group text, and a limit of "25" restores color4 and color1 with the normal
            // explanation.
            if (limitCount > groupCount) {
                mTvLimitCountExplain.setText(getResources().getString(R.string.ndvote_group_publish_limit_count_over_group, groupCount));
                mTvLimitCountExplain.setTextColor(SkinUtil.getColor(getActivity(), R.color.color13));
                mEtLimitCountText.setTextColor(SkinUtil.getColor(getActivity(), R.color.color13));
                isPublishEnable();
            } else {
                mTvLimitCountExplain.setText(getResources().getString(R.string.ndvote_group_publish_limit_count_explain, groupCount));
                mTvLimitCountExplain.setTextColor(SkinUtil.getColor(getActivity(), R.color.color4));
                mEtLimitCountText.setTextColor(SkinUtil.getColor(getActivity(), R.color.color1));
                if (TextUtils.isEmpty(mPublishViewModel.mEffectiveCountLD.getValue())) {
                    isPublishEnable();
                    return;
                }

                if (limitCount < Integer.valueOf(mPublishViewModel.mEffectiveCountLD.getValue())) {
                    mTvEffectCountExplain.setText(R.string.ndvote_group_publish_effective_count_over_limit);
                    mTvEffectCountExplain.setTextColor(SkinUtil.getColor(getActivity(), R.color.color13));
                    mEtEffectCountText.setTextColor(SkinUtil.getColor(getActivity(), R.color.color13));
                    // This setEnabled call is overridden by the isPublishEnable call right after
                    // it, which makes the final decision from all fields.
                    mTvPublish.setEnabled(false);
                } else {
                    mTvEffectCountExplain.setText(R.string.ndvote_group_publish_effective_count_explain);
                    mTvEffectCountExplain.setTextColor(SkinUtil.getColor(getActivity(), R.color.color4));
                    mEtEffectCountText.setTextColor(SkinUtil.getColor(getActivity(), R.color.color1));
                    mTvPublish.setEnabled(true);
                }
                isPublishEnable();
            }
        }

        /**
         * Mirrors limitCountObserve for the effective-count field; without a loaded group count it
         * only refreshes the button.
         */
        private void effectiveCountObserve() {
            if (mPublishViewModel.mGroupPersonCountLD.getValue() == null) {
                isPublishEnable();
                return;
            }

            int groupCount = mPublishViewModel.mGroupPersonCountLD.getValue();
            int effectiveCount;
            if (TextUtils.isEmpty(mPublishViewModel.mEffectiveCountLD.getValue())) {
                effectiveCount = 0;
            } else {
                effectiveCount = Integer.valueOf(mPublishViewModel.mEffectiveCountLD.getValue());
            }

            // With no limit typed, the group count is the ceiling, so the over-group message is
            // shown; for example, group 30 and effective "31".
            if (TextUtils.isEmpty(mPublishViewModel.mLimitCountLD.getValue())
                    && effectiveCount > groupCount) {
                mTvEffectCountExplain.setText(getResources().getString(R.string.ndvote_group_publish_effective_count_over_group, groupCount));
                mTvEffectCountExplain.setTextColor(SkinUtil.getColor(getActivity(), R.color.color13));
                mEtEffectCountText.setTextColor(SkinUtil.getColor(getActivity(), R.color.color13));
                isPublishEnable();
                return;
            }

            int limitCount;
            if (TextUtils.isEmpty(mPublishViewModel.mLimitCountLD.getValue())) {
                limitCount = groupCount;
            } else {
                limitCount = Integer.valueOf(mPublishViewModel.mLimitCountLD.getValue());
            }
            // With a limit typed, for example limit "20" and effective "25", the over-limit
            // message is shown instead.
            if (effectiveCount > limitCount) {
                mTvEffectCountExplain.setText(R.string.ndvote_group_publish_effective_count_over_limit);
                mTvEffectCountExplain.setTextColor(SkinUtil.getColor(getActivity(), R.color.color13));
                mEtEffectCountText.setTextColor(SkinUtil.getColor(getActivity(), R.color.color13));
                isPublishEnable();
                return;
            }

            mTvEffectCountExplain.setText(R.string.ndvote_group_publish_effective_count_explain);
            mTvEffectCountExplain.setTextColor(SkinUtil.getColor(getActivity(), R.color.color4));
            mEtEffectCountText.setTextColor(SkinUtil.getColor(getActivity(), R.color.color1));
            isPublishEnable();
        }

        private void creatorJoinObserve() {
            Integer creatorJoin = mPublishViewModel.mCreatorJoinLD.getValue();
            // A null value shows as unchecked; only CreatorJoin.JOIN checks the toggle.
            mCreatorJoinView.setChecked(creatorJoin != null && creatorJoin == CreatorJoin.JOIN.getValue());
        }

        private void anonymousObserve() {
            Integer anonymous = mPublishViewModel.mAnonymousLD.getValue();
            // The toggle is checked only for Anonymous.DISABLED, following the inverted mapping
            // described where it is bound; a null value shows as unchecked.
            mAnonymousView.setChecked(anonymous != null && anonymous == Anonymous.DISABLED.getValue());
        }
    }
