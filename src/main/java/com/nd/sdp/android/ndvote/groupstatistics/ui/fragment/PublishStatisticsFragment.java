/*
 * Hosts the group statistics publishing screen: three tabs (sign-up, PK and vote) sit above one
 * container that shows a child publishing fragment. The group id and an optional VoteInfo arrive
 * through the arguments. onCreateView binds the tabs, asks the authority view model for per-tab
 * permissions, and re-asks whenever members of this group change. Each permission LiveData enables
 * or disables its tab, and the finish LiveData picks which tab to open. Each show method
 * highlights its tab, then either shows the no-authority panel or adds or shows its lazily created
 * child and hides the other two.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.VoteComConfig;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicFragment;
import com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel.PublishAuthorityViewModel;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;

import java.io.Serializable;
import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 创建统计信息入口
 */
public class PublishStatisticsFragment extends BasicFragment {
    /**
     * Decimal group id as text, set by setArguments and never empty after it. It is parsed with
     * Long.valueOf on each authority request, so a non-numeric value throws NumberFormatException.
     */
    private String mGroupId;
    /**
     * Vote to reopen for editing. finishObserve consumes it, and each show method clears it so
     * later authority refreshes do not reopen it.
     */
    private VoteInfo mVoteInfo;
    /**
     * Holds the three permission LiveData values and the finish signal. It is created in
     * onCreateView, so getAuthority and reCreateStatistics need onCreateView to have run.
     */
    private PublishAuthorityViewModel mAuthorityViewMode;

    private ImageView mIvSignUpIcon;
    private TextView mTvSignUp1, mTvSignUp2;
    private LinearLayout mLayoutSignUp;
    /** 隐藏PK */
    private ImageView mIvPKIcon;
    private TextView mTvPK1, mTvPK2;
    private LinearLayout mLayoutPK;
    /** 隐藏PK end */
    private ImageView mIvVoteIcon;
    private  TextView mTvVote1, mTvVote2;
    private LinearLayout mLayoutVote;

    /**
     * Container for the child fragments. It is hidden while mLayoutNoAuthority is shown for a tab
     * without permission.
     */
    private FrameLayout mLayoutFragment;
    private LinearLayout mLayoutNoAuthority;

    /** 统计信息 */
    private PublishSignUpFragment mSignUpFragment;
    private PublishPKFragment mPKFragment;
    private PublishVoteFragment mVoteFragment;
    /**
     * Last child shown with permission. It stays null until one is shown, which lets finishObserve
     * keep falling back to the sign-up tab.
     */
    private Fragment mCurrentFragment;
    /**
     * Kept so onDestroy can unregister the same instance from MyGroups.
     */
    private IGroupMemberChangedObserver mGroupMemberChangedObserver;


