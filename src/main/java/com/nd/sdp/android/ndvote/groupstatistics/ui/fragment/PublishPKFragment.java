/*
 * Builds and publishes a two-option PK vote for one group. Each form control is bound to a
 * LiveData in PublishViewModel, and changes to the title, options or end time re-run
 * isPublishEnable to gate the publish button. Publishing fills a VoteInfo from the view model,
 * asks for confirmation and runs a sensitive-word check on the title and options. It then shows a
 * loading dialog, records statistics and sends the request. publishObserve dismisses the dialog
 * and either closes the activity on a null response or shows the response message. An earlier vote
 * passed in can prefill the form through reCreatePK, which needs onCreateView to have run first.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * 此类是发布PK统计fragment
 */
public class PublishPKFragment extends BasicFragment {

    /**
     * The same tag is used to show and to dismiss the loading dialog around a publish request.
     */
    private static final String PUBLISH_LOADING_DIA_TAG = "publish_pk_loading_dia_tag";

    /**
     * Required; setArguments throws when the arguments hold no non-empty group id.
     */
    private String mGroupId;
    private PublishViewModel mPublishViewModel;
    /**
     * Optional earlier vote used as a template; when present, onCreateView prefills the form from
     * it.
     */
    private VoteInfo mVoteInfo;

    private TextView mTvPublish;
    private EditText mEtItem1;
    private EditText mEtItem2;
    private PublishSelectTimeItemView mEndTimeView;
    public PublishToggleBtnItemView mCreatorJoinView;
    public PublishToggleBtnItemView mAnonymousView;

    /**
     * bizContextId and group_id are always stored; the vote is stored only when non-null, and
     * without it the form opens empty.
     */
    public static PublishPKFragment newInstance(final String bizContextId, final String groupId, final VoteInfo voteInfo) {
        Bundle args = new Bundle();
        args.putString("bizContextId", bizContextId);
        args.putString("group_id", groupId);
        if (voteInfo != null) {
            args.putSerializable("vote_info", voteInfo);
        }

        PublishPKFragment fragment = new PublishPKFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            Serializable serializable = args.getSerializable("vote_info");
            if (serializable != null) {
                mVoteInfo = (VoteInfo) serializable;
            }
            String groupId = args.getString("group_id");
            // A null or empty group id throws as soon as arguments are set, so a bad newInstance
            // call fails at creation rather than at publish time.
            if (groupId == null || groupId.length() == 0) {
                throw new RuntimeException("Group id must be null.");
            }
            mGroupId = groupId;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, view model and observers are set up only on the first call; later calls return
        // the same root.
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.ndvote_group_fragment_publish_pk, container, false);

            EditText etPublishTitle = (EditText) mRootView.findViewById(R.id.et_publish_title);
            mPublishViewModel = getFragmentViewModel(PublishViewModel.class);
            // The view model is initialized as a group PK vote for this group before any view is
            // bound to its LiveData.
            mPublishViewModel.initVoteInfo(mGroupId, ScopeTypeSub.GROUP_PK.getType());

            // 发布按钮
            mTvPublish = (TextView) mRootView.findViewById(R.id.tv_publish_pk);
            mTvPublish.setOnClickListener(v -> publishPK());

            // Observers here use the activity as lifecycle owner, so they stay active for the
            // activity's lifetime rather than the fragment view's.
            mPublishViewModel.mPublishResponseLD.observe(getActivity(), v -> publishObserve());

            // 绑定Title
            ViewBinder.bind(getActivity(), etPublishTitle, null, 0, mPublishViewModel.mTitleLD);
            mPublishViewModel.mTitleLD.observe(getActivity(), v -> isPublishEnable());

            // 绑定PK选项
            mEtItem1 = (EditText) mRootView.findViewById(R.id.et_publish_pk_item_1);
            mEtItem1.setHint(getString(R.string.ndvote_group_publish_item_hint, 1));
            final ImageView ivClear1 = (ImageView) mRootView.findViewById(R.id.iv_clear_1);
            // Indexes 0 and 1 tie the two fields to the first and second VoteItem in mVoteItemLD.
            editItem(mEtItem1, ivClear1, 0);
            mEtItem2 = (EditText) mRootView.findViewById(R.id.et_publish_pk_item_2);
            mEtItem2.setHint(getString(R.string.ndvote_group_publish_item_hint, 2));
            final ImageView ivClear2 = (ImageView) mRootView.findViewById(R.id.iv_clear_2);
            editItem(mEtItem2, ivClear2, 1);
            mPublishViewModel.mVoteItemLD.observe(getActivity(), v -> isPublishEnable());

