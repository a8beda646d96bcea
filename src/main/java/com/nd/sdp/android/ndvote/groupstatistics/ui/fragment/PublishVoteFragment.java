/*
 * Builds the screen for composing and publishing a group vote, backed by a PublishViewModel whose
 * LiveData fields hold the draft. Arguments supply the group id and an optional existing VoteInfo.
 * onCreateView wires each widget to one LiveData field, and the matching observer refreshes that
 * widget and re-runs isPublishEnable. publishVote checks the items against the chosen
 * maximum-count type, asks for confirmation, screens the text for sensitive words, shows a loading
 * dialog and calls publish. publishObserve then dismisses the dialog and either finishes the
 * activity or reports the error; the count-type and image choices come back through
 * onActivityResult.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicFragment;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.entity.VoteCountType;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupSelectVoteTypeActivity;
import com.nd.sdp.android.ndvote.groupstatistics.ui.adapter.PublishVoteItemAdapter;
import com.nd.sdp.android.ndvote.groupstatistics.ui.viewmodel.PublishViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.groupstatistics.utils.StatisticsUtils;
import com.nd.sdp.android.ndvote.groupstatistics.utils.ViewBinder;
import com.nd.sdp.android.ndvote.groupstatistics.view.PublishSelectTimeItemView;
import com.nd.sdp.android.ndvote.groupstatistics.view.PublishToggleBtnItemView;
import com.nd.sdp.android.ndvote.util.DialogUtil;
import com.nd.sdp.android.ndvote.util.PhotoPickerHelper;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.Anonymous;
import com.nd.sdp.android.ndvotesdk.config.enums.CreatorJoin;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.sensitive.support.SensitiveFilterHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 群组发布投票的Fragment
 */
public class PublishVoteFragment extends BasicFragment {

    /**
     * Request codes let onActivityResult tell the count-type selection screen apart from the
     * single-image photo picker.
     */
    private static final int REQUEST_SELECT_TYPE = 1;
    private static final int REQUEST_SELECT_IMAGE = 2;
    private String mGroupId;

    private PublishViewModel mPublishViewModel;

    private VoteInfo mVoteInfo;

    /**
     * The same tag is used to show the loading dialog before publishing and to dismiss it in
     * publishObserve.
     */
    private static final String PUBLISH_LOADING_DIA_TAG = "publish_vote_loading_dia_tag";

    private PublishVoteItemAdapter mVoteItemAdapter;