    /**
     * Builds the fragment with its arguments. vote_info is left out when voteInfo is null, and
     * setArguments then leaves mVoteInfo unset.
     */
    public static PublishStatisticsFragment newInstance(String bizContextId, String groupId, VoteInfo voteInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("bizContextId", bizContextId);
        bundle.putString("group_id", groupId);
        if (voteInfo != null) {
            bundle.putSerializable("vote_info", voteInfo);
        }
        PublishStatisticsFragment fragment = new PublishStatisticsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the vote and asks again for permissions. When the view model then signals finish,
     * finishObserve opens the tab that matches the vote's scope type.
     */
    public void reCreateStatistics(VoteInfo voteInfo) {
        mVoteInfo = voteInfo;

        getAuthority(Long.valueOf(mGroupId));
    }

    /**
     * Reads the arguments as soon as they are set, so the fields are ready before onCreateView. A
     * missing or empty group_id throws RuntimeException. A null Bundle is passed to the superclass
     * and otherwise ignored.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args == null) {
            return;
        }

        Serializable serializable = args.getSerializable("vote_info");
        if (serializable != null) {
            mVoteInfo = (VoteInfo)serializable;
        }

        String groupId = args.getString("group_id");
        if (groupId == null || groupId.length() == 0) {
            throw new RuntimeException("Group id must be null.");
        }
        mGroupId = groupId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreation, so views, LiveData observers and the
        // member observer are set up only once per fragment instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.ndvote_group_fragment_create_statistics, container, false);
            mIvSignUpIcon = mRootView.findViewById(R.id.iv_signup_icon);
            mTvSignUp1 = mRootView.findViewById(R.id.tv_signup_1);
            mTvSignUp2 = mRootView.findViewById(R.id.tv_signup_2);
            mLayoutSignUp = mRootView.findViewById(R.id.layout_signup);
            mLayoutSignUp.setOnClickListener(view -> showSignUpFragment());
            /** PK begin */
            mIvPKIcon = mRootView.findViewById(R.id.iv_pk_icon);
            mTvPK1 = mRootView.findViewById(R.id.tv_pk_1);
            mTvPK2 = mRootView.findViewById(R.id.tv_pk_2);
            mLayoutPK = mRootView.findViewById(R.id.layout_pk);
            mLayoutPK.setOnClickListener(view -> showPKFragment());
            // The PK tab is still bound and wired when config hides it, so pkAuthObserve and
            // selectedIcon can touch its views without null checks.
            mLayoutPK.setVisibility(VoteComConfig.instance.isStatisticsVisible() ? View.VISIBLE : View.GONE);
            /** pk end **/
            mIvVoteIcon = mRootView.findViewById(R.id.iv_vote_icon);
            mTvVote1 = mRootView.findViewById(R.id.tv_vote_1);
            mTvVote2 = mRootView.findViewById(R.id.tv_vote_2);
            mLayoutVote = mRootView.findViewById(R.id.layout_vote);
            mLayoutVote.setOnClickListener(view -> showVoteFragment());

            mLayoutFragment = mRootView.findViewById(R.id.create_fragment_container);
            mLayoutNoAuthority = mRootView.findViewById(R.id.layout_no_authority);

            /** 获取权限 */
            mAuthorityViewMode = getFragmentViewModel(PublishAuthorityViewModel.class);
            // These observers are tied to this fragment's lifecycle. Each permission value toggles
            // its tab's enabled state, and the finish signal chooses which tab to show.
            mAuthorityViewMode.mCreateSignupLD.observe(this, aBoolean -> signUpAuthObserve());
            mAuthorityViewMode.mCreatePKLD.observe(this, aBoolean -> pkAuthObserve());
            mAuthorityViewMode.mCreateVoteLD.observe(this, aBoolean -> voteAuthObserve());
            mAuthorityViewMode.mGetFinishLD.observe(this, aBoolean -> finishObserve());
            getAuthority(Long.valueOf(mGroupId));

            // Any member or role change reported for a group triggers a new permission request.
            // getAuthority drops events for other group ids, and the init callback is ignored.
            MyGroups.INSTANCE.addGroupMemberChangedObserver(mGroupMemberChangedObserver = new IGroupMemberChangedObserver() {
                @Override
                public void onAddGroupMember(long l, List<GroupMember> list) {
                    getAuthority(l);
                }

                @Override
                public void onRemoveGroupMember(long l, List<String> list) {
                    getAuthority(l);
                }

                @Override
                public void onInviteGroupMemberAccept(long l, GroupMember groupMember) {
                    getAuthority(l);
                }

                @Override
                public void onGroupMemberQuit(long l, String s) {
                    getAuthority(l);
                }

                @Override
                public void onGroupMemberRoleChange(long l, List<String> list, RoleInfo roleInfo) {
                    getAuthority(l);
                }

                @Override
                public void onGroupRoleHierarchyChange(long l, List<RoleInfo> list) {
                    getAuthority(l);
                }

                @Override
                public void onGroupMemberInit(long l, List<GroupMember> list) {

                }
            });
        }
        return mRootView;
    }

    /**
     * The member observer is removed here rather than in onDestroyView because it was registered
     * together with the kept root view.
     */
    @Override
    public void onDestroy() {
        if (mGroupMemberChangedObserver != null) {
            MyGroups.INSTANCE.removeGroupMemberChangedObserver(mGroupMemberChangedObserver);
            mGroupMemberChangedObserver = null;
        }
        super.onDestroy();
    }

    /**
     * groupId is compared with mGroupId parsed as a number. For mGroupId "12", an event for group
     * 12 passes and one for group 13 returns early.
     */
    private void getAuthority(long groupId) {
        if (groupId  != Long.valueOf(mGroupId)) {
            return;
        }

        mAuthorityViewMode.getAuthority(getActivity(), mGroupId);
    }

    /**
     * Enables or disables the sign-up icon and texts. The layout itself stays clickable, and
     * clicking it without permission leads to the no-authority panel.
     */
    private void signUpAuthObserve() {
        boolean hasAuth = hasAuth(mAuthorityViewMode.mCreateSignupLD);
        mIvSignUpIcon.setEnabled(hasAuth);
        mTvSignUp1.setEnabled(hasAuth);
        mTvSignUp2.setEnabled(hasAuth);
    }

    /** PK begin */
    private void pkAuthObserve() {
        boolean hasAuth = hasAuth(mAuthorityViewMode.mCreatePKLD);
        mIvPKIcon.setEnabled(hasAuth);
        mTvPK1.setEnabled(hasAuth);
        mTvPK2.setEnabled(hasAuth);
    }
    /** PK end */

    private void voteAuthObserve() {
        boolean hasAuth = hasAuth(mAuthorityViewMode.mCreateVoteLD);
        mIvVoteIcon.setEnabled(hasAuth);
        mTvVote1.setEnabled(hasAuth);
        mTvVote2.setEnabled(hasAuth);
    }

    /**
     * Marks the tab whose type matches scopeTypeSub as selected and clears the other two. A type
     * that matches none clears all three.
     */
    private void selectedIcon(int scopeTypeSub) {
        boolean selectedSignUp = (scopeTypeSub == ScopeTypeSub.GROUP_SIGN_UP.getType());
        boolean selectedPK = (scopeTypeSub == ScopeTypeSub.GROUP_PK.getType());
        boolean selectedVOte = (scopeTypeSub == ScopeTypeSub.GROUP_VOTE.getType());
        mLayoutSignUp.setSelected(selectedSignUp);
        mTvSignUp1.setSelected(selectedSignUp);
        mTvSignUp2.setSelected(selectedSignUp);
        /** PK begin */
        mLayoutPK.setSelected(selectedPK);
        mTvPK1.setSelected(selectedPK);
        mTvPK2.setSelected(selectedPK);
        /** PK end */
        mLayoutVote.setSelected(selectedVOte);
        mTvVote1.setSelected(selectedVOte);
        mTvVote2.setSelected(selectedVOte);
    }

    /**
     * With a pending vote of a known scope type, opens that tab and passes the vote along.
     * Otherwise the sign-up tab opens only if nothing has been shown yet, so a later refresh keeps
     * the user's tab. For example, sign-up without permission leaves mCurrentFragment null, so the
     * next finish retries sign-up.
     */
    private void finishObserve() {
        if (mVoteInfo != null) {
            if (mVoteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                showSignUpFragment(mVoteInfo);
                return;
            }
            else if (mVoteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_PK.getType()) {
                showPKFragment(mVoteInfo);
                return;
            }
            else if (mVoteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_VOTE.getType()) {
                showVoteFragment(mVoteInfo);
                return;
            }
        }

        if (mCurrentFragment == null) {
            showSignUpFragment();
        }
    }

    /**
     * A LiveData with no value yet counts as no permission.
     */
    private boolean hasAuth(MutableLiveData<Boolean> mutableLiveData) {
        return (mutableLiveData.getValue() != null && mutableLiveData.getValue());
    }

    private void showSignUpFragment() {
        showSignUpFragment(null);
    }

    /**
     * mVoteInfo is cleared first so a later finishObserve does not reopen the same vote. The tab
     * is highlighted even without permission. In that case the panels are swapped and no
     * transaction runs, leaving mCurrentFragment unchanged.
     */
    private void showSignUpFragment(VoteInfo voteInfo) {
        mVoteInfo = null;
        selectedIcon(ScopeTypeSub.GROUP_SIGN_UP.getType());

        if (!hasAuth(mAuthorityViewMode.mCreateSignupLD)) {
            /** 没有权限 */
            mLayoutNoAuthority.setVisibility(View.VISIBLE);
            mLayoutFragment.setVisibility(View.GONE);
            return;
        }

        mLayoutNoAuthority.setVisibility(View.GONE);
        mLayoutFragment.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The child is created once and added to the container. voteInfo goes into it only when
        // its scope type is sign-up; otherwise the child starts empty.
        if (mSignUpFragment == null) {
            if (voteInfo != null && voteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                mSignUpFragment = PublishSignUpFragment.newInstance(mBizContextId, mGroupId, voteInfo);
            }
            else {
                mSignUpFragment = PublishSignUpFragment.newInstance(mBizContextId, mGroupId, null);
            }
            transaction.add(R.id.create_fragment_container, mSignUpFragment);
        }
        else {
            // An existing child receives any non-null voteInfo. finishObserve passes only a vote
            // whose type matched this tab.
            if (voteInfo != null ) {
                mSignUpFragment.reCreateSignUp(voteInfo);
            }
        }

        // Only the chosen child stays visible. The other two, if created, are hidden rather than
        // removed, so their state survives tab switches.
        transaction.show(mSignUpFragment);
        if (mPKFragment != null) {
            transaction.hide(mPKFragment);
        }

        if (mVoteFragment != null) {
            transaction.hide(mVoteFragment);
        }
        // commit only schedules the transaction, while mCurrentFragment is updated right away.
        transaction.commit();
        mCurrentFragment = mSignUpFragment;
    }

    /** PK begin */
    private void showPKFragment() {
        showPKFragment(null);
    }

    /**
     * Same steps as showSignUpFragment, using the PK permission, the PK child and reCreatePK.
     */
    private void showPKFragment(VoteInfo voteInfo) {
        mVoteInfo = null;
        selectedIcon(ScopeTypeSub.GROUP_PK.getType());

        if (!hasAuth(mAuthorityViewMode.mCreatePKLD)) {
            /** 没有权限 */
            mLayoutNoAuthority.setVisibility(View.VISIBLE);
            mLayoutFragment.setVisibility(View.GONE);
            return;
        }

        mLayoutNoAuthority.setVisibility(View.GONE);
        mLayoutFragment.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (mPKFragment == null) {
            if (voteInfo != null && voteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_PK.getType()) {
                mPKFragment = PublishPKFragment.newInstance(mBizContextId, mGroupId, voteInfo);
            }
            else {
                mPKFragment = PublishPKFragment.newInstance(mBizContextId, mGroupId, null);
            }
            transaction.add(R.id.create_fragment_container, mPKFragment);
        }
        else {
            if (voteInfo != null ) {
                mPKFragment.reCreatePK(voteInfo);
            }
        }

        transaction.show(mPKFragment);
        if (mSignUpFragment != null) {
            transaction.hide(mSignUpFragment);
        }

        if (mVoteFragment != null) {
            transaction.hide(mVoteFragment);
        }
        transaction.commit();
        mCurrentFragment = mPKFragment;
    }
    /** PK end */

    private void showVoteFragment() {
        showVoteFragment(null);
    }

    /**
     * Same steps as showSignUpFragment for the vote tab: permission comes from mCreateVoteLD, the
     * child is created once, reCreateVote handles later votes, and the other two children are
     * hidden.
     */
    private void showVoteFragment(VoteInfo voteInfo) {
        mVoteInfo = null;
        selectedIcon(ScopeTypeSub.GROUP_VOTE.getType());

        if (!hasAuth(mAuthorityViewMode.mCreateVoteLD)) {
            /** 没有权限 */
            mLayoutNoAuthority.setVisibility(View.VISIBLE);
            mLayoutFragment.setVisibility(View.GONE);
            return;
        }

        mLayoutNoAuthority.setVisibility(View.GONE);
        mLayoutFragment.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (mVoteFragment == null) {
            if (voteInfo != null && voteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_VOTE.getType()) {
                mVoteFragment = PublishVoteFragment.newInstance(mBizContextId, mGroupId, voteInfo);
            }
            else {
                mVoteFragment = PublishVoteFragment.newInstance(mBizContextId, mGroupId, null);
            }
            transaction.add(R.id.create_fragment_container, mVoteFragment);
        }
        else {
            if (voteInfo != null ) {
                mVoteFragment.reCreateVote(voteInfo);
            }
        }

        transaction.show(mVoteFragment);
        if (mPKFragment != null) {
            transaction.hide(mPKFragment);
        }

        if (mSignUpFragment != null) {
            transaction.hide(mSignUpFragment);
        }

        transaction.commit();
        mCurrentFragment = mVoteFragment;
    }
}