            // 绑定投票结束时间
            mEndTimeView = (PublishSelectTimeItemView) mRootView.findViewById(R.id.select_pk_end_time);
            mEndTimeView.setData(mPublishViewModel.mEndTimeLD, null);
            mPublishViewModel.mEndTimeLD.observe(getActivity(), v -> endTimeObserve());

            // 绑定发起者是否可以投票
            mCreatorJoinView = (PublishToggleBtnItemView) mRootView.findViewById(R.id.toggle_pk_creator_join);
            mCreatorJoinView.setTitle(R.string.ndvote_group_publish_title_creator_join);
            mCreatorJoinView.setLiveData(mPublishViewModel.mCreatorJoinLD);
            // The toggle observers only refresh the checked state; they play no part in enabling
            // the publish button.
            mPublishViewModel.mCreatorJoinLD.observe(getActivity(), v -> creatorJoinObserve());

            // 绑定是否匿名统计
            mAnonymousView = (PublishToggleBtnItemView) mRootView.findViewById(R.id.toggle_pk_anonymous_statistics);
            mAnonymousView.setTitle(R.string.ndvote_group_publish_title_anonymous_statistics);
            mAnonymousView.setLiveData(mPublishViewModel.mAnonymousLD);
            mPublishViewModel.mAnonymousLD.observe(getActivity(), v -> anonymousObserve());