    /**
     * vote_info is only stored when non-null, so setArguments leaves mVoteInfo untouched for a new
     * vote; bizContextId is stored but not read in this class.
     */
    public static PublishVoteFragment newInstance(String bizContextId, String groupId, VoteInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString("bizContextId", bizContextId);
        bundle.putString("group_id", groupId);
        if (info != null) {
            bundle.putSerializable("vote_info", info);
        }

        PublishVoteFragment fragment = new PublishVoteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Arguments are parsed as soon as they are set, before any view exists, so mGroupId and
     * mVoteInfo are ready when onCreateView initialises the view model.
     */
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("vote_info");
            if (serializable != null) {
                mVoteInfo = (VoteInfo) serializable;
            }
            String groupID = bundle.getString("group_id");
            // A null or empty group_id throws a RuntimeException, so the fragment cannot be set up
            // without a group.
            if (groupID == null || groupID.length() == 0) {
                throw new RuntimeException("Group id must be null.");
            } else {
                mGroupId = groupID;
            }

        }

    }

    private TextView mTvPublish;
    private RadioButton mRbTypeText;
    private RadioButton mRbTypeImage;
    private RecyclerView mItemsLayout;
    private TextView mTvMacCount;
    private PublishSelectTimeItemView mEndTimeView;
    /**
     * Both toggle views are public fields, assigned only inside onCreateView.
     */
    public PublishToggleBtnItemView mCreatorJoinView;
    public PublishToggleBtnItemView mAnonymousView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired once; a later call returns the cached mRootView so
        // observers and listeners are not registered again. Observers use the activity as
        // lifecycle owner, so they live as long as the activity.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.ndvote_group_fragment_publish_vote, container, false);
            EditText etTitle = (EditText) mRootView.findViewById(R.id.et_publish_title);
            mPublishViewModel = getFragmentViewModel(PublishViewModel.class);
            // The view model is initialised with the group id and the group-vote scope type before
            // any of its LiveData is bound or observed.
            mPublishViewModel.initVoteInfo(mGroupId, ScopeTypeSub.GROUP_VOTE.getType());

            mTvPublish = (TextView) mRootView.findViewById(R.id.tv_publish_vote);
            mTvPublish.setOnClickListener(v -> publishVote());
            mPublishViewModel.mPublishResponseLD.observe(getActivity(), response ->
                    publishObserve());
            // The title field is bound to mTitleLD, and each title change re-checks whether
            // publishing is allowed.
            ViewBinder.bind(getActivity(), etTitle, null, 0, mPublishViewModel.mTitleLD);
            mPublishViewModel.mTitleLD.observe(getActivity(), title ->
                    isPublishEnable());

            RadioGroup rgType = (RadioGroup) mRootView.findViewById(R.id.rg_group_vote_type);
            mRbTypeText = (RadioButton) mRootView.findViewById(R.id.rb_group_vote_type_text);
            mRbTypeImage = (RadioButton) mRootView.findViewById(R.id.rb_group_vote_type_image);
            // The radio listener writes 0 for text and 1 for image into mVoteTypeLD;
            // voteTypeObserve then syncs the buttons and the adapter.
            rgType.setOnCheckedChangeListener(onRadioGroupClickListener());
            mPublishViewModel.mVoteTypeLD.observe(getActivity(), integer ->
                    voteTypeObserve());

            mItemsLayout = (RecyclerView) mRootView.findViewById(R.id.layout_vote_items);
            LinearLayoutManager itemManager = new LinearLayoutManager(getActivity());
            mItemsLayout.setLayoutManager(itemManager);
            mVoteItemAdapter = new PublishVoteItemAdapter(getActivity());
            // Tapping an item image opens the photo picker, whose result reaches onActivityResult
            // under REQUEST_SELECT_IMAGE.
            mVoteItemAdapter.setImageClickListener(() -> onImageClickListener());
            mPublishViewModel.mVoteItemLD.observe(getActivity(), items ->
                    isPublishEnable());

            mTvMacCount = (TextView) mRootView.findViewById(R.id.tv_group_view_vote_item_type);
            mRootView.findViewById(R.id.layout_vote_item_type).setOnClickListener(v -> gotoSelectType());
            mPublishViewModel.mVoteMaxLD.observe(getActivity(), type ->
                    maxCountObserve());

            mEndTimeView = (PublishSelectTimeItemView) mRootView.findViewById(R.id.select_vote_end_time);
            // The end-time view receives mEndTimeLD directly, and its observer redraws the time
            // and re-checks publish state.
            mEndTimeView.setData(mPublishViewModel.mEndTimeLD, null);
            mPublishViewModel.mEndTimeLD.observe(getActivity(), date -> endTimeObserve());

            mCreatorJoinView = (PublishToggleBtnItemView) mRootView.findViewById(R.id.toggle_vote_creator_join);
            mCreatorJoinView.setTitle(R.string.ndvote_group_publish_title_creator_join);
            mCreatorJoinView.setLiveData(mPublishViewModel.mCreatorJoinLD);
            mPublishViewModel.mCreatorJoinLD.observe(getActivity(), integer ->
                    creatorJoinObserve());

            mAnonymousView = (PublishToggleBtnItemView) mRootView.findViewById(R.id.toggle_vote_anonymous_statistics);
            mAnonymousView.setTitle(R.string.ndvote_group_publish_title_anonymous_statistics);
            mAnonymousView.setLiveData(mPublishViewModel.mAnonymousLD);
            mPublishViewModel.mAnonymousLD.observe(getActivity(), integer ->
                    anonymousObserve());

            // Checking the text button here fires the radio listener, so mVoteTypeLD starts at 0
            // before any stored vote is applied.
            mRbTypeText.setChecked(true);

            // mVoteInfo may be null here when no vote_info argument was given.
            reCreateVote(mVoteInfo);
        }
        return mRootView;

    }

    /**
     * Replaces the stored vote, reloads the view model from it, and reattaches the adapter to the
     * view model's item LiveData. It uses mPublishViewModel and mItemsLayout, so it can only run
     * after onCreateView has built them.
     */
    public void reCreateVote(VoteInfo info) {
        mVoteInfo = info;
        mPublishViewModel.initVoteInfo(info);
        mVoteItemAdapter.setItems(mPublishViewModel.mVoteItemLD);
        mItemsLayout.setAdapter(mVoteItemAdapter);

    }

    /**
     * Validation stops at the first failure with a toast; only when every check passes is the
     * confirmation dialog shown.
     */
    private void publishVote() {

        VoteCountType type = mPublishViewModel.mVoteMaxLD.getValue();
        List<VoteItem> mItems = mPublishViewModel.getItemList();
        // Without an item list or a chosen count type there is nothing to check, so the tap does
        // nothing.
        if (mItems == null || type == null) {
            return;
        }
        // For image votes (type 1) each item needs both an uploaded image id and non-blank text.
        if (mPublishViewModel.mVoteTypeLD.getValue() != null &&
                mPublishViewModel.mVoteTypeLD.getValue() == 1) {
            for (VoteItem item : mItems) {
                if (TextUtils.isEmpty(item.getDentryId())) {
                    ToastUtils.show(getActivity(), R.string.ndvote_group_publish_empty_image);
                    return;
                }
                if (item.getItemText() == null || TextUtils.isEmpty(item.getItemText().trim())) {
                    ToastUtils.show(getActivity(), R.string.ndvote_group_publish_empty_text);
                    return;
                }
            }
        }
        // There must be more items than the type's count: for a count of 2, two items give 2 + 1 >
        // 2 and are rejected, while three items pass.
        if (type.getTypeCount() + 1 > mItems.size()) {
            ToastUtils.show(getActivity(), R.string.ndvote_group_publish_vote_count_too);
            return;
        }

        // fillVoteInfo assembles the vote from the current LiveData values; the dialog's right
        // button carries out the publish.
        VoteInfo voteInfo = mPublishViewModel.fillVoteInfo();
        GroupUtil.showPublishDialog(getActivity(), voteInfo,
                new GroupUtil.OnDialogListener() {
                    @Override
                    public void OnRightClick() {
                        // The title and every item text are gathered into one list so a single
                        // sensitive-word check covers them all.
                        List<String> strings = new ArrayList<>(3);
                        strings.add(voteInfo.getTitle());
                        for (VoteItem item : voteInfo.getItems()) {
                            strings.add(item.getItemText());
                        }
                        String resultSensitiveWord = SensitiveFilterHelper.getSensitiveResult(getActivity(),
                                getString(R.string.ndvote_component_name), strings);
                        // A non-empty result means sensitive words were found, so publishing stops
                        // before the loading dialog appears.
                        if (!TextUtils.isEmpty(resultSensitiveWord)) {
                            return;
                        }
                        DialogUtil.showLoadingDialog(getActivity(), PUBLISH_LOADING_DIA_TAG, "",
                                false);
                        // An extra statistics event is logged only when the vote's anonymous value
                        // equals Anonymous.DISABLED.
                        if(voteInfo.getAnonymous() == Anonymous.DISABLED.getValue()){
                            StatisticsUtils.aspectStatisticsEvent(getActivity(),"IM_moblieGroupstatistics_statistics_anonymousVote_count",null);
                        }
                        //AOP 埋点
                        StatisticsUtils.aspectStatisticsEvent(getActivity(),"IM_moblieGroupstatistics_statistics_vote_click",null);
                        // The response arrives through mPublishResponseLD and is handled in
                        // publishObserve.
                        mPublishViewModel.publish(mBizContextId);
                    }
                });
    }

    private RadioGroup.
            OnCheckedChangeListener onRadioGroupClickListener() {
        return (group, checkedId) -> {
            if (checkedId == R.id.rb_group_vote_type_text) {
                mPublishViewModel.mVoteTypeLD.setValue(0);
            } else if (checkedId == R.id.rb_group_vote_type_image) {
                mPublishViewModel.mVoteTypeLD.setValue(1);
            }
        };
    }

    private void onImageClickListener() {
        // Opens the picker for a single photo; onActivityResult passes the picked path back to the
        // adapter.
        PhotoPickerHelper.startPhotoPickerForOne(this, REQUEST_SELECT_IMAGE);
    }

    /**
     * A value of 0 selects text mode and any other non-null value selects image mode. Checking a
     * button here re-fires the radio listener, which writes the same value back.
     */
    private void voteTypeObserve() {
        if (mPublishViewModel.mVoteTypeLD.getValue() != null) {
            if (mPublishViewModel.mVoteTypeLD.getValue() == 0) {
                mRbTypeText.setChecked(true);
                mVoteItemAdapter.setVoteTypeText(true);
            } else {
                mRbTypeImage.setChecked(true);
                mVoteItemAdapter.setVoteTypeText(false);
            }
        }
    }

    /**
     * Shows the selected type's name and re-checks publish state, since a null type disables the
     * button.
     */
    private void maxCountObserve() {
        if (mPublishViewModel.mVoteMaxLD.getValue() != null) {
            mTvMacCount.setText(mPublishViewModel.mVoteMaxLD.getValue().getTypeName());
        }
        isPublishEnable();
    }

    private void gotoSelectType() {
        List<VoteItem> itemList = mPublishViewModel.getItemList();
        // With no item list, a count of 3 is passed to the selection screen along with the current
        // type.
        int count = itemList == null ? 3 : itemList.size();
        VoteCountType type = mPublishViewModel.mVoteMaxLD.getValue();
        GroupSelectVoteTypeActivity.start(this, count, type, REQUEST_SELECT_TYPE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_TYPE) {
            // Only the selection screen's result is read here, and only when it returned OK with data.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The returned type is stored as is; a null value would disable publishing through
                // isPublishEnable.
                VoteCountType type = (VoteCountType) data.getSerializableExtra("key_vote_type_selected");
                mPublishViewModel.mVoteMaxLD.setValue(type);
            }
        } else if (requestCode == REQUEST_SELECT_IMAGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                PhotoIncludeVideoResult result = PhotoPickerManger.getPickerResultFromActivityResult(data);
                // Only the first picked entry is used, and its path is handed to the adapter's
                // updateImage.
                if (result != null && result.getPickerDataList() != null && !result.getPickerDataList().isEmpty()) {
                    String authority = ((IPickerData) result.getPickerDataList().get(0)).getPath();
                    mVoteItemAdapter.updateImage(authority);
                }
            }
        }
    }

    /**
     * The loading dialog is dismissed whatever the outcome.
     */
    private void publishObserve() {
        DialogUtil.dismissLoadingDialog(getActivity(), PUBLISH_LOADING_DIA_TAG);
        BasicViewModel.Response response = mPublishViewModel.mPublishResponseLD.getValue();

        // A null response is treated as success.
        if (response == null) {
            //成功，关闭页面
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            Throwable throwable = response.getThrowable();
            // Plain errors are shown as a toast of the response message; a sensitive-word error is
            // cast to DaoException and passed to the sensitive-word helper.
            if (throwable == null || !SensitiveFilterHelper.isSensitiveException(throwable)) {
                ToastUtils.show(getActivity(), response.getMessage());
            } else {
                SensitiveFilterHelper.handleServerSensitive(getActivity(), (DaoException) throwable);
            }

        }

    }

    /**
     * The button is enabled only when the title is non-blank, an end time and a count type are
     * set, and the item list exists with no blank item text. An empty list passes the loop and
     * enables it. Image ids are not checked here, only in publishVote.
     */
    private void isPublishEnable() {
        if (mPublishViewModel.mTitleLD.getValue() == null ||
                TextUtils.isEmpty(mPublishViewModel.mTitleLD.getValue().trim())) {
            mTvPublish.setEnabled(false);
        } else if (mPublishViewModel.mEndTimeLD.getValue() == null) {
            mTvPublish.setEnabled(false);
        } else if (mPublishViewModel.mVoteMaxLD.getValue() == null) {
            mTvPublish.setEnabled(false);
        } else {
            List<VoteItem> items = mPublishViewModel.getItemList();
            if (items == null) {
                mTvPublish.setEnabled(false);
            } else {
                for (VoteItem item : items) {
                    if (item.getItemText() == null || TextUtils.isEmpty(item.getItemText().trim())) {
                        mTvPublish.setEnabled(false);
                        return;
                    }
                }
                mTvPublish.setEnabled(true);
            }
        }
    }

    private void endTimeObserve() {
        mEndTimeView.setTime(mPublishViewModel.mEndTimeLD.getValue());
        isPublishEnable();
    }

    private void creatorJoinObserve() {
        Integer val = mPublishViewModel.mCreatorJoinLD.getValue();
        // A null value or anything other than CreatorJoin.JOIN leaves the toggle unchecked.
        mCreatorJoinView.setChecked(val != null && val == CreatorJoin.JOIN.getValue());
    }

    private void anonymousObserve() {
        Integer i = mPublishViewModel.mAnonymousLD.getValue();
        // The toggle is checked only when the stored value equals Anonymous.DISABLED; a null value
        // leaves it unchecked.
        mAnonymousView.setChecked(i != null && i == Anonymous.DISABLED.getValue());
    }

}