            // Prefilling runs last, after all bindings exist, so the texts it sets pass through
            // the TextWatchers into mVoteItemLD.
            if (mVoteInfo != null) {
                reCreatePK(mVoteInfo);
            }
        }
        return mRootView;
    }

    /**
     * 再来一版
     * 记得外部直接调用需要在onCreateView之后
     * @param voteInfo
     */
    public void reCreatePK(VoteInfo voteInfo) {
        // Uses mPublishViewModel and both EditTexts, which exist only after onCreateView. The view
        // model is re-initialized even when the template has fewer than two items and the fields
        // stay unfilled.
        mVoteInfo = voteInfo;
        mPublishViewModel.initVoteInfo(voteInfo);

        // 绑定PK选项
        if (mVoteInfo.getItems() == null || mVoteInfo.getItems().size() <= 1) {
            return;
        }

        // Only the first two items are used; setting the text fires the TextWatchers, which copy
        // it into the view model.
        mEtItem1.setText(mVoteInfo.getItems().get(0).getItemText());
        mEtItem2.setText(mVoteInfo.getItems().get(1).getItemText());
    }

    private void editItem(EditText editText, final ImageView ivClear, final int index) {
        // Clearing the field goes through the watcher below, which hides this icon and blanks the
        // matching item.
        ivClear.setOnClickListener(v -> {
            editText.setText("");
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }

                // When the view model holds no list yet, a two-item list is created so either
                // index can be written. The list is then updated in place and set again, which
                // notifies observers such as isPublishEnable.
                List<VoteItem> items = mPublishViewModel.mVoteItemLD.getValue();
                if (items == null) {
                    items = new ArrayList<>(2);
                    items.add(new VoteItem());
                    items.add(new VoteItem());
                }

                VoteItem item = items.get(index);
                item.setItemText(s.toString());
                mPublishViewModel.mVoteItemLD.setValue(items);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void publishPK() {
        // Builds the vote from the current LiveData values; the request is only sent from the
        // dialog's right-button callback.
        final VoteInfo voteInfo = mPublishViewModel.fillVoteInfo();
        GroupUtil.showPublishDialog(getActivity(), voteInfo, new GroupUtil.OnDialogListener() {
            @Override
            public void OnRightClick() {
                //敏感词检测
                //首先获取检测文本内容
                List<String> textList = new ArrayList<>(3);
                // Capacity 3 fits the title plus the two options; all of them go through one
                // sensitive-word check.
                textList.add(voteInfo.getTitle());
                for (VoteItem voteItem : voteInfo.getItems()) {
                    textList.add(voteItem.getItemText());
                }

                String sensitive = SensitiveFilterHelper.getSensitiveResult(getActivity(), getString(R.string.ndvote_component_name), textList);
                //如果为空，说明没有敏感词，正常执行发布
                if (TextUtils.isEmpty(sensitive)) {
                    // The loading dialog stays up until publishObserve dismisses it when the
                    // response arrives.
                    DialogUtil.showLoadingDialog(getActivity(), PUBLISH_LOADING_DIA_TAG, "", false);

                    if (voteInfo.getAnonymous() == Anonymous.DISABLED.getValue()) {
                        //单独统计匿名PK的次数
                        StatisticsUtils.aspectStatisticsEvent(getActivity(), "IM_moblieGroupstatistics_statistics_anonymousPK_count", null);
                    }

                    // Every publish counts as a PK click; votes whose anonymous value is DISABLED
                    // are also counted separately above.
                    StatisticsUtils.aspectStatisticsEvent(getActivity(), "IM_moblieGroupstatistics_statistics_PK_click", null);
                    mPublishViewModel.publish(mBizContextId);
                }
            }
        });

    }

    private void publishObserve() {
        DialogUtil.dismissLoadingDialog(getActivity(), PUBLISH_LOADING_DIA_TAG);
        BasicViewModel.Response response = mPublishViewModel.mPublishResponseLD.getValue();
        // A null response value finishes the host activity; any non-null response is reported to
        // the user instead.
        if (response == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }

        // Sensitive-word rejections from the server are passed to SensitiveFilterHelper as a
        // DaoException; anything else is shown as a toast with the response message.
        if (response.getThrowable() != null && SensitiveFilterHelper.isSensitiveException(response.getThrowable())) {
            SensitiveFilterHelper.handleServerSensitive(getActivity(), (DaoException) response.getThrowable());
        } else {
            ToastUtils.show(getActivity(), response.getMessage());
        }
    }

    /**
     * Publishing is enabled only with a non-blank title, a set end time and every option
     * non-blank. This runs after each change to the title, options or end time.
     */
    private void isPublishEnable() {
        if (mPublishViewModel.mTitleLD.getValue() == null || TextUtils.isEmpty(mPublishViewModel.mTitleLD.getValue().trim())) {
            mTvPublish.setEnabled(false);
            return;
        }
        if (mPublishViewModel.mEndTimeLD.getValue() == null) {
            mTvPublish.setEnabled(false);
            return;
        }
        if (mPublishViewModel.mVoteItemLD.getValue() == null) {
            mTvPublish.setEnabled(false);
            return;
        }
        List<VoteItem> items = mPublishViewModel.mVoteItemLD.getValue();
        if (items == null) {
            mTvPublish.setEnabled(false);
            return;
        }

        for (VoteItem item : items) {
            if (item.getItemText() == null || TextUtils.isEmpty(item.getItemText().trim())) {
                mTvPublish.setEnabled(false);
                return;
            }
        }

        mTvPublish.setEnabled(true);
    }

    private void endTimeObserve() {
        // The chosen time is shown in the view first, then the publish button is re-checked.
        mEndTimeView.setTime(mPublishViewModel.mEndTimeLD.getValue());
        isPublishEnable();
    }

    private void creatorJoinObserve() {
        Integer creatorJoin = mPublishViewModel.mCreatorJoinLD.getValue();
        // Checked only when the value equals CreatorJoin.JOIN; null leaves it unchecked.
        mCreatorJoinView.setChecked(creatorJoin != null && creatorJoin == CreatorJoin.JOIN.getValue());
    }

    private void anonymousObserve() {
        Integer anonymous = mPublishViewModel.mAnonymousLD.getValue();
        // Checked when the value equals Anonymous.DISABLED, the same value publishPK counts as an
        // anonymous PK; null leaves it unchecked.
        mAnonymousView.setChecked(anonymous != null && anonymous == Anonymous.DISABLED.getValue());
    }
}
